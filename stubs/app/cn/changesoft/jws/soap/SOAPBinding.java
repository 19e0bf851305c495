/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). Only the members the app uses are here.
 */
package cn.changesoft.jws.soap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SOAPBinding {
	ParameterStyle parameterStyle();

	/** BARE: the request object itself is the body element. */
	enum ParameterStyle {
		BARE
	}
}
