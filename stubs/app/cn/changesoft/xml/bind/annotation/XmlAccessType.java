/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). Only the members the app uses are here.
 */
package cn.changesoft.xml.bind.annotation;

public enum XmlAccessType {
	FIELD
}
