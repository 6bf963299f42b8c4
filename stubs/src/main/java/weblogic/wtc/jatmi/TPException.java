/*
 * Stand-in for WebLogic WTC's weblogic.wtc.jatmi.TPException (a failed ATMI call),
 * with the Tuxedo error numbers the stand-in domain (standin.tuxedo.TuxedoDomain) answers.
 */
package weblogic.wtc.jatmi;

public class TPException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int TPEINVAL = 4;
	public static final int TPENOENT = 6;
	public static final int TPESVCFAIL = 11;

	public TPException(int tperrno, String detail) {
		super("TPException tperrno=" + tperrno + ": " + detail);
	}
}
