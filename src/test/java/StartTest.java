/*
 * Starts a non-expert and an expert host the way the host does, and checks the window title, the
 * five table columns and the read button. M41 is visible only with expert configuration.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import gebe.Host;

/** The plug-in, started as the host's start starts it, shows its panel. */
public class StartTest {
	@Test
	public void panelShowsTableAndButtonsAndM41OnlyWithExpertConfiguration() throws Exception {
		Host host = Gui.start(false);
		Host expert = Gui.start(true);
		// With no @After in this class, finally disposes both windows even when an assertion
		// fails.
		try {
			UserSettingsCortexPanel panel = (UserSettingsCortexPanel) host.plugin.getGUI();
			assertTrue(panel.isShowing());
			assertEquals("User Cortex Settings Builder", host.frame.getTitle());
			assertEquals(5, panel.dataTable.getColumnCount());
			assertNotNull(Gui.button(panel, "Read EEPROM Settings"));
			assertFalse(Gui.button(panel, "M41").isVisible());
			assertTrue(Gui.button(expert.plugin.getGUI(), "M41").isVisible());
		} finally {
			Gui.disposeAll();
		}
	}
}
