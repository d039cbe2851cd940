/*
 * Stand-in for the host application's helpers (package gebe). toEncryptedCommand is NOT the printer
 * maker's cipher, which is not to be had: it is a plain stand-in that changes every byte reversibly.
 */
package gebe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Utilities {
	public static final String fileSep = File.separator;
	public static final String linefeed = System.lineSeparator();

	/** ASCII control names, each at the index of its byte value. */
	private static final List<String> CONTROL_NAMES = Arrays.asList("NUL", "SOH", "STX", "ETX", "EOT", "ENQ", "ACK",
			"BEL", "BS", "HT", "LF", "VT", "FF", "CR", "SO", "SI", "DLE", "DC1", "DC2", "DC3", "DC4", "NAK", "SYN",
			"ETB", "CAN", "EM", "SUB", "ESC", "FS", "GS", "RS", "US");

	public static String spaces(int level) {
		return "  ".repeat(level);
	}

	public static byte[] readData(String file) throws IOException {
		return Files.readAllBytes(Paths.get(file));
	}

	public static void writeData(String file, byte[] data) throws IOException {
		Files.write(Paths.get(file), data);
	}

	/** "<1Eh>" gives the byte 1E, "<RS>" its control byte; every other character stands as it is. */
	public static byte[] toBinaerString(String s) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c != '<') {
				out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
				i++;
				continue;
			}
			int end = s.indexOf('>', i);
			if (end < 0) {
				throw new IOException("unclosed token at " + i + ": " + s);
			}
			String token = s.substring(i + 1, end);
			if (token.matches("[0-9A-Fa-f]{2}h")) {
				out.write(Integer.parseInt(token.substring(0, 2), 16));
			} else if (CONTROL_NAMES.contains(token)) {
				out.write(CONTROL_NAMES.indexOf(token));
			} else {
				throw new IOException("malformed token <" + token + ">");
			}
			i = end + 1;
		}
		return out.toByteArray();
	}

	/** Stand-in cipher: each byte XOR 5Ah, so every byte changes and the same call turns it back. */
	public static byte[] toEncryptedCommand(byte[] data) {
		byte[] enc = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			enc[i] = (byte) (data[i] ^ 0x5A);
		}
		return enc;
	}

	public static void gebeXmlParser(String file, DefaultHandler handler) throws SAXException, IOException {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new File(file), handler);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/** Open dialog in dir for files ending in ext; the chosen path, or "" when cancelled. */
	public static String searchFile(String dir, String ext) {
		return choose(dir, ext, "Open");
	}

	public static String saveFile(String dir, String ext) {
		return choose(dir, ext, "Save");
	}

	public static String saveFileAs(String dir, String ext) {
		return choose(dir, ext, "Save as");
	}

	private static String choose(String dir, String ext, String title) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setDialogTitle(title);
		if (!ext.isEmpty()) {
			chooser.setFileFilter(new FileNameExtensionFilter("*." + ext, ext));
		}
		int answer = title.equals("Open") ? chooser.showOpenDialog(null) : chooser.showSaveDialog(null);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getPath() : "";
	}
}
