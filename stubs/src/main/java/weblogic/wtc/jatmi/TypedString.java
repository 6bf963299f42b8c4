/*
 * Stand-in for WebLogic WTC's weblogic.wtc.jatmi.TypedString (a Tuxedo STRING buffer):
 * only the members the project calls.
 */
package weblogic.wtc.jatmi;

public class TypedString {

	private String text;

	public TypedString(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
