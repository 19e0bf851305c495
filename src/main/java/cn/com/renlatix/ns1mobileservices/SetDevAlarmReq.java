package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <设置设备报警请求消息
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
 *         &lt;element ref="ChannelNo"/>
 *         &lt;element ref="AlarmType"/>
 *         &lt;element ref="AlarmFlag"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"account", "loginSession", "devID", "channelNo", "alarmType", "alarmFlag"})
@XmlRootElement(name = "setDevAlarmReq")
public class SetDevAlarmReq {
    // The first three fields are required strings; the three int fields after them are always
    // written, since primitives have no absent state.
    @XmlElement(name = "Account", required = true)
    protected String account;
    @XmlElement(name = "LoginSession", required = true)
    protected String loginSession;
    @XmlElement(name = "DevID", required = true)
    protected String devID;
    // Primitive, so an unset channel is sent as 0 rather than left out.
    @XmlElement(name = "ChannelNo")
    protected int channelNo;
    // Int code passed through as is; nothing here limits its range.
    @XmlElement(name = "AlarmType")
    protected int alarmType;
    // Int passed through as is; an unset flag goes out as 0.
    @XmlElement(name = "AlarmFlag")
    protected int alarmFlag;

    // No-argument constructor kept for the binding layer.
    public SetDevAlarmReq() {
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

    /**
     * 获取channelNo属性的值。
     */
    public int getChannelNo() {
        return channelNo;
    }

    /**
     * 设置channelNo属性的值。
     */
    public void setChannelNo(int value) {
        channelNo = value;
    }

    /**
     * 获取alarmType属性的值。
     */
    public int getAlarmType() {
        return alarmType;
    }

    /**
     * 设置alarmType属性的值。
     */
    public void setAlarmType(int value) {
        alarmType = value;
    }

    /**
     * 获取alarmFlag属性的值。
     */
    public int getAlarmFlag() {
        return alarmFlag;
    }

    /**
     * 设置alarmFlag属性的值。
     */
    public void setAlarmFlag(int value) {
        alarmFlag = value;
    }

}
