/*
 * Stand-in for the host application's plug-in base class (package gebe). The real host is not here;
 * this holds only what the plug-in GEBE_UserSettingsCortex overrides and uses.
 */
package gebe;

import javax.swing.JComponent;

public abstract class AbstractToolboxPlugin {
	/** Set by the host before start(). */
	public GebeData data;

	public abstract boolean isStatusMessage();
	public abstract String getDescription();
	public abstract JComponent getGUI();
	public abstract String getId();
	public abstract String getMenuEntry(int level);
	public abstract int getMenuLevel();
	public abstract String getName();
	public abstract String getType();
	public abstract String getVersion();
	public abstract boolean run();
	public abstract void start();
	public abstract void end();
	public abstract void load(String file);
	public abstract void load();
	public abstract String save();
	public abstract String save(String file);
	public abstract String getSecurityEntry();

	/** The host hands the plug-in what the port returns. */
	public boolean setMessage(GebeMessage m) {
		return false;
	}
}
