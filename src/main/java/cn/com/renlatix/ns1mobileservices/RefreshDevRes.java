package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * < 请求手机上所有设备状态的响应消息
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
 *         &lt;element ref="DeviceAll"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result", "deviceAll"})
@XmlRootElement(name = "refreshDevRes")
public class RefreshDevRes {
    // Primitive int: a missing Result element reads as 0.
    @XmlElement(name = "Result")
    protected int result;
    // Device list for the account; null when the element is absent, and there is no count field
    // here to check it against.
    @XmlElement(name = "DeviceAll")
    protected DeviceList deviceAll;

    // No-argument constructor kept for the binding layer.
    public RefreshDevRes() {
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
