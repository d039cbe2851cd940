/*
 * Stand-in for the host application's send buffer (package gebe): bytes queued for a port.
 */
package gebe;

public class ByteContainer {
	final String id;
	final String name;
	final byte[] bytes;
	PortConfiguration port;

	public ByteContainer(String id, String name, byte[] bytes) {
		this.id = id;
		this.name = name;
		this.bytes = bytes;
	}

	public void setPort(PortConfiguration port) {
		this.port = port;
	}
}
