/*
 * Stand-in for the printer's controller board ("Cortex") on the host's port; not the real firmware.
 * It holds a parameter table loaded from a text file (see table.txt beside it), answers the read
 * requests with frames and applies the writes, as ../shared/device-protocol.md describes them, and
 * logs each command it gets.
 */
package cortex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.CRC32;

public class CortexBoard {
	private static final Logger LOG = Logger.getLogger("cortex");
	/** The read requests, each with the kinds of records it answers, in that order. */
	private static final Map<String, String[]> READS = Map.of("11", new String[] {"(URAM)"}, "12", new String[] {"(UEEP)"},
			"13", new String[] {"(FACT)"}, "15", new String[] {"flags"}, "16", new String[] {"(UEEP)", "(URAM)", "(FACT)", "(FIRM)", "flags"});

	/** One parameter; eeprom is null where the EEPROM value is not defined. */
	public static class Parameter {
		public String name, flags, factory, eeprom, ram, firmware, help;
	}

	public final List<Parameter> table = new ArrayList<Parameter>();
	/** Every command received, as "[...]" or "reboot". */
	public final List<String> log = new ArrayList<String>();
	private final long started = System.currentTimeMillis();

	/** Lines: name|flags|factory|EEPROM (empty: not defined)|RAM|firmware|help; '#' starts a comment line. */
	public CortexBoard(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", 7);
			Parameter p = new Parameter();
			p.name = f[0];
			p.flags = f[1];
			p.factory = f[2];
			p.eeprom = f[3].isEmpty() ? null : f[3];
			p.ram = f[4];
			p.firmware = f[5];
			p.help = f[6];
			table.add(p);
		}
	}

	/** Takes the bytes sent on the port, applies each command among them and returns the answers. */
	public byte[] receive(byte[] bytes) {
		StringBuilder answer = new StringBuilder();
		for (String cmd : new String(bytes, StandardCharsets.UTF_8).split("\u001e")) {
			if (cmd.startsWith("\u0010\u0000")) {
				logCommand("reboot");
				for (Parameter p : table) {
					p.ram = p.eeprom != null ? p.eeprom : p.factory;
				}
			} else if (cmd.startsWith("[") && cmd.indexOf(']') > 0) {
				answer.append(command(cmd.substring(1, cmd.indexOf(']'))));
			}
		}
		return answer.toString().getBytes(StandardCharsets.UTF_8);
	}

	private void logCommand(String cmd) {
		log.add(cmd);
		LOG.info(cmd);
	}

	/** "code:name:value"; reads answer their records and the end frame, writes answer nothing. */
	private String command(String cmd) {
		logCommand("[" + cmd + "]");
		String[] part = cmd.split(":", 3);
		String name = part.length > 1 ? part[1] : "";
		String value = part.length > 2 ? part[2] : "";
		String[] kinds = READS.get(part[0]);
		if (kinds == null) {
			for (Parameter p : table) {
				if (p.name.equals(name) || (part[0].equals("4") && name.equals("0,0"))) {
					write(p, part[0], value);
				}
			}
			return "";
		}
		StringBuilder answer = new StringBuilder();
		for (String kind : kinds) {
			records(answer, kind);
		}
		return answer.append(frame(29, 3, "end of transfer")).toString();
	}

	private static void write(Parameter p, String code, String value) {
		switch (code) {
		case "0":
		case "1":
			p.eeprom = value;
			break;
		case "2":
			p.ram = value;
			break;
		case "3":
			p.eeprom = value;
			p.ram = value;
			break;
		case "4":
			p.eeprom = null;
			break;
		default: // 5 closes a module: nothing to store
		}
	}

	private void records(StringBuilder answer, String kind) {
		for (Parameter p : table) {
			if (kind.equals("flags")) {
				answer.append(frame(1, 2, p.flags + ":" + p.name + ":" + p.help));
			} else if (kind.equals("(UEEP)") && p.eeprom == null) {
				answer.append(frame(1, 1, "(UEEP) replaces:" + p.name + ":"));
			} else {
				String value = kind.equals("(UEEP)") ? p.eeprom : kind.equals("(URAM)") ? p.ram : kind.equals("(FACT)") ? p.factory : p.firmware;
				answer.append(frame(1, 1, kind + ":" + p.name + ":" + value));
			}
		}
	}

	/** One frame: header with length, time stamp, code and ID, the message padded to 4, and the CRC trailer. */
	public String frame(int code, int id, String message) {
		int length = 24 + message.length();
		String text = String.format("[AI:0x%08X#[0x%08Xms0x%04X%04X: %s", length, System.currentTimeMillis() - started, code, id, message);
		text += " ".repeat((4 - length % 4) % 4);
		CRC32 crc = new CRC32();
		crc.update(text.getBytes(StandardCharsets.UTF_8));
		return text + String.format("]#0x%08X:00]", crc.getValue());
	}
}
