package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 云台控制请求
 * 
 * <p>
 * Java class for ptzControlReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ptzControlReq">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Account" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="LoginSession" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="DevID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="ChannelNo" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="PtzDirection" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "account", "loginSession", "devID", "channelNo", "ptzDirection" })
@XmlRootElement(name = "ptzControlReq")
public class PtzControlReq {

    // Element order follows propOrder: Account, LoginSession, DevID, ChannelNo, PtzDirection.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // ChannelNo and PtzDirection are primitive ints and are not marked required, yet they are
    // always written; an unset field is sent as 0.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    // The meaning of each direction code is not defined in this class; the value is passed through
    // as given.
    @XmlElement(name = "PtzDirection")
    protected int ptzDirection;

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
     * Gets the value of the ptzDirection property.
     * 
     */
    public int getPtzDirection() {
        return ptzDirection;
    }

    /**
     * Sets the value of the ptzDirection property.
     * 
     */
    public void setPtzDirection(int value) {
        this.ptzDirection = value;
    }

}
