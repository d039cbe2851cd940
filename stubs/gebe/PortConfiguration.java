/*
 * Stand-in for the host application's port setting (package gebe): the name of the port.
 */
package gebe;

public class PortConfiguration {
	final String port;

	public PortConfiguration(String port) {
		this.port = port;
	}
}
