package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">添加设备请求参数</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "account",
    "loginSession",
    "devID",
    "devKey"
})
@XmlRootElement(name = "addDevReq")
public class AddDevReq {

    // required only marks the element as mandatory in the schema. The field stays null until it is
    // set, and the field order must follow propOrder.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // Like the other three strings, devKey has no default value and is sent exactly as it was set.
    @XmlElement(name = "DevKey", required = true)
    protected String devKey;

    /**
     * 获取account属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccount() {
        // Returns null if the value was never set or never received.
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
        // No check is made here. A null value leaves the required Account element empty on the
        // wire.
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
        // Returns null if the value was never set or never received.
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
     * 获取devKey属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDevKey() {
        return devKey;
    }

    /**
     * 设置devKey属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDevKey(String value) {
        // The value is stored exactly as given, with no trimming or validation.
        this.devKey = value;
    }

}
