/*
 * Stand-in for the host application's XML reader base (package gebe): a SAX handler that hands element
 * names, attributes and text to its subclass.
 */
package gebe;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class AbstractXmlContent extends DefaultHandler {
	protected final GebeData data;

	public AbstractXmlContent(GebeData data) {
		this.data = data;
	}

	public abstract void startTag(String name, Attributes attributes) throws SAXException;

	public abstract void endTag(String name) throws SAXException;

	public abstract void text(char[] ch, int start, int length);

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		startTag(qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		endTag(qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text(ch, start, length);
	}
}
