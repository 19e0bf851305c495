/*
 * Supplies a no-argument factory method for the request, response and nested types of this
 * package, so JAXB can create instances while unmarshalling and callers can create empty messages
 * to fill. The methods share no state, and every one returns a newly constructed object with its
 * fields at their Java defaults.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Marks the class as a JAXB registry, which JAXB scans for these create methods.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Has no fields to set up, so one factory can be created freely and shared.
     */
    public ObjectFactory() {
    }

    /**
     * Nothing is cached: two calls give two distinct objects.
     */
    public SetWifiRes createSetWifiRes() {
        return new SetWifiRes();
    }

    public GetPlayUrlRes createGetPlayUrlRes() {
        return new GetPlayUrlRes();
    }

    public GetPlayUrlReq createGetPlayUrlReq() {
        return new GetPlayUrlReq();
    }

    public GetTelPasswordReq createGetTelPasswordReq() {
        return new GetTelPasswordReq();
    }

    /**
     * The result field of the new response stays 0 until it is set or filled by unmarshalling, so
     * reading 0 alone does not show whether a value arrived.
     */
    public NullifyDevRes createNullifyDevRes() {
        return new NullifyDevRes();
    }

    public QueryDevAlarmRes createQueryDevAlarmRes() {
        return new QueryDevAlarmRes();
    }

    public QueryDevParamRes createQueryDevParamRes() {
        return new QueryDevParamRes();
    }

    public SetWifiReq createSetWifiReq() {
        return new SetWifiReq();
    }

    public WifiSSID createWifiSSID() {
        return new WifiSSID();
    }

    public QueryDevAlarmReq createQueryDevAlarmReq() {
        return new QueryDevAlarmReq();
    }

    /**
     * The four string fields, Account, LoginSession, DevID and DevKey, start as null; the schema
     * marks them required, and the factory leaves them unset, so set them before sending.
     */
    public NullifyDevReq createNullifyDevReq() {
        return new NullifyDevReq();
    }

    public QueryDevVerReq createQueryDevVerReq() {
        return new QueryDevVerReq();
    }

    public RebootRes createRebootRes() {
        return new RebootRes();
    }

    public UserLogoutRes createUserLogoutRes() {
        return new UserLogoutRes();
    }

    public GetTelPasswordRes createGetTelPasswordRes() {
        return new GetTelPasswordRes();
    }

    public QueryDevVerRes createQueryDevVerRes() {
        return new QueryDevVerRes();
    }

    public RebootReq createRebootReq() {
        return new RebootReq();
    }

    public UserLogoutReq createUserLogoutReq() {
        return new UserLogoutReq();
    }

    public QueryDevParamReq createQueryDevParamReq() {
        return new QueryDevParamReq();
    }

    /**
     * The new request has ChannelNo and PtzDirection at 0 and its three string fields at null.
     */
    public PtzControlReq createPtzControlReq() {
        return new PtzControlReq();
    }

    public UpgradeDevReq createUpgradeDevReq() {
        return new UpgradeDevReq();
    }

    public UserLoginReq createUserLoginReq() {
        return new UserLoginReq();
    }

    public PtzControlRes createPtzControlRes() {
        return new PtzControlRes();
    }

    public UpgradeDevRes createUpgradeDevRes() {
        return new UpgradeDevRes();
    }

    public AddDevRes createAddDevRes() {
        return new AddDevRes();
    }

    public UserLoginRes createUserLoginRes() {
        return new UserLoginRes();
    }

    public DeviceList createDeviceList() {
        return new DeviceList();
    }

    public AddDevReq createAddDevReq() {
        return new AddDevReq();
    }

    public QueryWifiReq createQueryWifiReq() {
        return new QueryWifiReq();
    }

    public RefreshDevReq createRefreshDevReq() {
        return new RefreshDevReq();
    }

    public SetDevAlarmRes createSetDevAlarmRes() {
        return new SetDevAlarmRes();
    }

    public SetDevParamReq createSetDevParamReq() {
        return new SetDevParamReq();
    }

    public QueryWifiRes createQueryWifiRes() {
        return new QueryWifiRes();
    }

    public WifiSSIDList createWifiSSIDList() {
        return new WifiSSIDList();
    }

    public RefreshDevRes createRefreshDevRes() {
        return new RefreshDevRes();
    }

    public SetDevAlarmReq createSetDevAlarmReq() {
        return new SetDevAlarmReq();
    }

    public SetDevParamRes createSetDevParamRes() {
        return new SetDevParamRes();
    }

    public Device createDevice() {
        return new Device();
    }

    public Ability createAbility() {
        return new Ability();
    }

    public AbilityList createAbilityList() {
        return new AbilityList();
    }

}
