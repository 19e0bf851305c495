package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <设置无线SSID请求消息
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
 *         &lt;element ref="Account"/>
 *         &lt;element ref="LoginSession"/>
 *         &lt;element ref="DevID"/>
 *         &lt;element ref="WifiSSID"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "loginSession", "devID", "wifiSSID"})
@XmlRootElement(name = "setWifiReq")
public class SetWifiReq {
    // Account, session and device match the other device requests; this one also carries a
    // WifiSSID element.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // Required network entry; its own SSID and Security are required, and its Password is
    // optional.
    @XmlElement(name = "WifiSSID", required = true)
    protected WifiSSID wifiSSID;

    // No-argument constructor kept for the binding layer.
    public SetWifiReq() {
    }

    /**
     * 获取account属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置account属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAccount(String value) {
        account = value;
    }

    /**
     * 获取loginSession属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getLoginSession() {
        return loginSession;
    }

    /**
     * 设置loginSession属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLoginSession(String value) {
        loginSession = value;
    }

    /**
     * 获取devID属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getDevID() {
        return devID;
    }

    /**
     * 设置devID属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDevID(String value) {
        devID = value;
    }

    /**
     * 获取wifiSSID属性的值。
     *
     * @return 可能为null的 {@link WifiSSID }
     */
    public WifiSSID getWifiSSID() {
        return wifiSSID;
    }

    /**
     * 设置wifiSSID属性的值。
     *
     * @param value allowed object is
     *              {@link WifiSSID }
     */
    public void setWifiSSID(WifiSSID value) {
        wifiSSID = value;
    }

}
