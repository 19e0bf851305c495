/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). Only the members the app uses are here.
 */
package cn.changesoft.xml.ws;

/** A feature to configure on a port proxy; the stand-in has none that change a call. */
public abstract class WebServiceFeature {
}
