package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 获取版本号应答
 * 
 * <p>
 * Java class for queryDevVerRes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="queryDevVerRes">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Result" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="CurDevVer" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="NewDevVer" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result", "curDevVer", "newDevVer" })
@XmlRootElement(name = "queryDevVerRes")
public class QueryDevVerRes {

    // Result is a primitive int and defaults to 0 when absent.
    @XmlElement(name = "Result")
    protected int result;
    // Both version strings are marked required; when the response does not include them they stay
    // null, so callers should handle null before comparing.
    @XmlElement(name = "CurDevVer", required = true)
    protected String curDevVer;
    // NewDevVer is kept apart from CurDevVer; this class does not compare the two.
    @XmlElement(name = "NewDevVer", required = true)
    protected String newDevVer;

    /**
     * Gets the value of the result property.
     * 
     */
    public int getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     */
    public void setResult(int value) {
        this.result = value;
    }

    /**
     * Gets the value of the curDevVer property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCurDevVer() {
        return curDevVer;
    }

    /**
     * Sets the value of the curDevVer property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCurDevVer(String value) {
        this.curDevVer = value;
    }

    /**
     * Gets the value of the newDevVer property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNewDevVer() {
        return newDevVer;
    }

    /**
     * Sets the value of the newDevVer property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNewDevVer(String value) {
        this.newDevVer = value;
    }

}
