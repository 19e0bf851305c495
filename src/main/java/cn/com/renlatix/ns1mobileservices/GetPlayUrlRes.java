package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">获取播放串返回参数</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result",
    "localPlayUrl",
    "upnpPlayUrl",
    "turnPlayUrl",
    "stunIP",
    "stunPort",
    "natType"
})
@XmlRootElement(name = "getPlayUrlRes")
public class GetPlayUrlRes {

    // Only StunIP is marked required. The three play URL strings may each be absent and read back
    // as null.
    @XmlElement(name = "Result")
    protected int result;
    // Null when the LocalPlayUrl element is absent.
    @XmlElement(name = "LocalPlayUrl")
    protected String localPlayUrl;
    @XmlElement(name = "UpnpPlayUrl")
    protected String upnpPlayUrl;
    @XmlElement(name = "TurnPlayUrl")
    protected String turnPlayUrl;
    // Marked required, but it still reads as null if a response leaves it out.
    @XmlElement(name = "StunIP", required = true)
    protected String stunIP;
    // A primitive int with no range check, so out-of-port-range values pass through unchanged.
    @XmlElement(name = "StunPort")
    protected int stunPort;
    // Absent reads as 0, which cannot be told apart from an explicit 0.
    @XmlElement(name = "NatType")
    protected int natType;

    /**
     * 获取result属性的值。
     * 
     */
    public int getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     * 
     */
    public void setResult(int value) {
        this.result = value;
    }

    /**
     * 获取localPlayUrl属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalPlayUrl() {
        // Callers should null-check this value before using it as a URL.
        return localPlayUrl;
    }

    /**
     * 设置localPlayUrl属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalPlayUrl(String value) {
        this.localPlayUrl = value;
    }

    /**
     * 获取upnpPlayUrl属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpnpPlayUrl() {
        // May be null, like the other play URLs.
        return upnpPlayUrl;
    }

    /**
     * 设置upnpPlayUrl属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpnpPlayUrl(String value) {
        this.upnpPlayUrl = value;
    }

    /**
     * 获取turnPlayUrl属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTurnPlayUrl() {
        // May be null, like the other play URLs.
        return turnPlayUrl;
    }

    /**
     * 设置turnPlayUrl属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTurnPlayUrl(String value) {
        this.turnPlayUrl = value;
    }

    /**
     * 获取stunIP属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStunIP() {
        return stunIP;
    }

    /**
     * 设置stunIP属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStunIP(String value) {
        this.stunIP = value;
    }

    /**
     * 获取stunPort属性的值。
     * 
     */
    public int getStunPort() {
        // Returns 0 when the StunPort element was absent.
        return stunPort;
    }

    /**
     * 设置stunPort属性的值。
     * 
     */
    public void setStunPort(int value) {
        this.stunPort = value;
    }

    /**
     * 获取natType属性的值。
     * 
     */
    public int getNatType() {
        return natType;
    }

    /**
     * 设置natType属性的值。
     * 
     */
    public void setNatType(int value) {
        this.natType = value;
    }

}
