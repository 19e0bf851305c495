package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">设备信息</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Device", propOrder = {
    "devID",
    "channelNo",
    "name",
    "onLine",
    "ptzFlag",
    "shareFlag",
    "motionDetectionFlag",
    "infraredDetectionFlag",
    "manualAlarmFlag",
    "didoAlarmFlag",
    "abilityAll"
})
public class Device {

    // Only DevID and Name are marked required. Every other element here may be absent.
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // channelNo is a primitive, so an absent ChannelNo reads as 0 rather than null.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    @XmlElement(name = "Name", required = true)
    protected String name;
    // The flags are boxed Integers, so an absent element stays null. Callers must null-check
    // before unboxing, or a NullPointerException follows.
    @XmlElement(name = "OnLine")
    protected Integer onLine;
    @XmlElement(name = "PtzFlag")
    protected Integer ptzFlag;
    @XmlElement(name = "ShareFlag")
    protected Integer shareFlag;
    @XmlElement(name = "MotionDetectionFlag")
    protected Integer motionDetectionFlag;
    @XmlElement(name = "InfraredDetectionFlag")
    protected Integer infraredDetectionFlag;
    @XmlElement(name = "ManualAlarmFlag")
    protected Integer manualAlarmFlag;
    // The XML element is DIDOAlarmFlag, while the field is didoAlarmFlag. The accessors use the
    // uppercase DIDO form.
    @XmlElement(name = "DIDOAlarmFlag")
    protected Integer didoAlarmFlag;
    // This is null when the AbilityAll element is absent. Unlike AbilityList's own list, it is not
    // created lazily.
    @XmlElement(name = "AbilityAll")
    protected AbilityList abilityAll;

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
        return channelNo;
    }

    /**
     * 设置channelNo属性的值。
     * 
     */
    public void setChannelNo(int value) {
        this.channelNo = value;
    }

    /**
     * 获取name属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * 获取onLine属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOnLine() {
        // May return null. Auto-unboxing the result into an int throws a NullPointerException when
        // the element was missing.
        return onLine;
    }

    /**
     * 设置onLine属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOnLine(Integer value) {
        this.onLine = value;
    }

    /**
     * 获取ptzFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPtzFlag() {
        // May return null when PtzFlag was absent.
        return ptzFlag;
    }

    /**
     * 设置ptzFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPtzFlag(Integer value) {
        this.ptzFlag = value;
    }

    /**
     * 获取shareFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getShareFlag() {
        return shareFlag;
    }

    /**
     * 设置shareFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setShareFlag(Integer value) {
        this.shareFlag = value;
    }

    /**
     * 获取motionDetectionFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMotionDetectionFlag() {
        return motionDetectionFlag;
    }

    /**
     * 设置motionDetectionFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMotionDetectionFlag(Integer value) {
        this.motionDetectionFlag = value;
    }

    /**
     * 获取infraredDetectionFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getInfraredDetectionFlag() {
        return infraredDetectionFlag;
    }

    /**
     * 设置infraredDetectionFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setInfraredDetectionFlag(Integer value) {
        this.infraredDetectionFlag = value;
    }

    /**
     * 获取manualAlarmFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getManualAlarmFlag() {
        return manualAlarmFlag;
    }

    /**
     * 设置manualAlarmFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setManualAlarmFlag(Integer value) {
        this.manualAlarmFlag = value;
    }

    /**
     * 获取didoAlarmFlag属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDIDOAlarmFlag() {
        // The accessor name uses DIDO in uppercase, so bean-style tools see the property as
        // DIDOAlarmFlag.
        return didoAlarmFlag;
    }

    /**
     * 设置didoAlarmFlag属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDIDOAlarmFlag(Integer value) {
        this.didoAlarmFlag = value;
    }

    /**
     * 获取abilityAll属性的值。
     * 
     * @return
     *     possible object is
     *     {@link AbilityList }
     *     
     */
    public AbilityList getAbilityAll() {
        // May return null. Check for null before calling getAbility() on the result.
        return abilityAll;
    }

    /**
     * 设置abilityAll属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link AbilityList }
     *     
     */
    public void setAbilityAll(AbilityList value) {
        // The given object is stored by reference, and later changes to it show up in this device.
        this.abilityAll = value;
    }

}
