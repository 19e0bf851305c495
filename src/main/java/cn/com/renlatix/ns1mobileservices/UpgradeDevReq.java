package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <升级设备请求消息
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "loginSession", "devID"})
@XmlRootElement(name = "upgradeDevReq")
public class UpgradeDevReq {
    // Same three required identifiers as the reboot request; the only difference is the root
    // element name.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    // Device to upgrade; the setter does not reject null.
    @XmlElement(name = "DevID", required = true)
    protected String devID;

    // No-argument constructor kept for the binding layer.
    public UpgradeDevReq() {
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

}
