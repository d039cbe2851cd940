/*
 * Covers New Settings, saving and loading the XML settings file, the M41 export, sendFile and
 * UValueDialog. Each test starts its own hosts and keeps its files in a TemporaryFolder, which is
 * removed after the test. settings() flattens each USetting to
 * "name|newValue|flags|comment|help|change", so whole lists can be compared.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import gebe.Host;
import gebe.Utilities;

/** New settings, files, M41, sendFile and the number dialog. */
public class FileJobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@After
	public void stop() {
		Gui.disposeAll();
	}

	private static List<String> settings(GEBE_UserSettingsCortex plugin) {
		List<String> list = new ArrayList<String>();
		for (USetting s : plugin.containerEEPROMParameter.settingList) {
			list.add(s.name + "|" + s.newValue + "|" + s.strFlags + "|" + s.strComment + "|" + s.strHelpText + "|" + s.change);
		}
		return list;
	}

	private File xml(String settings) throws Exception {
		File file = folder.newFile();
		// Wraps a settings fragment in the GeBE root element as UTF-8.
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GeBE>" + settings + "</GeBE>").getBytes("UTF-8"));
		return file;
	}

	@Test
	public void newSettingsEmptiesTableAndContainer() throws Exception {
		Host host = Gui.start(false);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		// New Settings empties the table, both lists and disables both program buttons.
		Gui.press(host.frame, "New Settings");
		assertEquals(0, Gui.panel(host).model.getRowCount());
		assertTrue(plugin.containerEEPROMParameter.settingList.isEmpty());
		assertTrue(plugin.containerList.isEmpty());
		assertFalse(plugin.dia.getProgButton().isEnabled());
		assertFalse(plugin.dia.getProgButtonOnlyChanged().isEnabled());
	}

	@Test
	public void savedSettingsLoadBackTheSameFromTheButtonsAndTheHostsCalls() throws Exception {
		Host host = Gui.start(false);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		plugin.containerEEPROMParameter.settingList.get(0).newValue = "38400";
		plugin.containerEEPROMParameter.settingList.get(0).change = true;
		// This help text holds quotes, < and &, which XML must escape, so the round trip checks
		// they come back unchanged.
		plugin.containerEEPROMParameter.settingList.get(1).strHelpText = "Darkness: \"0\" < 15 & more";
		List<String> read = settings(plugin);
		File file = new File(folder.getRoot(), "saved.xml");
		Gui.press(host.frame, "Save to File");
		Gui.choose(file);

		// A second host loads the file, so the values can only come from the file.
		Host other = Gui.start(false);
		GEBE_UserSettingsCortex loader = Gui.plugin(other);
		Gui.press(other.frame, "Load from File");
		Gui.choose(file);
		List<String> loaded = settings(loader);
		assertEquals(read.size(), loaded.size());
		for (int i = 0; i < read.size(); i++) {
			// The trailing change flag is stripped, because load sets it from the value, not from
			// what was saved.
			assertEquals(read.get(i).replaceAll("\\|(true|false)$", ""), loaded.get(i).replaceAll("\\|(true|false)$", ""));
		}
		assertEquals("38400", Gui.cell(other, 0, 1));
		// Nine rows again: the hidden switch survives the round trip.
		assertEquals(9, Gui.panel(other).model.getRowCount());
		assertTrue(loader.dia.getProgButton().isEnabled());
		assertTrue(loader.dia.getProgButtonOnlyChanged().isEnabled());

		File again = new File(folder.getRoot(), "again.xml");
		// save returns a String, so it serves as the Callable directly; load returns nothing,
		// hence the "return null" wrappers.
		Gui.edt(() -> loader.save(again.getPath()));
		Gui.edt(() -> {
			plugin.load(again.getPath());
			return null;
		});
		// Saving from the loader and loading into the first plug-in gives the same list, change
		// flags included.
		assertEquals(loaded, settings(plugin));
	}

	@Test
	public void loadMarksOnlyNonEmptyValuesChangedAndKeepsTheTableWithoutASettingsBlock() throws Exception {
		Host host = Gui.start(false);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		// Block "a" gives its values as a value attribute, empty for "10,3", and for "10,2" as
		// element text.
		File file = xml("<cortexusersettings name=\"a\"><setting name=\"10,1\" value=\"5\" flags=\"u_w\" comment=\"\" help=\"\"></setting>"
				+ "<setting name=\"10,3\" value=\"\" flags=\"u_w\" comment=\"\" help=\"\"></setting>"
				+ "<setting name=\"10,2\" flags=\"u_a\" comment=\"\" help=\"\">7</setting></cortexusersettings>"
				+ "<cortexusersettings name=\"b\"><setting name=\"99,9\" value=\"1\" flags=\"\" comment=\"\" help=\"\"></setting></cortexusersettings>");
		Gui.edt(() -> {
			plugin.load(file.getPath());
			return null;
		});
		List<String> loaded = settings(plugin);
		// A non-empty value marks the entry changed; an empty one does not.
		assertEquals(Arrays.asList("10,1|5|u_w|||true", "10,3||u_w|||false"), loaded.subList(0, 2));
		assertEquals("7", plugin.containerEEPROMParameter.settingList.get(2).newValue);
		Gui.edt(() -> {
			// A file without any settings block leaves the list and the table as they were.
			plugin.load(xml("").getPath());
			return null;
		});
		assertEquals(loaded, settings(plugin));
		assertEquals(3, Gui.panel(host).model.getRowCount());
	}

	@Test
	public void ramAndFactoryReadsAfterALoadFillTheLoadedRowsAndEnd() throws Exception {
		Host host = Gui.start(false);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		File file = xml("<cortexusersettings name=\"a\"><setting name=\"10,1\" value=\"5\" flags=\"u_w\" comment=\"\" help=\"\"></setting></cortexusersettings>");
		Gui.edt(() -> {
			plugin.load(file.getPath());
			return null;
		});
		Gui.pressAndWait(host, "Read RAM Settings");
		Gui.pressAndWait(host, "Read Factory Settings");
		// After the load, the reads fill the loaded row: the loaded value "5", factory, RAM and
		// the empty help from the file.
		assertEquals(Arrays.asList("10,1", "5", "9600", "19200", ""), Gui.panel(host).model.getDataVector().get(0));
		// The host's idle time is back to 10 once the reads have ended.
		assertEquals(10, host.data.iThreadReadIdleTime);
	}

	@Test
	public void m41WritesModule41CommandsEncryptedOrSaysNoneFound() throws Exception {
		// Expert configuration is needed because only then is the M41 button visible.
		Host host = Gui.start(true);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		File file = new File(folder.getRoot(), "m41.bin");
		Gui.press(host.frame, "M41");
		Gui.choose(file);
		// Each module-41 entry becomes a code-1 write with its EEPROM value, and the file holds
		// the encrypted bytes.
		byte[] plain = "\u001e[1:41,1:120]\u001e[1:41,2:8]\u001e[1:41,3:1]".getBytes("UTF-8");
		assertArrayEquals(Utilities.toEncryptedCommand(plain), Files.readAllBytes(file.toPath()));
		Gui.press(host.frame, "New Settings");
		// With the list empty, no file dialog appears; a message that answer(0) closes takes its
		// place.
		Gui.press(host.frame, "M41");
		assertEquals("no M41 found!", Gui.answer(0));
	}

	@Test
	public void sendFileHandsTheFilesBytesToTheDevice() throws Exception {
		Host host = Gui.start(false);
		File file = folder.newFile();
		// The board ignores whatever follows ']' in a command, so the CRLF between commands is
		// harmless.
		Files.write(file.toPath(), "\u001e[0:10,1:4800]\r\n\u001e[2:10,2:3]".getBytes("UTF-8"));
		Gui.edt(() -> {
			Gui.plugin(host).sendFile(file.getPath());
			return null;
		});
		assertEquals(Arrays.asList("[0:10,1:4800]", "[2:10,2:3]"), host.board.log);
		// table.get(0) is "10,1", whose EEPROM value the code-0 write set.
		assertEquals("4800", host.board.table.get(0).eeprom);
	}

	@Test
	public void numberDialogMovesSliderFieldAndButtonsTogether() throws Exception {
		UValueDialog dialog = Gui.edt(() -> new UValueDialog(null, "value", 0, 255, 10));
		// The dialog is shown later because it is modal and would block the test.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		Gui.shown(UValueDialog.class);
		JTextField text = Gui.field(dialog, "textField");
		JSlider slider = Gui.field(dialog, "slider");
		Gui.edt(() -> {
			text.setText("775");
			return null;
		});
		// An empty round trip lets the events queued by the text change run before checking; 775
		// is clamped to the maximum 255.
		Gui.edt(() -> null);
		assertEquals(255, slider.getValue());
		assertEquals("255", text.getText());
		Gui.edt(() -> {
			text.setText("100");
			return null;
		});
		// ">>" adds one (100 to 101) and each "<<" subtracts one, ending at 99 in both slider and
		// field.
		Gui.press(dialog, ">>");
		assertEquals("101", text.getText());
		Gui.press(dialog, "<<");
		Gui.press(dialog, "<<");
		assertEquals(99, slider.getValue());
		assertEquals("99", text.getText());
		Gui.press(dialog, "OK");
		assertFalse(dialog.isVisible());
		assertEquals(99, dialog.getResult());
		dialog.dispose();
	}
}
