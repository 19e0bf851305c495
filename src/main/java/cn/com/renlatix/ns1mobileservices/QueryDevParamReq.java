package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 查询主/辅码流参数请求
 * 
 * <p>
 * Java class for queryDevParamReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="queryDevParamReq">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Account" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="LoginSession" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="DevID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="ChannelNo" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="StreamType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "account", "loginSession", "devID", "channelNo", "streamType" })
@XmlRootElement(name = "queryDevParamReq")
public class QueryDevParamReq {

    // Element order follows propOrder: Account, LoginSession, DevID, ChannelNo, StreamType.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // ChannelNo and StreamType are primitive ints and default to 0 when never set; both are always
    // sent.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    // The class comment names main and sub streams; which number picks which is not defined here.
    @XmlElement(name = "StreamType")
    protected int streamType;

    /**
     * Gets the value of the account property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAccount() {
        return account;
    }

    /**
     * Sets the value of the account property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAccount(String value) {
        this.account = value;
    }

    /**
     * Gets the value of the loginSession property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLoginSession() {
        return loginSession;
    }

    /**
     * Sets the value of the loginSession property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLoginSession(String value) {
        this.loginSession = value;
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
     * Gets the value of the channelNo property.
     * 
     */
    public int getChannelNo() {
        return channelNo;
    }

    /**
     * Sets the value of the channelNo property.
     * 
     */
    public void setChannelNo(int value) {
        this.channelNo = value;
    }

    /**
     * Gets the value of the streamType property.
     * 
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * Sets the value of the streamType property.
     * 
     */
    public void setStreamType(int value) {
        this.streamType = value;
    }

}
