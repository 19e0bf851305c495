/*
 * Response body of getTelPassword, read from root element getTelPasswordRes holding only a Result
 * integer.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">获取手机注册密码返回参数</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "getTelPasswordRes")
public class GetTelPasswordRes {

    // An absent Result element leaves this at 0, so callers see 0 both for a returned 0 and for no
    // value.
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
