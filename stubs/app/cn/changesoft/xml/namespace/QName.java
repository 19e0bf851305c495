/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). Only the members the app uses are here.
 */
package cn.changesoft.xml.namespace;

public class QName {
	private final String namespaceURI;
	private final String localPart;

	public QName(String namespaceURI, String localPart) {
		this.namespaceURI = namespaceURI;
		this.localPart = localPart;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getLocalPart() {
		return localPart;
	}
}
