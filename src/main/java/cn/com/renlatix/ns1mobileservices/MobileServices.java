/*
 * JAX-WS client for the mobile services endpoint: it builds a Service whose WSDL address is the
 * string from getWsdlUrl() with "?wsdl" appended, then hands out typed MobileServicesPortType
 * proxies. The address is resolved once at class load into WSDL_LOCATION and again by the
 * no-argument constructor through getUrl(); the other two constructors take the address from the
 * caller.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p class="title">移动服务接口(WebService)</p>
 *<p/>
 * 
 */
@WebServiceClient(name = "MobileServices", targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/", wsdlLocation = "http://203.0.113.58:8080/WsMobile/services/MobileService?wsdl")
public class MobileServices
    extends Service
{
 /**
  * Declared before the static block, so it is already set when that block runs, because static
  * initializers execute in textual order.
  */
 private static KandianMcuUtile mcuUtile=KandianMcuUtile.getInstance();
    public final static QName SERVICE = new QName("http://www.renlatix.com.cn/ns1MobileServices/", "MobileServices");
    public final static QName MobileServicesHttpPort = new QName("http://www.renlatix.com.cn/ns1MobileServices/", "MobileServicesHttpPort");
    public static final URL WSDL_LOCATION;
    
    
    static {
    URL url=null;	
    if (url==null){
       try {
          // If getWsdlUrl() returns null, concatenation yields the text null?wsdl, which has no
          // protocol, so the URL constructor throws MalformedURLException and url stays null.
          url = new URL(mcuUtile.getWsdlUrl()+"?wsdl");
      } catch (MalformedURLException e) {
          e.printStackTrace();
  	}
    }
    if (url==null){
   	    Logger.getLogger(MobileServices.class.getName()).log(Level.INFO,"\u93c3\u72b3\u7876\u6769\u70b4\u5e34\u9352\u7690eb\u93c8\u5d85\u59df");
  	}
    WSDL_LOCATION = url;
    
    }

    public MobileServices(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public MobileServices(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MobileServices() {
        // Resolves the address again on every construction rather than reusing WSDL_LOCATION.
        super(getUrl(), SERVICE);
    }
    
    private static URL getUrl(){
    URL url=null;	
    if (url==null){
       try {
          url = new URL(mcuUtile.getWsdlUrl()+"?wsdl");
      } catch (MalformedURLException e) {
          e.printStackTrace();
  	}
    }
    if (url==null){
   	    Logger.getLogger(MobileServices.class.getName()).log(Level.INFO,"\u93c3\u72b3\u7876\u6769\u70b4\u5e34\u9352\u7690eb\u93c8\u5d85\u59df");
  	}
	return url;	
    }

    /**
     * 返回 MobileServicesPortType
     * 
     * @return
     *     返回MobileServicesPortType
     */
    @WebEndpoint(name = "MobileServicesHttpPort")
    public MobileServicesPortType getMobileServicesHttpPort() {
        // Returns a proxy implementing MobileServicesPortType bound to the MobileServicesHttpPort
        // port of the loaded WSDL.
        return super.getPort(MobileServicesHttpPort, MobileServicesPortType.class);
    }

    /**
     * 
     * @param features
     *     要在代理上配置的特性
     * @return
     *     返回MobileServicesPortType
     */
    @WebEndpoint(name = "MobileServicesHttpPort")
    public MobileServicesPortType getMobileServicesHttpPort(WebServiceFeature... features) {
        return super.getPort(MobileServicesHttpPort, MobileServicesPortType.class, features);
    }

}
