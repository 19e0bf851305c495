package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <设置设备请求消息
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
 *         &lt;element ref="ChannelNo"/>
 *         &lt;element ref="StreamType"/>
 *         &lt;element ref="FrameSize" minOccurs="0"/>
 *         &lt;element ref="FrameRate" minOccurs="0"/>
 *         &lt;element ref="RateType" minOccurs="0"/>
 *         &lt;element ref="BitRate" minOccurs="0"/>
 *         &lt;element ref="AudioInput" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "loginSession", "devID", "channelNo", "streamType", "frameSize", "frameRate", "rateType", "bitRate", "audioInput"})
@XmlRootElement(name = "setDevParamReq")
public class SetDevParamReq {
    // The first five fields are mandatory; the last five are boxed Integers so they can be left
    // null and matched to minOccurs="0" in the schema.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // Primitive: always sent, and 0 when never set.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    // Primitive like channelNo, so it is always present in the message.
    @XmlElement(name = "StreamType")
    protected int streamType;
    // Boxed so null can mean "leave unchanged"; a null value is expected to be left out of the XML
    // instead of being sent as 0.
    @XmlElement(name = "FrameSize")
    protected Integer frameSize;
    // Optional; null when not set.
    @XmlElement(name = "FrameRate")
    protected Integer frameRate;
    // Optional; null when not set.
    @XmlElement(name = "RateType")
    protected Integer rateType;
    // Optional; null when not set. No unit or range is enforced here.
    @XmlElement(name = "BitRate")
    protected Integer bitRate;
    // Optional; null when not set. Switching this or any optional field to int would make it
    // always present in the message.
    @XmlElement(name = "AudioInput")
    protected Integer audioInput;

    // No-argument constructor kept for the binding layer.
    public SetDevParamReq() {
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
     * 获取channelNo属性的值。
     */
    public int getChannelNo() {
        return channelNo;
    }

    /**
     * 设置channelNo属性的值。
     */
    public void setChannelNo(int value) {
        channelNo = value;
    }

    /**
     * 获取streamType属性的值。
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * 设置streamType属性的值。
     */
    public void setStreamType(int value) {
        streamType = value;
    }

    /**
     * 获取frameSize属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getFrameSize() {
        return frameSize;
    }

    /**
     * 设置frameSize属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFrameSize(Integer value) {
        frameSize = value;
    }

    /**
     * 获取frameRate属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getFrameRate() {
        return frameRate;
    }

    /**
     * 设置frameRate属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFrameRate(Integer value) {
        frameRate = value;
    }

    /**
     * 获取rateType属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getRateType() {
        return rateType;
    }

    /**
     * 设置rateType属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRateType(Integer value) {
        rateType = value;
    }

    /**
     * 获取bitRate属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getBitRate() {
        return bitRate;
    }

    /**
     * 设置bitRate属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBitRate(Integer value) {
        bitRate = value;
    }

    /**
     * 获取audioInput属性的值。
     *
     * @return 可能为null的 {@link Integer }
     */
    public Integer getAudioInput() {
        return audioInput;
    }

    /**
     * 设置audioInput属性的值。
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAudioInput(Integer value) {
        audioInput = value;
    }

}
