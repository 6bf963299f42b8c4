// Stand-in for poson.ecss.webframe.user.WebUser (the maker's SSO login manager, not to be had):
// a user registered with the LoginManager.
package poson.ecss.webframe.user;

import java.io.Serializable;

public class WebUser implements Serializable {

	private static final long serialVersionUID = 1L;

	public String LatnId;

	public StaffInfo StaffInfo;

	private final UserData userData;

	private final UserPassword userPassword;

	private final int userType;

	public WebUser(UserData userData, UserPassword userPassword, int userType, String latnId) {
		this.userData = userData;
		this.userPassword = userPassword;
		this.userType = userType;
		this.LatnId = latnId;
	}

	public UserData getUserData() {
		return userData;
	}
}
