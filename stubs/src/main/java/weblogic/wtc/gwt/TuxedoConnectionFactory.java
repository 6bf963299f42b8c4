/*
 * Stand-in for WebLogic WTC's weblogic.wtc.gwt.TuxedoConnectionFactory, the object WebLogic's naming
 * service hands out as tuxedo.services.TuxedoConnection (bound by weblogic.jndi.WLInitialContextFactory).
 */
package weblogic.wtc.gwt;

import weblogic.wtc.jatmi.TPException;

public class TuxedoConnectionFactory {

	public TuxedoConnection getTuxedoConnection() throws TPException {
		return new TuxedoConnection();
	}
}
