// Stand-in for poson.ecss.webframe.user.LoginManager (the maker's SSO login manager, not to be had):
// an in-memory registry of the logged-in web users, keyed by the unisign it hands out.
package poson.ecss.webframe.user;

import java.util.Hashtable;
import java.util.Map;

public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private final Map users = new Hashtable();

	private long serial = 0;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	public WebUser getUser(String unisign) {
		return (WebUser) users.get(unisign);
	}

	public void RemoveUser(String unisign) {
		users.remove(unisign);
	}

	/**
	 * Registers the user; returns its unisign, or "loginerror:..." when the user names no one.
	 */
	public synchronized String checkUser(WebUser user) {
		if (user == null || user.getUserData() == null || user.getUserData().getData() == null
				|| user.getUserData().getData().length() == 0) {
			return "loginerror:no user data";
		}
		String unisign = user.getUserData().getData() + "-" + System.currentTimeMillis() + "-" + (++serial);
		users.put(unisign, user);
		return unisign;
	}
}
