package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 删除设备请求
 * 
 * <p>
 * Java class for nullifyDevReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="nullifyDevReq">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Account" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="LoginSession" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="DevID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="DevKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "account", "loginSession", "devID", "devKey" })
@XmlRootElement(name = "nullifyDevReq")
public class NullifyDevReq {

    // Field access is used, so the four elements are bound directly from these fields in the
    // propOrder sequence Account, LoginSession, DevID, DevKey. Changing that order changes the XML
    // sent.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // DevKey is sent along with DevID for a delete; no other request shown here carries it.
    @XmlElement(name = "DevKey", required = true)
    protected String devKey;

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
     * Gets the value of the devKey property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDevKey() {
        return devKey;
    }

    /**
     * Sets the value of the devKey property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDevKey(String value) {
        this.devKey = value;
    }

}
