// Stand-in for poson.ecss.webframe.user.UserData (the maker's SSO login manager, not to be had):
// the user's identifying data (the staff id).
package poson.ecss.webframe.user;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data;

	public UserData(String data) {
		this.data = data;
	}

	String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
