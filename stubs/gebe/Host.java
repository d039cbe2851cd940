/*
 * Stand-in for the host application's start: it does the host's part and no more. It makes the host's
 * data, puts the controller board stand-in on its port (its table from the setting cortex.table,
 * default stubs/cortex/table.txt), loads the plug-in by name, hands it the data and the port's
 * answers, starts it and shows its panel in a window. The argument "expert" adds the operator
 * "usersettings" with the option "expertconfiguration" active.
 */
package gebe;

import cortex.CortexBoard;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Host {
	public final GebeData data = new GebeData();
	public final CortexBoard board = new CortexBoard(System.getProperty("cortex.table", "stubs/cortex/table.txt"));
	public final AbstractToolboxPlugin plugin;
	public final JFrame frame;

	public Host(boolean expert) throws Exception {
		if (expert) {
			GeBEOperator op = new GeBEOperator();
			op.name = "usersettings";
			op.option.add("expertconfiguration");
			op.optionactive.add("1");
			data.listGeBEOperator.add(op);
		}
		data.port = board::receive;
		plugin = (AbstractToolboxPlugin) Class.forName("GEBE_UserSettingsCortex").getDeclaredConstructor().newInstance();
		plugin.data = data;
		data.receiver = plugin;
		plugin.start();
		frame = new JFrame(plugin.getMenuEntry(plugin.getMenuLevel()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(plugin.getGUI());
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				new Host(args.length > 0 && args[0].equals("expert"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
