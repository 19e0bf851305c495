/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). getPort gives a proxy of the port interface whose
 * every call is a SOAP 1.1 POST to the service address, marshalled by SoapCodec.
 */
package cn.changesoft.ws;

import cn.changesoft.jws.WebParam;
import cn.changesoft.xml.namespace.QName;
import cn.changesoft.xml.ws.WebServiceFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChangeWsService {
	private final URL wsdlLocation;

	protected ChangeWsService(URL wsdlLocation, QName serviceName) {
		this.wsdlLocation = wsdlLocation;
	}

	protected <T> T getPort(QName portName, Class<T> serviceEndpointInterface) {
		final String address = wsdlLocation.toString().replaceFirst("\\?.*$", "");
		InvocationHandler call = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					return method.invoke(this, args);
				}
				WebParam param = (WebParam) method.getParameterAnnotations()[0][0];
				byte[] request = SoapCodec.envelope(
						new QName(param.targetNamespace(), param.name()), args[0]);
				return SoapCodec.read(post(address, request), method.getReturnType());
			}
		};
		return serviceEndpointInterface.cast(Proxy.newProxyInstance(
				serviceEndpointInterface.getClassLoader(), new Class<?>[] {serviceEndpointInterface}, call));
	}

	protected <T> T getPort(QName portName, Class<T> serviceEndpointInterface,
			WebServiceFeature... features) {
		return getPort(portName, serviceEndpointInterface);
	}

	private static org.w3c.dom.Element post(String address, byte[] request) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"\"");
			try (OutputStream out = c.getOutputStream()) {
				out.write(request);
			}
			int code = c.getResponseCode();
			InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + code + " from " + address);
			}
			try {
				org.w3c.dom.Element body = SoapCodec.bodyElement(in);
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code + " from " + address);
				}
				return body;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
