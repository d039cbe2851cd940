/*
 * Drives the plug-in's panel buttons and settings dialog through the Gui helpers against a fresh
 * non-expert Host, whose CortexBoard keeps a parameter table and logs every command it receives.
 * Tests that need a filled table read the EEPROM first and then clear the log, so later assertions
 * see only their own commands. Assertions compare board log entries of the form
 * "[code:name:value]", table cells (column 0 name, 1 EEPROM or new value, 2 factory, 3 RAM, 4
 * help) and the plug-in's settingList.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cortex.CortexBoard;
import gebe.Host;
import gebe.Utilities;

/** The device jobs: the panel's buttons, through the plug-in and the host's port, to the controller stand-in. */
public class DeviceJobsTest {
	private Host host;
	private GEBE_UserSettingsCortex plugin;

	@Before
	public void start() throws Exception {
		// Builds the Host on the event thread without expert configuration and registers it, so
		// stop() can dispose its frame.
		host = Gui.start(false);
		plugin = Gui.plugin(host);
	}

	@After
	public void stop() {
		Gui.disposeAll();
	}

	/**
	 * get() throws if the board has no parameter of that name, so a mistyped name fails the test
	 * at once.
	 */
	private CortexBoard.Parameter device(String name) {
		return host.board.table.stream().filter(p -> p.name.equals(name)).findFirst().get();
	}

	/**
	 * Clearing the log after the read means each test's log assertions count only the commands its
	 * own steps send.
	 */
	private void readEeprom() throws Exception {
		Gui.pressAndWait(host, "Read EEPROM Settings");
		host.board.log.clear();
	}

	@Test
	public void readEepromListsParametersAndChainsHelpText() throws Exception {
		// Setting the board's value directly changes what the next read answers, without logging
		// any command.
		device("10,6").eeprom = "1:2:3";
		Gui.pressAndWait(host, "Read EEPROM Settings");
		// Per the board's READS map, request 12 answers the (UEEP) records and request 15 answers
		// the flags records with their help text, so an EEPROM read costs two requests.
		assertEquals(Arrays.asList("[12:0,0:0]", "[15:0,0:0]"), host.board.log);
		// There are nine rows, yet settingList.get(9) exists in a later test, because the switch
		// "35,1" stays in the list but is hidden from the table.
		assertEquals(9, Gui.panel(host).model.getRowCount());
		assertEquals("10,1", Gui.cell(host, 0, 0));
		assertEquals("19200", Gui.cell(host, 0, 1));
		// An undefined EEPROM value comes back as a "(UEEP) replaces:name:" record with an empty
		// value, so the cell is empty and the entry's comment says so.
		assertEquals("", Gui.cell(host, 2, 1));
		assertEquals("1:2:3", Gui.cell(host, 5, 1));
		assertEquals("Baud rate: 9600, 19200 or 38400", Gui.cell(host, 0, 4));
		assertEquals("EEPROM-Value: not defined", plugin.containerEEPROMParameter.settingList.get(2).strComment);
		// The flags record from request 15 supplies strFlags.
		assertEquals("r/o", plugin.containerEEPROMParameter.settingList.get(3).strFlags);
		assertTrue(plugin.dia.getProgButton().isEnabled());
		assertTrue(plugin.dia.getProgButtonOnlyChanged().isEnabled());
	}

	/**
	 * RAM read (request 11) fills only column 3; column 2 stays empty until the factory read
	 * (request 13).
	 */
	@Test
	public void readRamAndFactoryFillTheirColumns() throws Exception {
		readEeprom();
		device("10,1").ram = "38400";
		device("10,2").ram = "0:1";
		device("10,2").factory = "1:2";
		Gui.pressAndWait(host, "Read RAM Settings");
		assertEquals("38400", Gui.cell(host, 0, 3));
		assertEquals("0:1", Gui.cell(host, 1, 3));
		assertEquals("", Gui.cell(host, 0, 2));
		Gui.pressAndWait(host, "Read Factory Settings");
		assertEquals("9600", Gui.cell(host, 0, 2));
		assertEquals("GCT-4711", Gui.cell(host, 3, 2));
		assertEquals("1:2", Gui.cell(host, 1, 2));
		// The two logged requests show that each read sends one request.
		assertEquals(Arrays.asList("[11:0,0:0]", "[13:0,0:0]"), host.board.log);
	}

	@Test
	public void readAllFillsEveryColumnInOneRead() throws Exception {
		// Request 16 makes the board answer UEEP, URAM, FACT, FIRM and flags records in one reply,
		// so a single request fills every column.
		Gui.pressAndWait(host, "Read All");
		assertEquals(Arrays.asList("[16:0,0:0]"), host.board.log);
		assertEquals(9, Gui.panel(host).model.getRowCount());
		assertEquals(Arrays.asList("10,1", "19200", "9600", "19200", "Baud rate: 9600, 19200 or 38400"), Gui.panel(host).model.getDataVector().get(0));
		USetting first = plugin.containerEEPROMParameter.settingList.get(0);
		// The FIRM record lands in firmwareSettings, which has no table column.
		assertEquals("9600", first.firmwareSettings);
		assertEquals("u_w", first.strFlags);
		assertEquals("", Gui.cell(host, 2, 1));
		assertTrue(plugin.dia.getProgButton().isEnabled());
	}

	@Test
	public void editOneSettingStoresTheNewValue() throws Exception {
		readEeprom();
		// Row 0 is "10,1". The double-click opens the modal dialog later on the event thread, and
		// shown waits up to five seconds for it.
		Gui.doubleClick(host, 0);
		SettingsParameterDialog dialog = Gui.shown(SettingsParameterDialog.class);
		Gui.edt(() -> {
			dialog.getJTextFieldEEPROMValue().setText("38400");
			return null;
		});
		// OK stores the field in newValue, sets change and updates column 1, but sends nothing to
		// the board.
		Gui.press(dialog, "OK");
		USetting set = plugin.containerEEPROMParameter.settingList.get(0);
		assertEquals("38400", set.newValue);
		assertTrue(set.change);
		assertEquals("38400", Gui.cell(host, 0, 1));
		assertTrue(host.board.log.isEmpty());
	}

	@Test
	public void directCommandsReachTheDeviceWrappedUnlessExpertModeIsOn() throws Exception {
		readEeprom();
		Gui.doubleClick(host, 1);
		SettingsParameterDialog dialog = Gui.shown(SettingsParameterDialog.class);
		// The RAM field has no getter, so it is read by reflection.
		JTextField ram = Gui.field(dialog, "jTextFieldRAMValue");
		Gui.edt(() -> {
			dialog.getJTextFieldEEPROMValue().setText("5");
			ram.setText("9");
			return null;
		});
		Gui.press(dialog, "Program the Parameter direct");
		// Without expert mode on the device, a direct write (code 1 sets EEPROM) is wrapped by RAM
		// writes (code 2) of "35,1", first to T and then to F.
		assertEquals(Arrays.asList("[2:35,1:T]", "[1:10,2:5]", "[2:35,1:F]"), host.board.log);
		Gui.press(dialog, "Program+Activate the Parameter direct");
		Gui.press(dialog, "Activate the Parameter direct");
		// Each direct press logs three entries: Program+Activate sits at indices 3 to 5 with code
		// 3 in the middle, setting EEPROM and RAM.
		assertEquals("[3:10,2:5]", host.board.log.get(4));
		// Activate occupies indices 6 to 8 and writes the RAM field's 9 with code 2.
		assertEquals("[2:10,2:9]", host.board.log.get(7));
		Gui.press(dialog, "Erase Value");
		Gui.answer("Erase");
		// Erase runs only after the confirmation is answered "Erase"; its code 4 makes the board's
		// EEPROM value null.
		assertEquals("[4:10,2]", host.board.log.get(10));
		Gui.press(dialog, "Cancel");
		assertNull(device("10,2").eeprom);
		Gui.pressAndWait(host, "Read RAM Settings");
		// The RAM cell still shows the 9 from the activate step.
		assertEquals("9", Gui.cell(host, 1, 3));

		// Putting "35,1" to T in RAM and reading everything turns expert mode on, so the following
		// direct write is sent bare, with no wrapping.
		device("35,1").ram = "T";
		Gui.pressAndWait(host, "Read All");
		host.board.log.clear();
		Gui.doubleClick(host, 0);
		SettingsParameterDialog expert = Gui.shown(SettingsParameterDialog.class);
		Gui.press(expert, "Program the Parameter direct");
		Gui.press(expert, "Cancel");
		assertEquals(Arrays.asList("[1:10,1:19200]"), host.board.log);
	}

	@Test
	public void programSettingsWritesTheStreamAndSendsIt() throws Exception {
		readEeprom();
		USetting set = plugin.containerEEPROMParameter.settingList.get(0);
		// Marks the first entry changed, as the dialog's OK would.
		set.newValue = "38400";
		set.change = true;
		Gui.press(host.frame, "Program Settings");
		String stream = "\u001e[0:10,1:38400]\u001e[2:10,2:2]\u001e[5:10,0]\u001e[0:41,3:1]\u001e[5:41,0]";
		File plain = new File(Gui.DATA_DIR, "Cortex/CortexUserSettings.temp");
		assertEquals(stream, new String(Files.readAllBytes(plain.toPath()), "UTF-8"));
		byte[] encrypted = Files.readAllBytes(new File(plain.getPath() + ".enc.bin").toPath());
		// The .enc.bin file beside the plain one holds Utilities.toEncryptedCommand of the same
		// bytes.
		assertTrue(Arrays.equals(Utilities.toEncryptedCommand(stream.getBytes("UTF-8")), encrypted));
		assertEquals(Arrays.asList("[0:10,1:38400]", "[2:10,2:2]", "[5:10,0]", "[0:41,3:1]", "[5:41,0]"), host.board.log);
		Gui.pressAndWait(host, "Read EEPROM Settings");
		assertEquals("38400", Gui.cell(host, 0, 1));
	}

	@Test
	public void programOnlyChangedSendsChangedEntriesOrWarns() throws Exception {
		readEeprom();
		// With no entry changed, the plug-in sends nothing and shows a message that answer(0)
		// closes.
		Gui.press(host.frame, "Program only changed values");
		assertEquals("Program Settings: No data to send?!", Gui.answer(0));
		assertTrue(host.board.log.isEmpty());
		// Index 9 is "41,3": the hidden switch shifts list indices one past table rows after it.
		USetting set = plugin.containerEEPROMParameter.settingList.get(9);
		set.newValue = "0";
		set.change = true;
		Gui.press(host.frame, "Program only changed values");
		// Only the changed entry and the close of its module 41 are sent.
		assertEquals(Arrays.asList("[0:41,3:0]", "[5:41,0]"), host.board.log);
		assertEquals("0", device("41,3").eeprom);
	}

	@Test
	public void rebootLetsRamTakeTheEepromValues() throws Exception {
		readEeprom();
		device("10,1").eeprom = "38400";
		Gui.press(host.frame, "Reboot");
		assertEquals(Arrays.asList("reboot"), host.board.log);
		Gui.pressAndWait(host, "Read RAM Settings");
		assertEquals("38400", Gui.cell(host, 0, 3));
		// Row 2 has no EEPROM value, so its RAM takes the factory value "0".
		assertEquals("0", Gui.cell(host, 2, 3));
	}

	@Test
	public void eraseAllAsksFirstAndCancelSendsNothing() throws Exception {
		Gui.press(host.frame, "EEPROM: Erase all");
		Gui.answer("Cancel");
		assertTrue(host.board.log.isEmpty());
		Gui.press(host.frame, "EEPROM: Erase all");
		Gui.answer("Erase");
		// Code 4 with name "0,0" matches every parameter on the board, so all EEPROM values become
		// null.
		assertEquals(Arrays.asList("[4:0,0]"), host.board.log);
		assertTrue(host.board.table.stream().allMatch(p -> p.eeprom == null));
	}

	@Test
	public void busyGuardRefusesDeviceButtonsWhileAReadRuns() throws Exception {
		// Both clicks run inside one queued event, so Reboot is pressed while the EEPROM read's
		// timer is still running, and the guard refuses it with a message.
		javax.swing.SwingUtilities.invokeLater(() -> {
			Gui.button(host.frame, "Read EEPROM Settings").doClick();
			Gui.button(host.frame, "Reboot").doClick();
		});
		assertEquals("this function is not finished: timerGetEEPROMParameter is running", Gui.answer(0));
		assertFalse(host.board.log.contains("reboot"));
	}
}
