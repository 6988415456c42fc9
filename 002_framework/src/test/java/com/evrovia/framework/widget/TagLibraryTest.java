/*
 * Checks the tag library descriptor against the compiled tag handlers, and checks the template
 * paths in the sources against the class path. The first test maps each TLD tag-class to its
 * attribute names. It compares the map's keys with the Tag classes found under BodyTag's class
 * directory, and each value with that class's setters.
 */
package com.evrovia.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
		// A TreeSet drops repeated names, so two tags sharing a name leave it smaller than the tag
		// count.
		Set<String> names = new TreeSet<>();
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			// text reads the first descendant name element, which is the tag's own name only while
			// it comes before the attribute elements.
			names.add(text(tag, "name"));
			Set<String> attributes = new TreeSet<>();
			NodeList attributeNames = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attributeNames.getLength(); j++) {
				attributes.add(text((Element) attributeNames.item(j), "name"));
			}
			declared.put(text(tag, "tag-class"), attributes);
		}
		assertEquals(tags.getLength(), names.size());
		// A Tag class with no declaration fails this check, and so does a declared class that is
		// not found.
		assertEquals(tagClasses(), declared.keySet());
		for (Map.Entry<String, Set<String>> tag : declared.entrySet()) {
			// Class.forName throws when a declared class does not load.
			assertEquals(tag.getKey(), setters(Class.forName(tag.getKey())), tag.getValue());
		}
	}

	/** Every template path written in the Java sources is a resource of the jar, spelled the same. */
	@Test
	public void everyTemplateTheCodeNamesExists() throws Exception {
		Pattern quoted = Pattern.compile("\"(template/[^\"]+)\"");
		Set<String> paths = new TreeSet<>();
		// The path resolves against the working directory, so the test has to run from the module
		// directory.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				if (file.toString().endsWith(".java")) {
					Matcher path = quoted.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
					while (path.find()) {
						paths.add(path.group(1));
					}
				}
			}
		}
		// Without this check, finding no sources would let the loop below pass without checking
		// anything.
		assertFalse(paths.isEmpty());
		for (String path : paths) {
			assertNotNull(path, getClass().getClassLoader().getResource(path));
		}
	}

	private static Set<String> tagClasses() throws Exception {
		// Files.walk needs this code source to be a directory.
		Path root = Paths.get(BodyTag.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Set<String> classes = new TreeSet<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = root.relativize(file).toString().replace('\\', '/');
				if (name.endsWith(".class") && !name.contains("$")) {
					// Drops the six characters of .class, so
					// com/evrovia/framework/widget/BodyTag.class becomes
					// com.evrovia.framework.widget.BodyTag.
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
			// Keeps writable properties whose setter is declared in a com.evrovia class, so
			// setters inherited unchanged from the servlet API base classes are not expected.
			// pageContext is left out because the container sets it through setPageContext.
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
