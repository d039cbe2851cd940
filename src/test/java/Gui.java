import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import gebe.Host;

/** Test helpers: start the plug-in as the host's start does, press its buttons, answer its dialogs. */
class Gui {
	/**
	 * The data folder is set before any host starts, so the plug-in's files land in a temporary
	 * folder.
	 */
	static final File DATA_DIR;
	static {
		try {
			DATA_DIR = Files.createTempDirectory("gebe").toFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("gebe.datadir", DATA_DIR.getPath());
	}

	/**
	 * Every started host, so disposeAll can close them all.
	 */
	private static final List<Host> STARTED = new ArrayList<Host>();

	/** Starts the plug-in as the host's start does; disposeAll closes its window. */
	static Host start(boolean expert) throws Exception {
		Host host = edt(() -> new Host(expert));
		STARTED.add(host);
		return host;
	}

	static void disposeAll() {
		STARTED.forEach(h -> h.frame.dispose());
		STARTED.clear();
	}

	static GEBE_UserSettingsCortex plugin(Host host) {
		return (GEBE_UserSettingsCortex) host.plugin;
	}

	/**
	 * Runs c on the event thread, waits, and rethrows its exception in the test thread.
	 */
	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Depth-first search by button text; null when no button matches.
	 */
	static AbstractButton button(Container root, String text) {
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton b = button((Container) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Presses the button later on the event thread, so that a modal dialog it opens does not block the test. */
	static void press(Container root, String text) throws Exception {
		AbstractButton b = button(root, text);
		SwingUtilities.invokeLater(b::doClick);
		// The empty round returns once the queued click has been dispatched.
		edt(() -> null);
	}

	/** Presses a panel button and waits until every read it started has finished. */
	static void pressAndWait(Host host, String text) throws Exception {
		press(host.frame, text);
		// Fails after 15 seconds instead of hanging when a read never finishes.
		long end = System.currentTimeMillis() + 15000;
		while (!edt(() -> plugin(host).checkIsAnyTimersRunning()).isEmpty()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("read did not end");
			}
			Thread.sleep(50);
		}
	}

	/** The showing window of the given type, or the first component of that type in a showing window, waited for. */
	static <T> T shown(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// Closed windows stay in getWindows, so only showing ones count.
				T t = !w.isShowing() ? null : type.isInstance(w) ? type.cast(w) : find(w, type);
				if (t != null) {
					return t;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T t = find((Container) c, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Answers the showing option pane with value and returns its message. */
	static String answer(Object value) throws Exception {
		JOptionPane pane = shown(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		edt(() -> {
			// Setting the value closes the pane's dialog as a choice would.
			pane.setValue(value);
			return null;
		});
		edt(() -> null);
		return message;
	}

	/** Chooses file in the showing file dialog, or cancels it when file is null. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = shown(JFileChooser.class);
		edt(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
			return null;
		});
		edt(() -> null);
	}

	static UserSettingsCortexPanel panel(Host host) {
		return (UserSettingsCortexPanel) host.plugin.getGUI();
	}

	static Object cell(Host host, int row, int column) {
		return panel(host).model.getValueAt(row, column);
	}

	/** Double-clicks a table row later on the event thread; the settings dialog it opens is modal. */
	static void doubleClick(Host host, int row) throws Exception {
		JTable table = panel(host).dataTable;
		SwingUtilities.invokeLater(() -> {
			table.setRowSelectionInterval(row, row);
			// A click count of 2 at a y inside the row makes a double-click.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, row * table.getRowHeight() + 2, 2, false));
		});
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared by the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
