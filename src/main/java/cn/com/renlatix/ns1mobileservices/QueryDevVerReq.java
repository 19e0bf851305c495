package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 获取版本号请求
 * 
 * <p>
 * Java class for queryDevVerReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="queryDevVerReq">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Account" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="LoginSession" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="DevID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "account", "loginSession", "devID" })
@XmlRootElement(name = "queryDevVerReq")
public class QueryDevVerReq {

    // Element order follows propOrder: Account, LoginSession, DevID. These are the same three
    // fields that open every other device request shown here.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;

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

}
