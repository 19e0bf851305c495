package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">获取播放串请求参数</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "account",
    "loginSession",
    "devID",
    "channelNo",
    "streamType"
})
@XmlRootElement(name = "getPlayUrlReq")
public class GetPlayUrlReq {

    // The first three elements are required strings. Any field left null leaves a required element
    // unfilled.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // ChannelNo and StreamType are primitives, so leaving them unset sends 0.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    // The StreamType element carries the same name and type as the one in Ability.
    @XmlElement(name = "StreamType")
    protected int streamType;

    /**
     * 获取account属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置account属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccount(String value) {
        this.account = value;
    }

    /**
     * 获取loginSession属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginSession() {
        return loginSession;
    }

    /**
     * 设置loginSession属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginSession(String value) {
        this.loginSession = value;
    }

    /**
     * 获取devID属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDevID() {
        return devID;
    }

    /**
     * 设置devID属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDevID(String value) {
        this.devID = value;
    }

    /**
     * 获取channelNo属性的值。
     * 
     */
    public int getChannelNo() {
        // Returns 0 when the value was never set.
        return channelNo;
    }

    /**
     * 设置channelNo属性的值。
     * 
     */
    public void setChannelNo(int value) {
        // No range check is done. Negative values are sent as they are.
        this.channelNo = value;
    }

    /**
     * 获取streamType属性的值。
     * 
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * 设置streamType属性的值。
     * 
     */
    public void setStreamType(int value) {
        // No range check is done. Any int value is sent.
        this.streamType = value;
    }

}
