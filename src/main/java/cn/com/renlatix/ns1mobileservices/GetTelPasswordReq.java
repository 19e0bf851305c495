/*
 * Request body for getTelPassword, marshalled as root element getTelPasswordReq with MobileTel
 * then Type; unlike the device requests it carries no account or login session.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">获取手机注册密码请求参数</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mobileTel",
    "type"
})
@XmlRootElement(name = "getTelPasswordReq")
public class GetTelPasswordReq {

    // JAXB skips a null field when marshalling, so leaving this unset sends no MobileTel element
    // at all.
    @XmlElement(name = "MobileTel", required = true)
    protected String mobileTel;
    // Type defaults to 0 and is always written, since a primitive int is never null.
    @XmlElement(name = "Type")
    protected int type;

    /**
     * 获取mobileTel属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMobileTel() {
        return mobileTel;
    }

    /**
     * 设置mobileTel属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMobileTel(String value) {
        this.mobileTel = value;
    }

    /**
     * 获取type属性的值。
     * 
     */
    public int getType() {
        return type;
    }

    /**
     * 设置type属性的值。
     * 
     */
    public void setType(int value) {
        this.type = value;
    }

}
