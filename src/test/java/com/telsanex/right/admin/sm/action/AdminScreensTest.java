/*
 * Drives the administration screens over HTTP with WebAppClient, logged in as the seeded admin or
 * as a staff a test creates, and reads each result back from the returned HTML with regexes. Each
 * test makes its records with RUN in their ids or names and asserts the Chinese text of the shared
 * message page. It then checks list, edit and tree pages and deletes what it made, so reruns
 * against the same database don't collide. The helpers at the end pull out the message, a tree
 * node's id, the checked boxes and the menu links. Several tests rely on seeded ids: menus 104,
 * 213, 218 and 219 and organisation 3.
 */
package com.telsanex.right.admin.sm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.web.FilterInterfaceTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The staff, role, menu, organisation, data privilege and shortcut screens (com.telsanex.right.admin.sm.action) through
 * struts-config and their views, as the seeded admin.
 */
public class AdminScreensTest {
	/** new ids for each run: the test database outlives a run */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 1000000, 36);

	@Test
	public void staffAreListedAddedEditedAndDeleted() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// The seeded admin's name must show in the staff list before anything is added.
		assertTrue(admin.get("/admin/sm/TbSmSysstaff/QueryList.do").contains("系统管理员"));
		String id = "s" + RUN;
		assertEquals("增加员工成功", message(saveStaff(admin, id, "pw")));
		// A second save with the same id is refused with a message that names that id.
		assertEquals("[工号]" + id + " 已经存在!", message(saveStaff(admin, id, "pw")));
		assertTrue(admin.get("/admin/sm/TbSmSysstaff/QueryList.do").contains(id));

		// The edit form for an existing id switches its actionControl to MODIFYSAVE, which the
		// save below sends.
		String edit = admin.get("/admin/sm/TbSmSysstaff/Editmodify.do?selectIDs=" + id);
		assertTrue(edit, edit.contains("value=\"MODIFYSAVE\""));
		assertEquals("更新员工成功", message(admin.post("/admin/sm/TbSmSysstaff/Save.do", "actionControl", "MODIFYSAVE", "id", id,
				"staffName", "改名" + RUN, "staffPasswd", "pw", "loginOrgid", "3", "newStaff", "admin")));
		// The list is filtered by queryStaffId here, so the new name is looked for only in that
		// staff's row.
		assertTrue(admin.get("/admin/sm/TbSmSysstaff/QueryList.do?queryStaffId=" + id).contains("改名" + RUN));

		assertEquals("删除员工信息成功", message(admin.post("/admin/sm/TbSmSysstaff/SaveDelete.do", "selectIDs", id)));
		assertFalse(admin.get("/admin/sm/TbSmSysstaff/QueryList.do").contains(id));
	}

	@Test
	public void aWrongOldPasswordKeepsThePasswordWithTheCodesMessage() throws Exception {
		String id = "p" + RUN;
		saveStaff(WebAppClient.admin(), id, "old");
		WebAppClient staff = new WebAppClient();
		staff.login(id, "old");
		// The password page fills in the logged-in staff's id.
		assertTrue(staff.get("/User/pwdChange.jsp").contains("value=\"" + id + "\""));
		String wrong = staff.post("/admin/sm/TbSmSysstaff/ChangePsw.do", "login_staff_id", id, "old_password", "bad", "new_password", "new");
		assertEquals("原始密码错误!", message(wrong));
		// Besides the message, the page must send the user back to the password page.
		assertTrue(wrong, wrong.contains("url=/User/pwdChange.jsp"));
		String right = staff.post("/admin/sm/TbSmSysstaff/ChangePsw.do", "login_staff_id", id, "old_password", "old", "new_password", "new");
		assertEquals("更改密码成功!请重新登陆!", message(right));
		// Only a login with the new password reaches a page with mainFrame, so the change took
		// effect.
		assertTrue(new WebAppClient().login(id, "new").contains("mainFrame"));
		// Deleted through a new admin session, as the staff session can't delete itself.
		WebAppClient.admin().post("/admin/sm/TbSmSysstaff/SaveDelete.do", "selectIDs", id);
	}

	@Test
	public void rolesAreListedAddedEditedAndDeleted() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		assertTrue(admin.get("/admin/sm/TbSmRole/QueryList.do").contains("超级管理员"));
		// addRole returns the role's numeric id, which the screens below take as selectIDs.
		String roleId = addRole(admin, "r" + RUN);
		assertTrue(admin.get("/admin/sm/TbSmRole/Editmodify.do?selectIDs=" + roleId).contains("value=\"r" + RUN + "\""));
		assertEquals("更新角色成功", message(admin.post("/admin/sm/TbSmRole/Save.do", "actionControl", "MODIFYSAVE", "id", roleId,
				"roleTypecode", "r" + RUN, "roleTypename", "改名" + RUN, "roleStatus", "SOA")));
		assertTrue(admin.get("/admin/sm/TbSmRole/QueryList.do").contains("改名" + RUN));
		assertEquals("删除角色信息成功", message(admin.post("/admin/sm/TbSmRole/SaveDelete.do", "selectIDs", roleId)));
		assertFalse(admin.get("/admin/sm/TbSmRole/QueryList.do").contains("改名" + RUN));
	}

	@Test
	public void aStaffWithARoleSeesExactlyTheRolesMenusAndHisOwnGrants() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		String roleId = addRole(admin, "m" + RUN);
		// system management, its staff screen and the password page
		assertEquals("修改角色权限成功", message(admin.post("/admin/sm/TbSmRolepriv/SavePriv.do", "roleID", roleId, "selectIDs", "104",
				"selectIDs", "219", "selectIDs", "213")));
		// checked() sorts, so the order the ids were posted in doesn't matter.
		assertEquals(sorted("104", "213", "219"), checked(admin.get("/admin/sm/TbSmRolepriv/EditPriv.do?selectIDs=" + roleId)));
		String id = "m" + RUN;
		saveStaff(admin, id, "pw");
		// allSelectRolesString carries the ids of the roles to give the staff; here there is one.
		assertEquals("修改用户权限成功", message(admin.post("/admin/sm/TbSmPrivgrants/SaveRole.do", "selectIDs", id,
				"allSelectRolesString", roleId)));
		assertEquals(sorted(roleId), checked(admin.get("/admin/sm/TbSmPrivgrants/EditRole.do?selectIDs=" + id)));
		// Of the three grants, 219 shows up as the staff list and 213 as the password page. 104
		// has no mainFrame link of its own, so exactly two links are expected.
		assertEquals(sorted("/admin/sm/TbSmSysstaff/QueryList.do", "/User/pwdChange.jsp"), menus(new WebAppClient().login(id, "pw")));

		// his own grants: the role screen given, the password page taken back
		assertEquals("修改用户权限成功", message(admin.post("/admin/sm/TbSmPrivgrants/SavePriv.do", "staffId", id,
				"allSelectRolesString", "104~219~218")));
		assertEquals(sorted("104", "218", "219"), checked(admin.get("/admin/sm/TbSmPrivgrants/EditPriv.do?selectIDs=" + id)));
		assertEquals(sorted("/admin/sm/TbSmSysstaff/QueryList.do", "/admin/sm/TbSmRole/QueryList.do"),
				menus(new WebAppClient().login(id, "pw")));
		// The staff is deleted before the role that was granted to him.
		admin.post("/admin/sm/TbSmSysstaff/SaveDelete.do", "selectIDs", id);
		admin.post("/admin/sm/TbSmRole/SaveDelete.do", "selectIDs", roleId);
	}

	/** A staff deletes and grants only his own roles, and grants only what he holds himself. */
	@Test
	public void aStaffChangesOnlyHisOwnRolesWithHisOwnPrivileges() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		String adminsRole = addRole(admin, "a" + RUN);
		String id = "o" + RUN;
		saveStaff(admin, id, "pw");
		WebAppClient staff = new WebAppClient();
		staff.login(id, "pw");
		// The role was made by the admin, so the staff may not delete it.
		assertEquals("只能删除自己创建的角色", message(staff.post("/admin/sm/TbSmRole/SaveDelete.do", "selectIDs", adminsRole)));
		// Its result is not checked here; the admin's view of that role below must still have
		// nothing checked.
		staff.post("/admin/sm/TbSmRolepriv/SavePriv.do", "roleID", adminsRole, "selectIDs", "104");
		String ownRole = addRole(staff, "o" + RUN);
		// The staff holds no privileges of his own, so granting 104 even to his own role leaves it
		// empty.
		staff.post("/admin/sm/TbSmRolepriv/SavePriv.do", "roleID", ownRole, "selectIDs", "104");
		assertEquals(sorted(), checked(admin.get("/admin/sm/TbSmRolepriv/EditPriv.do?selectIDs=" + adminsRole)));
		assertEquals(sorted(), checked(admin.get("/admin/sm/TbSmRolepriv/EditPriv.do?selectIDs=" + ownRole)));
		assertEquals("删除角色信息成功", message(staff.post("/admin/sm/TbSmRole/SaveDelete.do", "selectIDs", ownRole)));
		// The admin, who made this role, can delete it.
		assertEquals("删除角色信息成功", message(admin.post("/admin/sm/TbSmRole/SaveDelete.do", "selectIDs", adminsRole)));
		admin.post("/admin/sm/TbSmSysstaff/SaveDelete.do", "selectIDs", id);
	}

	@Test
	public void menusAreListedAddedEditedAndDeleted() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// The tree shows each node as "name (id)", which treeId reads back.
		assertTrue(admin.get("/admin/sm/privgrants/Edit.do").contains("员工管理 (219)"));
		assertEquals("编辑菜单成功", message(admin.post("/admin/sm/privgrants/Save.do", "actionControl", "SAVE", "parentid", "104",
				"priviewName", "菜单" + RUN, "priviewUrl", "/x.do", "priviewStatus", "SOA", "menuRank", "2")));
		String id = treeId(admin.get("/admin/sm/privgrants/Edit.do"), "菜单" + RUN);
		assertTrue(admin.get("/admin/sm/privgrants/Editmodify.do?id=" + id).contains("value=\"/x.do\""));
		// under a parent that is gone it drops out of the tree, which still opens
		assertEquals("更新菜单成功", message(admin.post("/admin/sm/privgrants/Save.do", "actionControl", "MODIFYSAVE", "id", id,
				"parentid", "999999", "priviewName", "菜单" + RUN, "priviewUrl", "/x.do", "priviewStatus", "SOA", "menuRank", "2")));
		String tree = admin.get("/admin/sm/privgrants/Edit.do");
		assertTrue(tree, tree.contains("员工管理 (219)") && !tree.contains(RUN));
		// Moving it back under 104 with a new name brings it back with the same id.
		assertEquals("更新菜单成功", message(admin.post("/admin/sm/privgrants/Save.do", "actionControl", "MODIFYSAVE", "id", id,
				"parentid", "104", "priviewName", "改名" + RUN, "priviewUrl", "/x.do", "priviewStatus", "SOA", "menuRank", "2")));
		assertEquals(id, treeId(admin.get("/admin/sm/privgrants/Edit.do"), "改名" + RUN));
		assertEquals("删除菜单成功", message(admin.get("/admin/sm/privgrants/SaveDelete.do?id=" + id)));
		assertFalse(admin.get("/admin/sm/privgrants/Edit.do").contains(RUN));
	}

	@Test
	public void organisationsAreListedAddedEditedAndDeleted() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// Organisation 3 is the one every staff in these tests is saved under as loginOrgid.
		assertTrue(admin.get("/admin/sm/TbSmOrgan/Edit.do").contains("广州市 (3)"));
		assertEquals("添加机构成功", message(admin.post("/admin/sm/TbSmOrgan/Save.do", "actionControl", "SAVE", "orgParentid", "3",
				"orgCode", RUN, "orgName", "机构" + RUN, "orgStatus", "SOA")));
		String id = treeId(admin.get("/admin/sm/TbSmOrgan/Edit.do"), "机构" + RUN);
		assertTrue(admin.get("/admin/sm/TbSmOrgan/Editmodify.do?id=" + id).contains("value=\"" + RUN + "\""));
		assertEquals("更新机构成功", message(admin.post("/admin/sm/TbSmOrgan/Save.do", "actionControl", "MODIFYSAVE", "id", id,
				"orgParentid", "3", "orgCode", RUN, "orgName", "改名" + RUN, "orgStatus", "SOA")));
		assertEquals(id, treeId(admin.get("/admin/sm/TbSmOrgan/Edit.do"), "改名" + RUN));
		// deleting it takes its children's children too
		admin.post("/admin/sm/TbSmOrgan/Save.do", "actionControl", "SAVE", "orgParentid", id, "orgCode", RUN + "a", "orgName",
				"子" + RUN, "orgStatus", "SOA");
		admin.post("/admin/sm/TbSmOrgan/Save.do", "actionControl", "SAVE", "orgParentid", treeId(admin.get("/admin/sm/TbSmOrgan/Edit.do"),
				"子" + RUN), "orgCode", RUN + "b", "orgName", "孙" + RUN, "orgStatus", "SOA");
		// The delete goes only to the top organisation.
		admin.get("/admin/sm/TbSmOrgan/SaveDelete.do?id=" + id);
		assertFalse(admin.get("/admin/sm/TbSmOrgan/Edit.do").contains(RUN));
		// A direct count matches all three codes (RUN, RUN+"a", RUN+"b") with LIKE, so the
		// grandchild must be gone from the table, not just hidden in the tree.
		assertEquals(0, FilterInterfaceTest.count("select count(*) from FRAME_TB_SM_ORGAN where ORG_CODE like ?", RUN + "%"));
	}

	@Test
	public void dataPrivilegesAreListedAddedEditedGrantedAndDeleted() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// the admin's local code is 0000: the tree below the seeded root of that code
		assertTrue(admin.get("/admin/sm/TbDataPrivgrants/doEdit.do").contains("省级数据权限[0000] (1)"));
		assertEquals("编辑数据权限成功", message(admin.post("/admin/sm/TbDataPrivgrants/doSave.do", "actionControl", "SAVE",
				"parentId", "1", "code", RUN, "name", "数据" + RUN)));
		// Data privilege nodes show "name[code] (id)", so the searched text includes the code in
		// brackets.
		String id = treeId(admin.get("/admin/sm/TbDataPrivgrants/doEdit.do"), "数据" + RUN + "[" + RUN + "]");
		assertEquals("更新数据权限成功", message(admin.post("/admin/sm/TbDataPrivgrants/doSave.do", "actionControl", "MODIFYSAVE",
				"id", id, "parentId", "1", "code", RUN, "name", "改名" + RUN)));
		assertEquals(id, treeId(admin.get("/admin/sm/TbDataPrivgrants/doEdit.do"), "改名" + RUN + "[" + RUN + "]"));

		String staff = "d" + RUN;
		saveStaff(admin, staff, "pw");
		assertEquals("设置数据权限成功!", message(admin.post("/admin/sm/TbDataPrivgrants/doSaveDataPriv.do", "staffId", staff,
				"selectIDs", "2", "selectIDs", id)));
		// Both the seeded node 2 and the new node must come back checked for that staff.
		assertEquals(sorted("2", id), checked(admin.get("/admin/sm/TbDataPrivgrants/doEditDataPriv.do?selectIDs=" + staff)));

		// The delete here is a GET with the id in the query string.
		assertEquals("删除数据权限成功", message(admin.get("/admin/sm/TbDataPrivgrants/doDelete.do?id=" + id)));
		assertFalse(admin.get("/admin/sm/TbDataPrivgrants/doEdit.do").contains(RUN));
		admin.post("/admin/sm/TbSmSysstaff/SaveDelete.do", "selectIDs", staff);
	}

	@Test
	public void shortcutsAreSavedUpToTheConfiguredNumber() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		assertEquals("配置快捷菜单成功", message(admin.post("/admin/sm/TbSmShoutCut/Save.do", "selectIDs", "219", "selectIDs", "218")));
		assertEquals(sorted("218", "219"), checked(admin.get("/admin/sm/TbSmShoutCut/Edit.do")));
		// adminSet/indexShortcutMaxNum is 10: ten screens are too many, and the flat path shows the choice again
		List<String> ten = new ArrayList<String>();
		for (String s : new String[] { "219", "218", "217", "216", "215", "214", "213", "319", "318", "317" })
			ten.addAll(Arrays.asList("selectIDs", s));
		// The list alternates parameter names and values, as the other posts pass them.
		String tooMany = admin.post("/admin/sm/TbSmShoutCut/Save.do", ten.toArray(new String[0]));
		assertEquals("您定制的快捷方式数量过多，请重新定制", message(tooMany));
		assertTrue(tooMany, tooMany.contains("url=/adminsmTbSmShoutCutEdit.do"));
		// The flat path still shows only the two earlier shortcuts, so the refused save changed
		// nothing.
		assertEquals(sorted("218", "219"), checked(admin.get("/adminsmTbSmShoutCutEdit.do")));
	}

	private static String saveStaff(WebAppClient admin, String id, String password) throws Exception {
		// Returns the result page and asserts nothing; callers that care pass it to message().
		return admin.post("/admin/sm/TbSmSysstaff/Save.do", "actionControl", "SAVE", "id", id, "staffName", "员工" + id,
				"staffPasswd", password, "loginOrgid", "3", "staffStatus", "SOA");
	}

	/** adds a role and finds its id in the list */
	private static String addRole(WebAppClient admin, String code) throws Exception {
		assertEquals("增加角色成功", message(admin.post("/admin/sm/TbSmRole/Save.do", "actionControl", "SAVE", "roleTypecode", code,
				"roleTypename", "角色" + code, "roleStatus", "SOA")));
		// The pattern looks for the checkbox value, then a numeric cell, then the code's cell. The
		// code goes in unquoted, which works because the codes used here are only letters and
		// base-36 digits.
		Matcher m = Pattern.compile("value=\"(\\d+)\"></td>\\s*<td>\\d+</td>\\s*<td>" + code + "</td>")
				.matcher(admin.get("/admin/sm/TbSmRole/QueryList.do"));
		assertTrue(m.find());
		return m.group(1);
	}

	/** the message of the shared message-and-redirect page */
	private static String message(String page) {
		Matcher m = Pattern.compile("<p id=\"message\">(.*?)</p>").matcher(page);
		// If there is no message paragraph, the whole page is returned, so a failing assertEquals
		// shows what came back.
		return m.find() ? m.group(1) : page;
	}

	/** the id a tree page shows after a node's text */
	private static String treeId(String page, String text) {
		// Quoting is needed because texts such as "name[code]" hold brackets, which the regex
		// would otherwise read as a character class.
		Matcher m = Pattern.compile(Pattern.quote(text) + " \\((\\d+)\\)").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/** the values of the checked boxes, sorted */
	private static List<String> checked(String page) {
		List<String> ids = new ArrayList<String>();
		// Only inputs whose value is followed directly by " checked" count; the values found are
		// the ids the screen marks as granted.
		for (Matcher m = Pattern.compile("value=\"(\\w+)\" checked").matcher(page); m.find();)
			ids.add(m.group(1));
		Collections.sort(ids);
		return ids;
	}

	/** the screens of the main page's menu, sorted */
	private static List<String> menus(String mainPage) {
		List<String> urls = new ArrayList<String>();
		// Only links that open in mainFrame count as menu screens.
		for (Matcher m = Pattern.compile("href=\"([^\"]*)\" target=\"mainFrame\"").matcher(mainPage); m.find();)
			urls.add(m.group(1));
		Collections.sort(urls);
		return urls;
	}

	private static List<String> sorted(String... values) {
		// A sorted copy lets lists be compared regardless of order; with no arguments it gives an
		// empty list.
		List<String> l = new ArrayList<String>(Arrays.asList(values));
		Collections.sort(l);
		return l;
	}
}
