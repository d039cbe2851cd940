/*
 * Stand-in for the host application's message (package gebe): a type, the sender's id, the target and,
 * for port answers, the bytes.
 */
package gebe;

public class GebeMessage {
	public enum GebeMessageType { ID_SEND, ID_PORTRETURN, ID_PORTOPENCLEARRXWINDOW }

	private final GebeMessageType mType;
	final String sender;
	final String target;
	public byte[] bytes;

	public GebeMessage(GebeMessageType type, String sender, String target) {
		this.mType = type;
		this.sender = sender;
		this.target = target;
	}

	public GebeMessageType getmType() {
		return mType;
	}
}
