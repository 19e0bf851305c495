package com.calrovio.shoujikandian;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * The host's class loading, a Robolectric plug-in (META-INF/services): the JAX-WS runtime that
 * the app's service client runs on stays outside the sandbox, with the management API that its
 * port proxies name, so a proxy sees one copy of each.
 */
public class HostConfigurer extends AndroidConfigurer {

	public HostConfigurer(ShadowProviders shadowProviders) {
		super(shadowProviders);
	}

	@Override
	public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
		// Keeps Robolectric's Android setup and only adds to it.
		super.configure(builder, interceptors);
		// Classes under org.glassfish. load from the host class loader, once, instead of being
		// instrumented per sandbox.
		builder.doNotAcquirePackage("org.glassfish.");
	}
}
