/*
 * Stand-in for the changesoft SOAP and XML-binding library that the generated service classes
 * were built against (no registry serves it). This is its one marshalling code: SOAP 1.1
 * envelopes whose body element holds a bound object, its fields written in @XmlType propOrder as
 * the elements their @XmlElement names, qualified by the package's @XmlSchema namespace. The
 * client proxy of ChangeWsService and the service stand-in both use it.
 */
package cn.changesoft.ws;

import cn.changesoft.xml.bind.annotation.XmlElement;
import cn.changesoft.xml.bind.annotation.XmlSchema;
import cn.changesoft.xml.bind.annotation.XmlType;
import cn.changesoft.xml.namespace.QName;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SoapCodec {
	public static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private SoapCodec() {
	}

	/** An envelope whose body is value written as the element; a null value gives an empty one. */
	public static byte[] envelope(QName element, Object value) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"")
				.append(ENVELOPE_NS).append("\"><soap:Body><w:").append(element.getLocalPart())
				.append(" xmlns:w=\"").append(escape(element.getNamespaceURI())).append('"');
		if (value != null) {
			sb.append(" xmlns:p=\"").append(escape(namespace(value.getClass()))).append("\">");
			writeFields(sb, value);
		} else {
			sb.append('>');
		}
		sb.append("</w:").append(element.getLocalPart()).append("></soap:Body></soap:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	public static byte[] fault(String reason) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\""
				+ ENVELOPE_NS + "\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode>"
				+ "<faultstring>" + escape(reason) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		return xml.getBytes(StandardCharsets.UTF_8);
	}

	/** The element inside the envelope's body; a SOAP fault there throws with its faultstring. */
	public static Element bodyElement(InputStream in) throws IOException {
		Element envelope;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			envelope = f.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new IOException("not a SOAP message: " + e.getMessage(), e);
		}
		Element body = firstChild(envelope);
		Element content = body == null ? null : firstChild(body);
		if (content == null) {
			throw new IOException("SOAP message without a body element");
		}
		if ("Fault".equals(content.getLocalName()) && ENVELOPE_NS.equals(content.getNamespaceURI())) {
			Element reason = firstChild(content);
			while (reason != null && !"faultstring".equals(reason.getLocalName())) {
				reason = next(reason);
			}
			throw new IOException("SOAP fault: " + (reason == null ? "" : reason.getTextContent()));
		}
		return content;
	}

	/** Reads element into a new instance of type by the same rules that write it. */
	public static <T> T read(Element element, Class<T> type) {
		try {
			T value = type.getDeclaredConstructor().newInstance();
			for (Element child = firstChild(element); child != null; child = next(child)) {
				Field field = fieldFor(type, child.getLocalName());
				if (field == null) {
					continue;
				}
				if (List.class.isAssignableFrom(field.getType())) {
					@SuppressWarnings("unchecked")
					List<Object> list = (List<Object>) field.get(value);
					if (list == null) {
						list = new ArrayList<Object>();
						field.set(value, list);
					}
					Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType())
							.getActualTypeArguments()[0];
					list.add("true".equals(child.getAttributeNS(
							"http://www.w3.org/2001/XMLSchema-instance", "nil")) ? null : readValue(child, item));
				} else {
					field.set(value, readValue(child, field.getType()));
				}
			}
			return value;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot read " + type.getName(), e);
		}
	}

	private static Object readValue(Element e, Class<?> type) {
		String text = e.getTextContent().trim();
		if (type == String.class) {
			return e.getTextContent();
		} else if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		}
		return read(e, type);
	}

	private static void writeFields(StringBuilder sb, Object value) {
		Class<?> type = value.getClass();
		try {
			for (String name : type.getAnnotation(XmlType.class).propOrder()) {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				Object v = field.get(value);
				if (v instanceof List) {
					for (Object item : (List<?>) v) {
						writeElement(sb, field.getAnnotation(XmlElement.class).name(), item);
					}
				} else if (v != null) {
					writeElement(sb, field.getAnnotation(XmlElement.class).name(), v);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot write " + type.getName(), e);
		}
	}

	private static void writeElement(StringBuilder sb, String name, Object v) {
		if (v == null) {
			sb.append("<p:").append(name)
					.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/>");
			return;
		}
		sb.append("<p:").append(name).append('>');
		if (v instanceof String || v instanceof Integer) {
			sb.append(escape(v.toString()));
		} else {
			writeFields(sb, v);
		}
		sb.append("</p:").append(name).append('>');
	}

	private static Field fieldFor(Class<?> type, String elementName) {
		for (Field f : type.getDeclaredFields()) {
			XmlElement xe = f.getAnnotation(XmlElement.class);
			if (xe != null && xe.name().equals(elementName)) {
				f.setAccessible(true);
				return f;
			}
		}
		return null;
	}

	private static String namespace(Class<?> type) {
		try {
			Class<?> info = Class.forName(type.getPackage().getName() + ".package-info", false,
					type.getClassLoader());
			return info.getAnnotation(XmlSchema.class).namespace();
		} catch (ClassNotFoundException e) {
			return "";
		}
	}

	private static Element firstChild(Node n) {
		Node c = n.getFirstChild();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
			c = c.getNextSibling();
		}
		return (Element) c;
	}

	private static Element next(Node n) {
		Node c = n.getNextSibling();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
			c = c.getNextSibling();
		}
		return (Element) c;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
