/*
 * Static web-service client wrappers for a mobile services port. Each method builds one request
 * object from its arguments, sends it through a port obtained from getPortType, and returns either
 * the whole response or only its integer result. No state is kept between calls, and every call
 * constructs a fresh MobileServices instance and port. The first three methods take only an
 * account or mobile number. Every other method also carries a loginSession string, which the
 * caller must supply with the same account.
 */
package cn.calrovio.kandianmcu.ws;

import cn.com.renlatix.ns1mobileservices.AddDevReq;
import cn.com.renlatix.ns1mobileservices.AddDevRes;
import cn.com.renlatix.ns1mobileservices.DeviceList;
import cn.com.renlatix.ns1mobileservices.GetPlayUrlReq;
import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;
import cn.com.renlatix.ns1mobileservices.GetTelPasswordReq;
import cn.com.renlatix.ns1mobileservices.GetTelPasswordRes;
import cn.com.renlatix.ns1mobileservices.MobileServices;
import cn.com.renlatix.ns1mobileservices.MobileServicesPortType;
import cn.com.renlatix.ns1mobileservices.NullifyDevReq;
import cn.com.renlatix.ns1mobileservices.NullifyDevRes;
import cn.com.renlatix.ns1mobileservices.PtzControlReq;
import cn.com.renlatix.ns1mobileservices.PtzControlRes;
import cn.com.renlatix.ns1mobileservices.QueryDevAlarmReq;
import cn.com.renlatix.ns1mobileservices.QueryDevAlarmRes;
import cn.com.renlatix.ns1mobileservices.QueryDevParamReq;
import cn.com.renlatix.ns1mobileservices.QueryDevParamRes;
import cn.com.renlatix.ns1mobileservices.QueryDevVerReq;
import cn.com.renlatix.ns1mobileservices.QueryDevVerRes;
import cn.com.renlatix.ns1mobileservices.QueryWifiReq;
import cn.com.renlatix.ns1mobileservices.QueryWifiRes;
import cn.com.renlatix.ns1mobileservices.RebootReq;
import cn.com.renlatix.ns1mobileservices.RebootRes;
import cn.com.renlatix.ns1mobileservices.RefreshDevReq;
import cn.com.renlatix.ns1mobileservices.RefreshDevRes;
import cn.com.renlatix.ns1mobileservices.SetDevAlarmReq;
import cn.com.renlatix.ns1mobileservices.SetDevAlarmRes;
import cn.com.renlatix.ns1mobileservices.SetDevParamReq;
import cn.com.renlatix.ns1mobileservices.SetDevParamRes;
import cn.com.renlatix.ns1mobileservices.SetWifiReq;
import cn.com.renlatix.ns1mobileservices.SetWifiRes;
import cn.com.renlatix.ns1mobileservices.UpgradeDevReq;
import cn.com.renlatix.ns1mobileservices.UpgradeDevRes;
import cn.com.renlatix.ns1mobileservices.UserLoginReq;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.com.renlatix.ns1mobileservices.UserLogoutReq;
import cn.com.renlatix.ns1mobileservices.UserLogoutRes;
import cn.com.renlatix.ns1mobileservices.WifiSSID;

/**
 * Has no fields. All methods are static and independent of one another.
 */
public class kdWs {
	
	/**
	 * Sends a getTelPassword request with type 1, and differs from getPasswordBySms only in that
	 * value. The service's result code is returned unchanged for the caller to interpret.
	 */
	public static int getSmsCode(String mobile) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		GetTelPasswordReq req = new GetTelPasswordReq();
		req.setMobileTel(mobile);
		req.setType(1);
		
		GetTelPasswordRes res = portType.getTelPassword(req);
		return res.getResult();
	}
	
	/**
	 * Same getTelPassword call as getSmsCode but with type 0. The mobile number goes into the
	 * request as given, without checks.
	 */
	public static int getPasswordBySms(String mobile) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		GetTelPasswordReq req = new GetTelPasswordReq();
		req.setMobileTel(mobile);
		req.setType(0);
		
		GetTelPasswordRes res = portType.getTelPassword(req);
		return res.getResult();
	}
	
	/**
	 * Prefixes the client version with "A-" before sending, so version "2.1" goes out as "A-2.1".
	 * Returns the full login response rather than a result code, so the caller can read everything
	 * the reply carries.
	 */
	public static UserLoginRes userLogin(String mobile, String password, String version) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		UserLoginReq req = new UserLoginReq();
		req.setAccount(mobile);
		req.setPassword(password);
		req.setVersion("A-"+version);
		
		return portType.userLogin(req);
	}
	
	/**
	 * Builds an alarm query for one channel of one device and returns the raw response. Unlike
	 * most methods here, it declares no checked exception.
	 */
	public static QueryDevAlarmRes queryDevAlarm(String account, int type,int channelNo,String devID, String loginSession){
        QueryDevAlarmReq req = new QueryDevAlarmReq();        
		MobileServicesPortType portType = getPortType();
        req.setAccount(account);
        req.setAlarmType(type);
        req.setChannelNo(channelNo);
        req.setDevID(devID);   
        req.setLoginSession(loginSession);
		return portType.queryDevAlarm(req);
	}
	/**
	 * Writes the alarm flag and type for one channel of a device. The whole response is returned,
	 * so the caller must read success from it.
	 */
	public static SetDevAlarmRes setDevAlarm(String account,int flag,int type,int channelNo,String devID, String loginSession){      
		MobileServicesPortType portType = getPortType();
		SetDevAlarmReq req = new SetDevAlarmReq();
        req.setAccount(account);
        req.setAlarmFlag(flag);
        req.setAlarmType(type);
        req.setChannelNo(channelNo);
        req.setDevID(devID);
        req.setLoginSession(loginSession);
		return portType.setDevAlarm(req);

	}
	/**
	 * Ends the session named by loginSession for the account and returns the service's result code
	 * as is.
	 */
	public static int userLogout(String mobile,String loginSession) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		UserLogoutReq req = new UserLogoutReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		
		UserLogoutRes res = portType.userLogout(req);
		return res.getResult();
	}
	
	/**
	 * Binds a device to the account using both its ID and key, and passes the result code back
	 * unchanged.
	 */
	public static int addDevice(String mobile,String loginSession,String deviceId,String deviceKey) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		AddDevReq req = new AddDevReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setDevKey(deviceKey);
		
		AddDevRes res = portType.addDev(req);
		return res.getResult();
	}
	
	/**
	 * Uses the nullify operation with the same four fields as addDevice, so removal also needs the
	 * device key.
	 */
	public static int delDevice(String mobile,String loginSession,String deviceId,String deviceKey) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		NullifyDevReq req = new NullifyDevReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setDevKey(deviceKey);
		
		NullifyDevRes res = portType.nullifyDev(req);
		
		return res.getResult();
	}
	
	/**
	 * Requests a play URL for one channel, always with stream type 2. The full response is
	 * returned for the caller to extract the address.
	 */
	public static GetPlayUrlRes getPlayUrl(String mobile,String loginSession,String deviceId,int channelNo) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		GetPlayUrlReq req = new GetPlayUrlReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setChannelNo(channelNo);
		req.setStreamType(2);
		
		return portType.getPlayUrl(req);

	}
	
	/**
	 * Returns only the DeviceList from the response and discards the rest of it.
	 */
	public static DeviceList refreshDeviceList(String mobile,String loginSession) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		RefreshDevReq req = new RefreshDevReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		
			
		RefreshDevRes res = portType.refreshDev(req);
		
		return res.getDeviceAll();
	}
	
	/**
	 * Sends ptzType as the PTZ direction for one channel, and the service decides which integers
	 * it accepts. Returns the result code.
	 */
	public static int ptzControll(String mobile,String loginSession,String deviceId,int channelNo,int ptzType) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		PtzControlReq req = new PtzControlReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setChannelNo(channelNo);
		req.setPtzDirection(ptzType);
		
		PtzControlRes res = portType.ptzControl(req);
		
		return res.getResult();
	}
	
	/**
	 * Queries encoding parameters for one channel with the stream type fixed at 2, as in
	 * getPlayUrl.
	 */
	public static QueryDevParamRes queryDeviceParam(String mobile,String loginSession,String deviceId,int channelNo) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		QueryDevParamReq req = new QueryDevParamReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setChannelNo(channelNo);
		req.setStreamType(2);
		
		return portType.queryDevParam(req);
	}
	
	/**
	 * Copies the frame size, frame rate, rate type, bit rate and audio settings into the request.
	 * The stream type sent is fixed at 2, as in queryDeviceParam. Returns the result code.
	 */
	public static int setDeviceParam(String mobile,String loginSession,String deviceId,int chanelNo,int streamType,int frameSize
			,int frameRate,int rateType,int bitRate,int audioInput) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		SetDevParamReq req = new SetDevParamReq();
		
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setChannelNo(chanelNo);
		req.setFrameSize(frameSize);
		req.setFrameRate(frameRate);
		req.setRateType(rateType);
		req.setStreamType(2);
		req.setBitRate(bitRate);
		req.setAudioInput(audioInput);
		
		SetDevParamRes res = portType.setDevParam(req);
		
		return res.getResult();
	}
	
	/**
	 * Sends only account, session and device ID, and returns the whole Wi-Fi response.
	 */
	public static QueryWifiRes queryWifi(String mobile,String loginSession,String deviceId,int channelNo) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		QueryWifiReq req = new QueryWifiReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		
		return portType.queryWifi(req);
	}
	
	/**
	 * Wraps ssid, password and security into a WifiSSID, then nests it in the request. Returns the
	 * result code.
	 */
	public static int setWifi(String moblie,String loginSession,String deviceId,String ssid,String password,int security) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		WifiSSID wifiSSID = new WifiSSID();
		wifiSSID.setSsid(ssid);
		wifiSSID.setSecurity(security);
		wifiSSID.setPassword(password);
		
		SetWifiReq req = new SetWifiReq();
		
		req.setAccount(moblie);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		req.setWifiSSID(wifiSSID);
		
		SetWifiRes res = portType.setWifi(req);
		
		return res.getResult();
	}
	/**
	 * Asks the service to reboot the device and returns its result code.
	 */
	public static int rebotDevice(String mobile,String loginSession,String deviceId) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		RebootReq req = new RebootReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		
		RebootRes res = portType.reboot(req);
		
		return res.getResult();
		
	}
	
	/**
	 * Returns the full version-query response for the device.
	 */
	public static QueryDevVerRes queryDeviceVesion(String mobile,String loginSession,String deviceId) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		QueryDevVerReq req = new QueryDevVerReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);
		
		return portType.queryDevVer(req);
		
	}
	
	/**
	 * Sends an upgrade request for the device and returns the service's result code.
	 */
	public static int updateDevice(String mobile,String loginSession,String deviceId) throws Exception
	{
		MobileServicesPortType portType = getPortType();
		
		UpgradeDevReq req = new UpgradeDevReq();
		req.setAccount(mobile);
		req.setLoginSession(loginSession);
		req.setDevID(deviceId);

		UpgradeDevRes res = portType.upgradeDev(req);
		
		return res.getResult();
		
	}
	
	/**
	 * Builds a new MobileServices object on every call and asks it for its HTTP port. Each wrapper
	 * call therefore pays for a fresh client and shares nothing with other calls.
	 */
	private static MobileServicesPortType getPortType()
	{
		MobileServices service = new MobileServices();
		return service.getMobileServicesHttpPort();
	}

}
