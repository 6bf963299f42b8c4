/*
 * Exercises the admin console over HTTP with WebAppClient: a full login and its menu, refusals for
 * a wrong captcha or password, the logout record in TBN_STAFF_LOGIN_DETAIL, and the request
 * filter's refusal of markup. The logout test finds the new login by comparing the admin's open
 * logins before and after logging in, then checks the row that the logout closes.
 */
package com.telsanex.right.admin.sm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The admin console's login (/UserLogin.do), its main page with the menu, the logout log and the request check. */
public class AdminLoginTest {

	@Test
	public void theAdminLogsInAndSeesTheSeededMenuInOrder() throws Exception {
		String main = new WebAppClient().login(WebAppClient.ADMIN, WebAppClient.ADMIN_PASSWORD);
		// The main page must name the logged-in administrator.
		assertTrue(main, main.contains("系统管理员"));
		// every seeded entry, groups and screens in menu order (MenuLeftHandler's comparator)
		String[] menu = { "<li>系统管理", "/admin/sm/TbSmSysstaff/QueryList.do", "/User/pwdChange.jsp", "<li>应用配置",
				"/app/am/TbFpFunctionInfo/QueryList.do", "<li>接口配置", "/interface/it/TbInterfaceConfig/QueryList.do", "<li>系统配置",
				"/Frame/TbnErrorCode/List.do", "/admin/FrameTbFpFrontWeburl/Edit.do" };
		// at holds the position of the last entry found, starting at -1 so an entry at position 0
		// passes. A missing entry gives -1 and fails.
		int at = -1;
		for (int i = 0; i < menu.length; i++)
			assertTrue(menu[i], at < (at = main.indexOf(menu[i])));
		// Splitting on the marker gives one more piece than there are occurrences, so 41 pieces
		// mean 40 menu links into mainFrame.
		assertEquals(40, main.split("target=\"mainFrame\"").length - 1);
	}

	@Test
	public void aWrongCaptchaOrPasswordGoesBackToTheLoginPageWithTheCodesMessage() throws Exception {
		WebAppClient c = new WebAppClient();
		// captcha gets this session's code. The post sends a code that is sure to differ: 1111 if
		// the real code is 0000, otherwise 0000.
		String code = c.captcha();
		String wrongCode = c.post("/UserLogin.do", "userName", WebAppClient.ADMIN, "password", WebAppClient.ADMIN_PASSWORD,
				"validCode", code.equals("0000") ? "1111" : "0000");
		assertTrue(wrongCode, wrongCode.contains("你的验证码不正确,请重新输入"));
		assertTrue(wrongCode, wrongCode.contains("url=/index.jsp"));

		String wrongPassword = c.login(WebAppClient.ADMIN, "not-the-password");
		assertTrue(wrongPassword, wrongPassword.contains("错误的用户名和密码"));
		assertTrue(wrongPassword, wrongPassword.contains("url=/index.jsp"));
	}

	@Test
	public void endingTheSessionWritesTheLogoutTime() throws Exception {
		// Open logins before this test's login, so the new one can be told apart.
		List before = openLogins();
		WebAppClient c = new WebAppClient();
		c.login(WebAppClient.ADMIN, WebAppClient.ADMIN_PASSWORD);
		List after = openLogins();
		// Removing the earlier open logins leaves only those created since. Another admin login at
		// the same moment would make the count 2 and fail the check.
		after.removeAll(before);
		assertEquals(1, after.size());
		String loginId = (String) after.get(0);

		// Ending the session through logout.jsp must stamp login_out_time, which takes the id out
		// of the open list.
		c.get("/User/logout.jsp");
		assertFalse(openLogins().contains(loginId));
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(),
					"select login_ip, login_out_time, work_time from TBN_STAFF_LOGIN_DETAIL where login_id=?", new Object[] { loginId });
			assertTrue(rs.next());
			assertEquals("127.0.0.1", rs.getString(1));
			assertNotNull(rs.getTimestamp(2));
			// work_time is stored as text ending in the unit for seconds.
			assertTrue(rs.getString(3), rs.getString(3).endsWith("秒"));
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}

	@Test
	public void aParameterHoldingMarkupIsRefusedWithTheWarningPage() throws Exception {
		// A script tag in userName must get the filter's warning page rather than any login
		// result.
		String page = new WebAppClient().post("/UserLogin.do", "userName", "<script>alert(1)</script>", "password", "x");
		assertTrue(page, page.contains("你的请求包含不允许的参数"));
	}

	/** login ids of the admin's logins not yet ended */
	private static List openLogins() throws Exception {
		// Collects the login_id of each row for WebAppClient.ADMIN whose login_out_time is still
		// null.
		List ids = new ArrayList();
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(),
					"select login_id from TBN_STAFF_LOGIN_DETAIL where staff_id=? and login_out_time is null", new Object[] { WebAppClient.ADMIN });
			while (rs.next())
				ids.add(rs.getString(1));
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
		return ids;
	}
}
