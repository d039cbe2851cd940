/*
 * Tests the rules beneath the device jobs, each on its own host, because one test needs expert
 * configuration; @After disposes every window. parseEeprom feeds hand-built frames to the EEPROM
 * parser on the event thread, between the start and stop resets a real read would perform. open
 * builds a dialog for given flags and reports which fields and buttons it leaves usable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import gebe.Host;

/** The rules under the device jobs: frame parsing, the hidden expert switch, the dialog's flags, the program stream. */
public class DeviceRulesTest {
	@After
	public void stop() {
		Gui.disposeAll();
	}

	/** Parses frames as the EEPROM read does and returns the names it listed. */
	private List<String> parseEeprom(GEBE_UserSettingsCortex plugin, String frames) throws Exception {
		return Gui.edt(() -> {
			// Resets the parser state as a read's start does; the stop call after listing resets
			// it again for the next call.
			plugin.initTimerGetEEPROMParameterVariablenAtStart();
			plugin.strReceiveEEPROMParameter = frames;
			plugin.parseCortexProtokollAsciiEEPROMParameter();
			List<String> names = new ArrayList<String>();
			plugin.containerEEPROMParameter.settingList.forEach(s -> names.add(s.name + "=" + s.oldValue));
			plugin.initTimerGetEEPROMParameterVariablenAtStop();
			return names;
		});
	}

	@Test
	public void parserReadsBothTrailerFormsSkipsCode13AndStopsAtCode29() throws Exception {
		Host host = Gui.start(false);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		String withStatus = host.board.frame(1, 1, "(UEEP):10,2:7");
		// A frame's last 16 characters are the trailer "]#0x", eight hex digits and ":00]", so
		// inserting "0000" just before it builds the second trailer form.
		withStatus = withStatus.substring(0, withStatus.length() - 16) + "0000" + withStatus.substring(withStatus.length() - 16);
		String highCrc = host.board.frame(1, 1, "(UEEP):10,3:9");
		// Replaces the eight CRC digits with FFFFFFFF, a value above Integer.MAX_VALUE, yet "10,3"
		// must still be listed.
		highCrc = highCrc.substring(0, highCrc.length() - 12) + "FFFFFFFF" + highCrc.substring(highCrc.length() - 4);
		// The code-13 frame's record "99,9" must be skipped.
		String frames = host.board.frame(1, 1, "(UEEP):10,1:5") + withStatus + host.board.frame(13, 3, "(UEEP):99,9:1") + highCrc;
		assertEquals(List.of("10,1=5", "10,2=7", "10,3=9"), parseEeprom(plugin, frames));
		// No code-29 frame has arrived yet, so the end flag stays false.
		assertFalse(plugin.bDataTransferEndDetected);
		parseEeprom(plugin, frames + host.board.frame(29, 3, "end"));
		assertTrue(plugin.bDataTransferEndDetected);
	}

	@Test
	public void expertSwitchIsHiddenAndRowsMapPastIt() throws Exception {
		Host host = Gui.start(false);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		for (int row = 0; row < Gui.panel(host).model.getRowCount(); row++) {
			assertFalse("35,1".equals(Gui.cell(host, row, 0)));
		}
		// Row 6 opens "41,1" and row 5 opens "10,6", so rows after the hidden switch map one index
		// past it in the list.
		Gui.doubleClick(host, 6);
		SettingsParameterDialog dialog = Gui.shown(SettingsParameterDialog.class);
		assertEquals("41,1", ((JLabel) Gui.field(dialog, "jLabelModuleNameValue")).getText());
		Gui.press(dialog, "Cancel");
		Gui.doubleClick(host, 5);
		dialog = Gui.shown(SettingsParameterDialog.class);
		assertEquals("10,6", ((JLabel) Gui.field(dialog, "jLabelModuleNameValue")).getText());
		Gui.press(dialog, "Cancel");
	}

	/** The names of the fields that may be edited and the buttons that are enabled. */
	private String open(String flags, boolean expert) throws Exception {
		return Gui.edt(() -> {
			USetting set = new USetting();
			set.strFlags = flags;
			SettingsParameterDialog d = new SettingsParameterDialog(null, set, expert, false);
			StringBuilder open = new StringBuilder();
			for (String name : new String[] {"jTextFieldEEPROMValue", "jButtonEEPROMProgamVerifyDirect", "jButtonEEPROMProgamAndActivateVerifyDirect",
					"jTextFieldRAMValue", "jButtonRAMValueProgramVerifyDirect", "jTextFieldEEPROMFactoryValue",
					"jButtonEEPROMFactoryProgramVerifyDirect", "jButtonEEPROMEraseVerifyDirect", "jButtonOK"}) {
				JComponent c = Gui.field(d, name);
				// Text components count when editable, buttons when enabled.
				if (c instanceof JTextComponent ? ((JTextComponent) c).isEditable() : c.isEnabled()) {
					// Shortens each name, e.g. "jButtonEEPROMProgamVerifyDirect" becomes
					// "EEPROMProgam".
					open.append(name.replaceAll("^jTextField|^jButton|VerifyDirect$", "")).append(' ');
				}
			}
			d.dispose();
			return open.toString().trim();
		});
	}

	@Test
	public void dialogOpensFieldsByFlagAndExpertConfiguration() throws Exception {
		// r/o opens nothing, even with expert configuration.
		assertEquals("", open("r/o", true));
		assertEquals("EEPROMValue EEPROMProgam EEPROMErase OK", open("u_w", false));
		// u_a adds the activate button and the RAM field over u_w.
		assertEquals("EEPROMValue EEPROMProgam EEPROMProgamAndActivate RAMValue RAMValueProgram EEPROMErase OK", open("u_a", false));
		// e_ flags open nothing without expert configuration; with it they open the factory field
		// and program, but not erase.
		assertEquals("", open("e_w", false));
		assertEquals("EEPROMValue EEPROMProgam EEPROMFactoryValue EEPROMFactoryProgram OK", open("e_w", true));
		assertEquals("", open("e_a", false));
		assertEquals("EEPROMValue EEPROMProgam EEPROMProgamAndActivate RAMValue RAMValueProgram EEPROMFactoryValue EEPROMFactoryProgram OK",
				open("e_a", true));
	}

	@Test
	public void expertConfigurationWrapsTheStreamUnlessTheDeviceIsInExpertMode() throws Exception {
		// Expert configuration adds the e_ entries to the stream and wraps it.
		Host host = Gui.start(true);
		GEBE_UserSettingsCortex plugin = Gui.plugin(host);
		Gui.pressAndWait(host, "Read All");
		host.board.log.clear();
		Gui.press(host.frame, "Program Settings");
		// "35,1" is set to T first. Its own list entry, between modules 10 and 41, writes F and
		// closes module 35, and a further F precedes the close of module 41.
		assertEquals(List.of("[2:35,1:T]", "[0:10,1:19200]", "[2:10,2:2]", "[0:10,5:300]", "[2:10,6:60]", "[5:10,0]", "[2:35,1:F]", "[5:35,0]",
				"[0:41,1:120]", "[2:41,2:8]", "[0:41,3:1]", "[2:35,1:F]", "[5:41,0]"), host.board.log);
		// Index 6 is "35,1". A RAM value of T there counts as the device already being in expert
		// mode, so the stream starts with the first write.
		plugin.containerEEPROMParameter.settingList.get(6).ramSettings = "T";
		host.board.log.clear();
		Gui.press(host.frame, "Program Settings");
		assertFalse(host.board.log.contains("[2:35,1:T]"));
		assertEquals("[0:10,1:19200]", host.board.log.get(0));
	}
}
