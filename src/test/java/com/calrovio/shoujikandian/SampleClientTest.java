package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.renlatix.ns1mobileservices.MobileServicesPortType;
import cn.com.renlatix.ns1mobileservices.MobileServicesPortType_MobileServicesHttpPort_Client;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import standin.MobileServiceStandIn;

/** Job 23: the generated sample client calls every operation of the service once. */
public class SampleClientTest {

	@Test
	public void everyOperationIsCalledAndAnswered() throws Exception {
		MobileServiceStandIn service = Host.startService();
		// The child's output is read to the end before waitFor, so the child never blocks on a
		// full pipe; the output is also the message of each assertion.
		try {
			// main ends with System.exit, so it runs in a JVM of its own.
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-cp", System.getProperty("java.class.path"),
					MobileServicesPortType_MobileServicesHttpPort_Client.class.getName(), service.address() + "?wsdl")
					.redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertEquals(out, 0, p.waitFor());
			// Each public method of the port-type interface must appear both as invoked and with a
			// printed result.
			for (Method op : MobileServicesPortType.class.getMethods()) {
				assertTrue(out, out.contains("Invoking " + op.getName() + "..."));
				assertTrue(out, out.contains(op.getName() + ".result=cn.com.renlatix.ns1mobileservices."));
			}
		} finally {
			// Stopped in finally so a failed assertion does not leave the service running.
			service.stop();
		}
	}
}
