/*
 * Declares the SOAP operations of the mobile service, each taking one request object and returning
 * one response object from this package. With the BARE parameter style the request is the whole
 * message body element and the response is read back the same way, so request and response classes
 * such as AddDevReq and AddDevRes are root elements named after the part. Callers get an
 * implementation from MobileServices.getMobileServicesHttpPort. Requests such as AddDevReq and
 * GetPlayUrlReq carry Account and LoginSession next to the device ID, so the caller supplies them
 * on every call.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * <p class="title">移动服务接口(WebService)</p>
 * 
 *
 */
@WebService(name = "MobileServicesPortType", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Adds the classes and element declarations registered by ObjectFactory to the JAXB context
    // built for this interface, so they are known when messages are marshalled and unmarshalled
    // even where no method signature names them directly.
    ObjectFactory.class
})
public interface MobileServicesPortType {


    /**
     * <p class="title">用户登录</p>
     * 
     * @param userLoginReq 用户登录请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.UserLoginRes
     */
    @WebMethod
    @WebResult(name = "userLoginRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "userLoginRes")
    UserLoginRes userLogin(
        @WebParam(name = "userLoginReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "userLoginReq")
        UserLoginReq userLoginReq);

    /**
     * <p class="title">用户注销</p>
     * 
     * @param userLogoutReq 用户注销请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.UserLogoutRes
     */
    @WebMethod
    @WebResult(name = "userLogoutRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "userLogoutRes")
    UserLogoutRes userLogout(
        @WebParam(name = "userLogoutReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "userLogoutReq")
        UserLogoutReq userLogoutReq);

    /**
     * <p class="title">获取手机注册密码</p>
     * 
     * @param getTelPasswordReq 获取手机注册密码请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.GetTelPasswordRes
     */
    @WebMethod
    @WebResult(name = "getTelPasswordRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "getTelPasswordRes")
    GetTelPasswordRes getTelPassword(
        @WebParam(name = "getTelPasswordReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "getTelPasswordReq")
        GetTelPasswordReq getTelPasswordReq);

    /**
     * <p class="title">添加设备</p>
     * 
     * @param addDevReq 添加设备请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.AddDevRes
     */
    @WebMethod
    @WebResult(name = "addDevRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "addDevRes")
    AddDevRes addDev(
        @WebParam(name = "addDevReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "addDevReq")
        AddDevReq addDevReq);

    /**
     * <p class="title">刷新设备</p>
     * 
     * @param refreshDevReq 刷新设备请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.RefreshDevRes
     */
    @WebMethod
    @WebResult(name = "refreshDevRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "refreshDevRes")
    RefreshDevRes refreshDev(
        @WebParam(name = "refreshDevReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "refreshDevReq")
        RefreshDevReq refreshDevReq);

    /**
     * <p class="title">删除设备</p>
     * 
     * @param nullifyDevReq 删除设备请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.NullifyDevRes
     */
    @WebMethod
    @WebResult(name = "nullifyDevRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "nullifyDevRes")
    NullifyDevRes nullifyDev(
        @WebParam(name = "nullifyDevReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "nullifyDevReq")
        NullifyDevReq nullifyDevReq);

    /**
     * <p class="title">获取PlayUrl</p>
     * 
     * @param getPlayUrlReq 获取PlayUrl请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.GetPlayUrlRes
     */
    @WebMethod
    @WebResult(name = "getPlayUrlRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "getPlayUrlRes")
    GetPlayUrlRes getPlayUrl(
        @WebParam(name = "getPlayUrlReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "getPlayUrlReq")
        GetPlayUrlReq getPlayUrlReq);

    /**
     * <p class="title">云台控制</p>
     * 
     * @param ptzControlReq 云台控制请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.PtzControlRes
     */
    @WebMethod
    @WebResult(name = "ptzControlRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "ptzControlRes")
    PtzControlRes ptzControl(
        @WebParam(name = "ptzControlReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "ptzControlReq")
        PtzControlReq ptzControlReq);

    /**
     * <p class="title">查询Wifi参数</p>
     * 
     * @param queryWifiReq 查询Wifi参数请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.QueryWifiRes
     */
    @WebMethod
    @WebResult(name = "queryWifiRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryWifiRes")
    QueryWifiRes queryWifi(
        @WebParam(name = "queryWifiReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryWifiReq")
        QueryWifiReq queryWifiReq);

    /**
     * <p class="title">设置WIFI参数</p>
     * 
     * @param setWifiReq 设置WIFI参数请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.SetWifiRes
     */
    @WebMethod
    @WebResult(name = "setWifiRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setWifiRes")
    SetWifiRes setWifi(
        @WebParam(name = "setWifiReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setWifiReq")
        SetWifiReq setWifiReq);

    /**
     * <p class="title">设置设备参数</p>
     * 
     * @param setDevParamReq 设置设备参数请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.SetDevParamRes
     */
    @WebMethod
    @WebResult(name = "setDevParamRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setDevParamRes")
    SetDevParamRes setDevParam(
        @WebParam(name = "setDevParamReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setDevParamReq")
        SetDevParamReq setDevParamReq);

    /**
     * <p class="title">查询设备参数</p>
     * 
     * @param queryDevParamReq 查询设备参数请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.QueryDevParamRes
     */
    @WebMethod
    @WebResult(name = "queryDevParamRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevParamRes")
    QueryDevParamRes queryDevParam(
        @WebParam(name = "queryDevParamReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevParamReq")
        QueryDevParamReq queryDevParamReq);

    /**
     * <p class="title">查询设备版本</p>
     * 
     * @param queryDevVerReq 查询设备版本请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.QueryDevVerRes
     */
    @WebMethod
    @WebResult(name = "queryDevVerRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevVerRes")
    QueryDevVerRes queryDevVer(
        @WebParam(name = "queryDevVerReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevVerReq")
        QueryDevVerReq queryDevVerReq);

    /**
     * <p class="title">升级</p>
     * 
     * @param upgradeDevReq 升级请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.UpgradeDevRes
     */
    @WebMethod
    @WebResult(name = "upgradeDevRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "upgradeDevRes")
    UpgradeDevRes upgradeDev(
        @WebParam(name = "upgradeDevReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "upgradeDevReq")
        UpgradeDevReq upgradeDevReq);

    /**
     * <p class="title">设置设备报警</p>
     * 
     * @param setDevAlarmReq 设置设备报警请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.SetDevAlarmRes
     */
    @WebMethod
    @WebResult(name = "setDevAlarmRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setDevAlarmRes")
    SetDevAlarmRes setDevAlarm(
        @WebParam(name = "setDevAlarmReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "setDevAlarmReq")
        SetDevAlarmReq setDevAlarmReq);

    /**
     * <p class="title">查询设备报警</p>
     * 
     * @param queryDevAlarmReq 查询设备报警请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.QueryDevAlarmRes
     */
    @WebMethod
    @WebResult(name = "queryDevAlarmRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevAlarmRes")
    QueryDevAlarmRes queryDevAlarm(
        @WebParam(name = "queryDevAlarmReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "queryDevAlarmReq")
        QueryDevAlarmReq queryDevAlarmReq);

    /**
     * <p class="title">重启</p>
     * 
     * @param rebootReq 重启请求
     * @return
     *     返回 cn.com.renlatix.ns1mobileservices.RebootRes
     */
    @WebMethod
    @WebResult(name = "rebootRes", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "rebootRes")
    RebootRes reboot(
        @WebParam(name = "rebootReq", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", partName = "rebootReq")
        RebootReq rebootReq);

}
