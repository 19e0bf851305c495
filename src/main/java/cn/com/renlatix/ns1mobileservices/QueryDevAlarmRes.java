package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 查询报警应答
 * 
 * <p>
 * Java class for queryDevAlarmRes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="queryDevAlarmRes">
 * <complexContent>
 * <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * <sequence>
 * <element name="Result" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * <element name="AlarmFlag" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * </sequence>
 * </restriction>
 * </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result", "alarmFlag" })
@XmlRootElement(name = "queryDevAlarmRes")
public class QueryDevAlarmRes {

    // Both fields are primitive ints, so a missing element in the response reads as 0.
    @XmlElement(name = "Result")
    protected int result;
    // AlarmFlag is read only as an int; its values are not checked here.
    @XmlElement(name = "AlarmFlag")
    protected int alarmFlag;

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
     * Gets the value of the alarmFlag property.
     * 
     */
    public int getAlarmFlag() {
        return alarmFlag;
    }

    /**
     * Sets the value of the alarmFlag property.
     * 
     */
    public void setAlarmFlag(int value) {
        this.alarmFlag = value;
    }

}
