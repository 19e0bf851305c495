/**
 * Puts every JAXB element mapped in this package into this namespace, qualified.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://www.mobile-services.example/ns1MobileServices/")
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
