package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <无线SSID
 * <p/>
 * <p/>
 * <p/>
 * WifiSSID complex type的 Java 类。
 * <p/>
 * <p/>
 * 以下模式片段指定包含在此类中的预期内容。
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType name="WifiSSID">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="SSID"/>
 *         &lt;element ref="Security"/>
 *         &lt;element ref="Signal" minOccurs="0"/>
 *         &lt;element ref="InUse" minOccurs="0"/>
 *         &lt;element ref="Password" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WifiSSID", propOrder = {"ssid", "security", "signal", "inUse", "password"})
public class WifiSSID {

    // Only SSID is required; Security is a primitive and always written, while Signal, InUse and
    // Password are optional and may be null.
    @XmlElement(name = "SSID", required = true)
    protected String ssid;
    // Int code; 0 when never set, because it cannot be absent.
    @XmlElement(name = "Security")
    protected int security;
    // Boxed so it can be left out, as when sending a network in SetWifiReq.
    @XmlElement(name = "Signal")
    protected Integer signal;
    // Boxed and optional; null means the element was absent.
    @XmlElement(name = "InUse")
    protected Integer inUse;
    // Optional string; null when not set.
    @XmlElement(name = "Password")
    protected String password;

    // No-argument constructor kept for the binding layer.
    public WifiSSID() {
    }

    /**
     * 获取ssid属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * 设置ssid属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSsid(String value) {
        ssid = value;
    }

    /**
     * 获取security属性的值。
     */
    public int getSecurity() {
        return security;
    }

    /**
     * 设置security属性的值。
     */
    public void setSecurity(int value) {
        security = value;
    }

    /**
     * 获取signal属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getSignal() {
        return signal;
    }

    /**
     * 设置signal属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSignal(Integer value) {
        signal = value;
    }

    /**
     * 获取inUse属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getInUse() {
        return inUse;
    }

    /**
     * 设置inUse属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setInUse(Integer value) {
        inUse = value;
    }

    /**
     * 获取password属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置password属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassword(String value) {
        password = value;
    }

}
