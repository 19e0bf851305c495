/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). Only the members the app uses are here.
 */
package cn.changesoft.xml.ws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WebEndpoint {
	String name();
}
