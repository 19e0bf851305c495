package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <无线SSID列表
 * <p/>
 * <p/>
 * <p/>
 * WifiSSIDList complex type的 Java 类。
 * <p/>
 * <p/>
 * 以下模式片段指定包含在此类中的预期内容。
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType name="WifiSSIDList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="WifiSSID" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WifiSSIDList", propOrder = {"wifiSSID"})
public class WifiSSIDList {

    // nillable lets a list entry be an explicit nil element, so the list may hold null items.
    @XmlElement(name = "WifiSSID", nillable = true)
    protected List<WifiSSID> wifiSSID;

    // No-argument constructor; the list stays null until first accessed.
    public WifiSSIDList() {
    }

    /**
     * Gets the value of the wifiSSID property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wifiSSID property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWifiSSID().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link WifiSSID }
     */
    public List<WifiSSID> getWifiSSID() {
        // Creates the list on first access so callers never get null; an absent element and an
        // empty list look the same from here.
        if (wifiSSID == null) {
            // Not thread-safe: two threads hitting the first access together can each create a
            // list, and additions to one of them can be lost.
            wifiSSID = new ArrayList<WifiSSID>();
        }
        return this.wifiSSID;
    }

}
