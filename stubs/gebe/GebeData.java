/*
 * Stand-in for the host application's shared data (package gebe): the port, the operators, the data
 * folders and the log. The device on the port is any function from the bytes sent to the bytes it
 * answers; with none, the port answers nothing.
 */
package gebe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GebeData {
	private static final Logger LOG = Logger.getLogger("gebe");

	public String currentPort = "PORT";
	public List<GeBEOperator> listGeBEOperator = new ArrayList<GeBEOperator>();
	public int iThreadReadIdleTime = 10;
	public boolean bThreadGetUSBControlStatusAuto = true;

	/** What answers on the port, and the plug-in that gets its answers; both set by the host. */
	public Function<byte[], byte[]> port = bytes -> new byte[0];
	public AbstractToolboxPlugin receiver;

	private final List<ByteContainer> queue = new ArrayList<ByteContainer>();

	public void push(ByteContainer b) {
		queue.add(b);
	}

	/** ID_SEND to "PORT" sends the queued bytes; each answer goes to the receiver as ID_PORTRETURN. */
	public void setMessage(GebeMessage m) {
		if (m.getmType() != GebeMessage.GebeMessageType.ID_SEND || !"PORT".equals(m.target)) {
			return;
		}
		while (!queue.isEmpty()) {
			byte[] answer = port.apply(queue.remove(0).bytes);
			if (answer.length > 0 && receiver != null) {
				GebeMessage r = new GebeMessage(GebeMessage.GebeMessageType.ID_PORTRETURN, "PORT", receiver.getId());
				r.bytes = answer;
				receiver.setMessage(r);
			}
		}
	}

	public String getAppA8DataDir() {
		return dataDir("A8");
	}

	public String getAppCortexDataDir() {
		return dataDir("Cortex");
	}

	/** A folder under the base folder that the setting gebe.datadir gives (default ~/.gebe), made when missing. */
	private static String dataDir(String name) {
		File dir = new File(System.getProperty("gebe.datadir", System.getProperty("user.home") + File.separator + ".gebe"), name);
		dir.mkdirs();
		return dir.getPath();
	}

	public void logMessage(Level level, String message) {
		LOG.log(level, message);
	}

	public void logThrowing(String sourceClass, String method, Throwable t) {
		LOG.log(Level.WARNING, sourceClass + "." + method, t);
	}
}
