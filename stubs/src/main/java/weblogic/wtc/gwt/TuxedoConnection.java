/*
 * Stand-in for WebLogic WTC's weblogic.wtc.gwt.TuxedoConnection: tpcall hands the request buffer to
 * the stand-in Tuxedo domain (standin.tuxedo.TuxedoDomain) and returns its answer as the reply buffer.
 */
package weblogic.wtc.gwt;

import standin.tuxedo.TuxedoDomain;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TypedString;

public class TuxedoConnection {

	public Reply tpcall(String service, TypedString data, int flags) throws TPException {
		if (data == null) {
			throw new TPException(TPException.TPEINVAL, "no request buffer for " + service);
		}
		return new Reply(new TypedString(TuxedoDomain.call(service, data.toString())));
	}

	public void tpterm() {
	}
}
