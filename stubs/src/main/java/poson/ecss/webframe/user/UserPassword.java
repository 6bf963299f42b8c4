// Stand-in for poson.ecss.webframe.user.UserPassword (the maker's SSO login manager, not to be had):
// a password and its kind.
package poson.ecss.webframe.user;

import java.io.Serializable;

public class UserPassword implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String password;

	private final int type;

	public UserPassword(String password, int type) {
		this.password = password;
		this.type = type;
	}
}
