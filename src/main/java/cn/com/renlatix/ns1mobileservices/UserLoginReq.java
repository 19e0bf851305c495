package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <[用户登录请求消息]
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
 *         &lt;element ref="Password"/>
 *         &lt;element ref="Version"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "password", "version"})
@XmlRootElement(name = "userLoginReq")
public class UserLoginReq {
    // The only request without LoginSession; the session is issued in its response.
    @XmlElement(name = "Account", required = true)
    protected String account;
    // Held as a plain string field and serialized as element text.
    @XmlElement(name = "Password", required = true)
    protected String password;
    // Required version string sent with the login.
    @XmlElement(name = "Version", required = true)
    protected String version;

    // No-argument constructor kept for the binding layer.
    public UserLoginReq() {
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
     * 获取password属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置password属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassword(String value) {
        password = value;
    }

    /**
     * 获取version属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * 设置version属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        version = value;
    }

}
