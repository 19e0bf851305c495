package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * < 查询无线SSID的响应消息
 * <p/>
 * <p/>
 * <p/>
 * Java 类 anonymous complex type 的内容。
 * <p/>
 * <p/>
 * 以下模式片段指定包含在此类中的预期内容。
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Result"/>
 *         &lt;element ref="WifiSSIDAll"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result", "wifiSSIDAll"})
@XmlRootElement(name = "queryWifiRes")
public class QueryWifiRes {
    // A primitive int, so an absent Result element reads back as 0 rather than null, and 0 cannot
    // be told apart from a sent zero.
    @XmlElement(name = "Result")
    protected int result;
    // Holds the list of networks; null when the element is missing, so callers check before
    // calling getWifiSSID on it.
    @XmlElement(name = "WifiSSIDAll")
    protected WifiSSIDList wifiSSIDAll;

    // No-argument constructor kept for the binding layer.
    public QueryWifiRes() {
    }

    /**
     * 获取result属性的值。
     */
    public int getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     */
    public void setResult(int value) {
        result = value;
    }

    /**
     * 获取wifiSSIDAll属性的值。
     *
     * @return 可能为null的 {@link WifiSSIDList }
     */
    public WifiSSIDList getWifiSSIDAll() {
        return wifiSSIDAll;
    }

    /**
     * 设置wifiSSIDAll属性的值。
     *
     * @param value allowed object is
     *              {@link WifiSSIDList }
     */
    public void setWifiSSIDAll(WifiSSIDList value) {
        wifiSSIDAll = value;
    }

}
