/*
 * Response body of the addDev operation, read as the root element addDevRes holding a single
 * Result integer.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">添加设备返回参数</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "addDevRes")
public class AddDevRes {

    // Primitive int, so an absent Result element reads as 0 and cannot be told apart from a
    // returned 0.
    @XmlElement(name = "Result")
    protected int result;

    /**
     * 获取result属性的值。
     * 
     */
    public int getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     * 
     */
    public void setResult(int value) {
        this.result = value;
    }

}
