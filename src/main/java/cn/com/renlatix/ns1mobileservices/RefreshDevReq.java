package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <请求手机上所有设备状态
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "loginSession"})
@XmlRootElement(name = "refreshDevReq")
public class RefreshDevReq {
    // Account and session are the only inputs; the request names no device because it asks about
    // every device on the account.
    @XmlElement(name = "Account", required = true)
    protected String account;
    // Required by the schema; the value issued at login is expected here.
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;

    // No-argument constructor kept for the binding layer.
    public RefreshDevReq() {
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

}
