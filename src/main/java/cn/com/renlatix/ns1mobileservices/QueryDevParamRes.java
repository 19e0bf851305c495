package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 查询主/辅码流参数应答
 * 
 * <p>
 * Java class for queryDevParamRes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="queryDevParamRes">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Result" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="DevID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="FrameSize" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="FrameRate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="RateType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="BitRate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="AudioInput" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result", "devID", "frameSize", "frameRate", "rateType", "bitRate", "audioInput" })
@XmlRootElement(name = "queryDevParamRes")
public class QueryDevParamRes {

    // Element order follows propOrder: Result, DevID, FrameSize, FrameRate, RateType, BitRate,
    // AudioInput.
    @XmlElement(name = "Result")
    protected int result;
    // DevID is the only reference field and the only one marked required; it stays null if the
    // response does not include it.
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    @XmlElement(name = "FrameSize")
    protected int frameSize;
    @XmlElement(name = "FrameRate")
    protected int frameRate;
    @XmlElement(name = "RateType")
    protected int rateType;
    // Units for BitRate, FrameRate and FrameSize are not defined in this class; values are stored
    // exactly as received.
    @XmlElement(name = "BitRate")
    protected int bitRate;
    @XmlElement(name = "AudioInput")
    protected int audioInput;

    /**
     * Gets the value of the result property.
     * 
     */
    public int getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     */
    public void setResult(int value) {
        this.result = value;
    }

    /**
     * Gets the value of the devID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDevID() {
        return devID;
    }

    /**
     * Sets the value of the devID property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDevID(String value) {
        this.devID = value;
    }

    /**
     * Gets the value of the frameSize property.
     * 
     */
    public int getFrameSize() {
        return frameSize;
    }

    /**
     * Sets the value of the frameSize property.
     * 
     */
    public void setFrameSize(int value) {
        this.frameSize = value;
    }

    /**
     * Gets the value of the frameRate property.
     * 
     */
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Sets the value of the frameRate property.
     * 
     */
    public void setFrameRate(int value) {
        this.frameRate = value;
    }

    /**
     * Gets the value of the rateType property.
     * 
     */
    public int getRateType() {
        return rateType;
    }

    /**
     * Sets the value of the rateType property.
     * 
     */
    public void setRateType(int value) {
        this.rateType = value;
    }

    /**
     * Gets the value of the bitRate property.
     * 
     */
    public int getBitRate() {
        return bitRate;
    }

    /**
     * Sets the value of the bitRate property.
     * 
     */
    public void setBitRate(int value) {
        this.bitRate = value;
    }

    /**
     * Gets the value of the audioInput property.
     * 
     */
    public int getAudioInput() {
        return audioInput;
    }

    /**
     * Sets the value of the audioInput property.
     * 
     */
    public void setAudioInput(int value) {
        this.audioInput = value;
    }

}
