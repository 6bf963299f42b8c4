/*
 * Stand-in for WebLogic WTC's weblogic.wtc.jatmi.Reply (the answer of a tpcall):
 * only the members the project calls.
 */
package weblogic.wtc.jatmi;

public class Reply {

	private TypedString replyBuffer;

	public Reply(TypedString replyBuffer) {
		this.replyBuffer = replyBuffer;
	}

	/**
	 * Gives a TypedString here; the WTC class gives the general TypedBuffer, so callers there cast
	 * it.
	 */
	public TypedString getReplyBuffer() {
		return replyBuffer;
	}
}
