package com.evrovia.framework.widget;

import static org.junit.Assert.assertEquals;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The TLD that JSPs of any web application load from the jar.
 */
public class TagLibraryTest {

	/**
	 * Every tag class of the jar is declared once, loads, and is given exactly the attributes its
	 * own setters take (names as java.beans derives them, which is how a JSP container matches
	 * them).
	 */
	@Test
	public void tldDeclaresEveryTagWithItsSetters() throws Exception {
		NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/META-INF/evrovia.tld")).getElementsByTagName("tag");
		Map<String, Set<String>> declared = new TreeMap<>();
		Set<String> names = new TreeSet<>();
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			names.add(text(tag, "name"));
			Set<String> attributes = new TreeSet<>();
			NodeList attributeNames = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attributeNames.getLength(); j++) {
				attributes.add(text((Element) attributeNames.item(j), "name"));
			}
			declared.put(text(tag, "tag-class"), attributes);
		}
		assertEquals(tags.getLength(), names.size());
		assertEquals(tagClasses(), declared.keySet());
		for (Map.Entry<String, Set<String>> tag : declared.entrySet()) {
			assertEquals(tag.getKey(), setters(Class.forName(tag.getKey())), tag.getValue());
		}
	}

	static Set<String> tagClasses() throws Exception {
		Path root = Paths.get(BodyTag.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Set<String> classes = new TreeSet<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = root.relativize(file).toString().replace('\\', '/');
				if (name.endsWith(".class") && !name.contains("$")) {
					name = name.substring(0, name.length() - 6).replace('/', '.');
					if (Tag.class.isAssignableFrom(Class.forName(name))) {
						classes.add(name);
					}
				}
			}
		}
		return classes;
	}

	private static Set<String> setters(Class<?> type) throws Exception {
		Set<String> names = new TreeSet<>();
		for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
			if (property.getWriteMethod() != null && !"pageContext".equals(property.getName())
					&& property.getWriteMethod().getDeclaringClass().getName().startsWith("com.evrovia.")) {
				names.add(property.getName());
			}
		}
		return names;
	}

	private static String text(Element parent, String child) {
		return parent.getElementsByTagName(child).item(0).getTextContent().trim();
	}
}
