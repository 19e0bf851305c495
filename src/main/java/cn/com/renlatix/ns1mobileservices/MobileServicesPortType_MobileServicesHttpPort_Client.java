/*
 * Runs a command-line check of the mobile web service: main picks a WSDL location, builds the
 * service from it and the fixed service name, takes the HTTP port, then calls each remote
 * operation once in a fixed order and prints what comes back. All calls share the one port object.
 * An exception from any call leaves main before the later calls and before the exit.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.namespace.QName;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class MobileServicesPortType_MobileServicesHttpPort_Client {

    /**
     * Qualified service name, a namespace plus the local part MobileServices, passed with the
     * chosen WSDL location to the service constructor below; changing either part changes which
     * service is looked up in the WSDL.
     */
    private static final QName SERVICE_NAME = new QName("http://www.renlatix.com.cn/ns1MobileServices/", "MobileServices");

    /**
     * Private and empty, so the class is used only through its static main.
     */
    private MobileServicesPortType_MobileServicesHttpPort_Client() {
    }

    /**
     * The optional first argument overrides the WSDL location; any further arguments are ignored.
     */
    public static void main(String args[]) throws Exception {
        // Default location, kept when no usable argument is given or when the argument cannot be
        // parsed.
        URL wsdlURL = MobileServices.WSDL_LOCATION;
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // A string with no known protocol, such as a path to a file that does not
                    // exist, throws MalformedURLException here.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The trace is printed and wsdlURL keeps the default, so a bad argument does not
              // stop the run.
              e.printStackTrace();
            }
        }
      
        // Builds the service from the chosen location and name, then asks it for the HTTP port
        // proxy that every call below uses.
        MobileServices ss = new MobileServices(wsdlURL, SERVICE_NAME);
        MobileServicesPortType port = ss.getMobileServicesHttpPort(); 
        
        {
            // Each block follows the same steps: announce the operation, declare its request
            // variable, call the port and print the response. String concatenation prints null for
            // a null response and the response's toString otherwise.
            System.out.println("Invoking reboot...");
            cn.com.renlatix.ns1mobileservices.RebootReq _reboot_rebootReq = null;
            cn.com.renlatix.ns1mobileservices.RebootRes _reboot__return = port.reboot(_reboot_rebootReq);
            System.out.println("reboot.result=" + _reboot__return);


        }
        {
            System.out.println("Invoking queryWifi...");
            cn.com.renlatix.ns1mobileservices.QueryWifiReq _queryWifi_queryWifiReq = null;
            cn.com.renlatix.ns1mobileservices.QueryWifiRes _queryWifi__return = port.queryWifi(_queryWifi_queryWifiReq);
            System.out.println("queryWifi.result=" + _queryWifi__return);


        }
        {
            System.out.println("Invoking getTelPassword...");
            cn.com.renlatix.ns1mobileservices.GetTelPasswordReq _getTelPassword_getTelPasswordReq = null;
            cn.com.renlatix.ns1mobileservices.GetTelPasswordRes _getTelPassword__return = port.getTelPassword(_getTelPassword_getTelPasswordReq);
            System.out.println("getTelPassword.result=" + _getTelPassword__return);


        }
        {
            // Login comes fourth, after reboot, queryWifi and getTelPassword; only the block
            // sequence fixes this order, and main keeps no session state between calls.
            System.out.println("Invoking userLogin...");
            cn.com.renlatix.ns1mobileservices.UserLoginReq _userLogin_userLoginReq = null;
            cn.com.renlatix.ns1mobileservices.UserLoginRes _userLogin__return = port.userLogin(_userLogin_userLoginReq);
            System.out.println("userLogin.result=" + _userLogin__return);


        }
        {
            System.out.println("Invoking nullifyDev...");
            cn.com.renlatix.ns1mobileservices.NullifyDevReq _nullifyDev_nullifyDevReq = null;
            cn.com.renlatix.ns1mobileservices.NullifyDevRes _nullifyDev__return = port.nullifyDev(_nullifyDev_nullifyDevReq);
            System.out.println("nullifyDev.result=" + _nullifyDev__return);


        }
        {
            System.out.println("Invoking queryDevVer...");
            cn.com.renlatix.ns1mobileservices.QueryDevVerReq _queryDevVer_queryDevVerReq = null;
            cn.com.renlatix.ns1mobileservices.QueryDevVerRes _queryDevVer__return = port.queryDevVer(_queryDevVer_queryDevVerReq);
            System.out.println("queryDevVer.result=" + _queryDevVer__return);


        }
        {
            System.out.println("Invoking queryDevAlarm...");
            cn.com.renlatix.ns1mobileservices.QueryDevAlarmReq _queryDevAlarm_queryDevAlarmReq = null;
            cn.com.renlatix.ns1mobileservices.QueryDevAlarmRes _queryDevAlarm__return = port.queryDevAlarm(_queryDevAlarm_queryDevAlarmReq);
            System.out.println("queryDevAlarm.result=" + _queryDevAlarm__return);


        }
        {
            System.out.println("Invoking setWifi...");
            cn.com.renlatix.ns1mobileservices.SetWifiReq _setWifi_setWifiReq = null;
            cn.com.renlatix.ns1mobileservices.SetWifiRes _setWifi__return = port.setWifi(_setWifi_setWifiReq);
            System.out.println("setWifi.result=" + _setWifi__return);


        }
        {
            System.out.println("Invoking upgradeDev...");
            cn.com.renlatix.ns1mobileservices.UpgradeDevReq _upgradeDev_upgradeDevReq = null;
            cn.com.renlatix.ns1mobileservices.UpgradeDevRes _upgradeDev__return = port.upgradeDev(_upgradeDev_upgradeDevReq);
            System.out.println("upgradeDev.result=" + _upgradeDev__return);


        }
        {
            System.out.println("Invoking refreshDev...");
            cn.com.renlatix.ns1mobileservices.RefreshDevReq _refreshDev_refreshDevReq = null;
            cn.com.renlatix.ns1mobileservices.RefreshDevRes _refreshDev__return = port.refreshDev(_refreshDev_refreshDevReq);
            System.out.println("refreshDev.result=" + _refreshDev__return);


        }
        {
            // Logout runs eleventh, between refreshDev and the parameter, alarm, camera and device
            // calls that follow it.
            System.out.println("Invoking userLogout...");
            cn.com.renlatix.ns1mobileservices.UserLogoutReq _userLogout_userLogoutReq = null;
            cn.com.renlatix.ns1mobileservices.UserLogoutRes _userLogout__return = port.userLogout(_userLogout_userLogoutReq);
            System.out.println("userLogout.result=" + _userLogout__return);


        }
        {
            System.out.println("Invoking queryDevParam...");
            cn.com.renlatix.ns1mobileservices.QueryDevParamReq _queryDevParam_queryDevParamReq = null;
            cn.com.renlatix.ns1mobileservices.QueryDevParamRes _queryDevParam__return = port.queryDevParam(_queryDevParam_queryDevParamReq);
            System.out.println("queryDevParam.result=" + _queryDevParam__return);


        }
        {
            System.out.println("Invoking setDevParam...");
            cn.com.renlatix.ns1mobileservices.SetDevParamReq _setDevParam_setDevParamReq = null;
            cn.com.renlatix.ns1mobileservices.SetDevParamRes _setDevParam__return = port.setDevParam(_setDevParam_setDevParamReq);
            System.out.println("setDevParam.result=" + _setDevParam__return);


        }
        {
            System.out.println("Invoking setDevAlarm...");
            cn.com.renlatix.ns1mobileservices.SetDevAlarmReq _setDevAlarm_setDevAlarmReq = null;
            cn.com.renlatix.ns1mobileservices.SetDevAlarmRes _setDevAlarm__return = port.setDevAlarm(_setDevAlarm_setDevAlarmReq);
            System.out.println("setDevAlarm.result=" + _setDevAlarm__return);


        }
        {
            System.out.println("Invoking ptzControl...");
            cn.com.renlatix.ns1mobileservices.PtzControlReq _ptzControl_ptzControlReq = null;
            cn.com.renlatix.ns1mobileservices.PtzControlRes _ptzControl__return = port.ptzControl(_ptzControl_ptzControlReq);
            System.out.println("ptzControl.result=" + _ptzControl__return);


        }
        {
            System.out.println("Invoking getPlayUrl...");
            cn.com.renlatix.ns1mobileservices.GetPlayUrlReq _getPlayUrl_getPlayUrlReq = null;
            cn.com.renlatix.ns1mobileservices.GetPlayUrlRes _getPlayUrl__return = port.getPlayUrl(_getPlayUrl_getPlayUrlReq);
            System.out.println("getPlayUrl.result=" + _getPlayUrl__return);


        }
        {
            // addDev is the last call; once it returns, control reaches the exit below.
            System.out.println("Invoking addDev...");
            cn.com.renlatix.ns1mobileservices.AddDevReq _addDev_addDevReq = null;
            cn.com.renlatix.ns1mobileservices.AddDevRes _addDev__return = port.addDev(_addDev_addDevReq);
            System.out.println("addDev.result=" + _addDev__return);


        }
        // Ends the JVM with status 0 after all seventeen calls have returned; if any call throws,
        // the exception propagates out of main and this line is not reached.
        System.exit(0);
    }

}
