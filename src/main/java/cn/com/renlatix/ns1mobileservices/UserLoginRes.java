package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * < 用户登录的响应消息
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
 *         &lt;element ref="Result"/>
 *         &lt;element ref="UpdateUrl"/>
 *         &lt;element ref="LoginSession"/>
 *         &lt;element ref="DevNum"/>
 *         &lt;element ref="DeviceAll"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result", "updateUrl", "loginSession", "devNum", "deviceAll"})
@XmlRootElement(name = "userLoginRes")
public class UserLoginRes {

    // Primitive int: a missing Result element reads as 0.
    @XmlElement(name = "Result")
    protected int result;
    // Required by the schema; whatever string the service returns is passed through unchanged.
    @XmlElement(name = "UpdateUrl", required = true)
    protected String updateUrl;
    // Session to copy into every later request's LoginSession field.
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    // Count sent separately from DeviceAll; nothing here checks that it matches the list size.
    @XmlElement(name = "DevNum")
    protected int devNum;
    // Null when the element is absent, even if devNum is non-zero.
    @XmlElement(name = "DeviceAll")
    protected DeviceList deviceAll;

    // No-argument constructor kept for the binding layer.
    public UserLoginRes() {
    }

    /**
     * 获取result属性的值。
     */
    public int getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     */
    public void setResult(int value) {
        result = value;
    }

    /**
     * 获取updateUrl属性的值。
     *
     * @return 可能为null的 {@link String }
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * 设置updateUrl属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUpdateUrl(String value) {
        updateUrl = value;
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
     * 获取devNum属性的值。
     */
    public int getDevNum() {
        return devNum;
    }

    /**
     * 设置devNum属性的值。
     */
    public void setDevNum(int value) {
        devNum = value;
    }

    /**
     * 获取deviceAll属性的值。
     *
     * @return 可能为null的 {@link DeviceList }
     */
    public DeviceList getDeviceAll() {
        return deviceAll;
    }

    /**
     * 设置deviceAll属性的值。
     *
     * @param value allowed object is
     *              {@link DeviceList }
     */
    public void setDeviceAll(DeviceList value) {
        deviceAll = value;
    }

}
