package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * < 升级设备的响应消息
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "result")
@XmlRootElement(name = "upgradeDevRes")
public class UpgradeDevRes {
    /**
     * Primitive int: a missing Result element reads as 0.
     */
    @XmlElement(name = "Result")
    protected int result;

    /**
     * No-argument constructor kept for the binding layer.
     */
    public UpgradeDevRes() {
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

}
