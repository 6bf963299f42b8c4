/*
 * Drives the admin web screens end to end through a logged-in WebAppClient. Each test creates rows
 * through the save actions, reads them back from list or edit pages, and deletes them again so
 * that no i9 test data is left behind. Row ids are not known in advance. They are scraped from the
 * returned HTML with WebAppClient.rowId, menuId or the delete-link patterns and fed into later
 * requests, so the steps within a test must run in order. A few checks seed or count rows straight
 * in the database through SocketInterfaceTest.update and FilterInterfaceTest.count, for an area
 * the admin's screens do not create.
 */
package com.telsanex.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.web.FilterInterfaceTest;
import com.telsanex.web.SocketInterfaceTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Attributes, web functions and their validation groups, validation types, and the web menu tree with its area settings. */
public class WebScreensTest {

	@Test
	public void anAttributeTakesItsParseClassFromTheConfigContentOfItsInputType() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// config content 1 (seeded) has the value 10
		assertTrue(c.post("/Frame/TbCnAttribute/doSave.do", "actionControl", "SAVE", "attrCode", "i9attr", "attrName", "属性九",
				"attrInputType", "1").contains("增加验证类型属性成功"));
		String list = c.page("/Frame/TbCnAttribute/List.do?queryAttrName=属性九");
		// The page is passed as the assertion message so that a failure prints what was actually
		// rendered.
		assertTrue(list, list.contains("<td>i9attr</td>") && list.contains("<td>10</td>") && list.contains("<td>admin</td>"));
		c.post("/Frame/TbCnAttribute/doDelete.do", "selectIDs", WebAppClient.rowId(list, "i9attr"));
		assertFalse(c.page("/Frame/TbCnAttribute/List.do").contains("i9attr"));
	}

	@Test
	public void aFunctionIsSavedOnceForTheLoginAreaWithItsValidationGroup() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// The add form is expected to prefill orgId 2, the area the saves below use.
		assertTrue(c.page("/Frame/TbFpFunction/doAdd.do?actionControl=SAVE").contains("name=\"orgId\" value=\"2\""));
		assertTrue(c.post("/Frame/TbFpFunction/doSave.do", "actionControl", "SAVE", "orgId", "2", "functionid", "9901", "name", "功能九",
				"islogin", "Y").contains("添加成功"));
		// A second save of functionid 9901 in the same area must give the error page even though
		// the name differs.
		String twice = c.post("/Frame/TbFpFunction/doSave.do", "actionControl", "SAVE", "orgId", "2", "functionid", "9901", "name", "x");
		assertTrue(twice, twice.contains("<title>错误</title>") && twice.contains("本地已经存在该功能，不能添加！"));
		String id = WebAppClient.rowId(c.page("/Frame/TbFpFunction/List.do?queryCode=9901"), "功能九");
		// MODIFY goes by the scraped row id and also flips islogin from Y to N.
		c.post("/Frame/TbFpFunction/doSave.do", "actionControl", "MODIFY", "id", id, "name", "功能九改", "islogin", "N");
		assertTrue(c.page("/Frame/TbFpFunction/List.do?queryCode=9901").contains("<td>功能九改</td>"));

		// the function's validation group in the login area
		assertTrue(c.post("/Frame/TbFpRoleAreaFunction/doSave.do", "actionControl", "SAVE", "functionId", "9901", "groupId", "77",
				"ordernum", "1").contains("添加成功!"));
		// Saving the same function and group pair again is refused as existing, even without
		// ordernum.
		assertTrue(c.post("/Frame/TbFpRoleAreaFunction/doSave.do", "actionControl", "SAVE", "functionId", "9901", "groupId", "77")
				.contains("关系已经存在，不能保存"));
		assertTrue(c.page("/Frame/TbFpRoleAreaFunction/List.do?queryName=功能九").contains("doDelete.do?functionId=9901&amp;groupId=77&amp;orgId=2"));
		c.page("/Frame/TbFpRoleAreaFunction/doAdd.do?actionControl=SAVE");
		c.post("/Frame/TbFpRoleAreaFunction/doSave.do", "actionControl", "SAVE", "functionId", "9901", "groupId", "78");

		// deleting the function takes its validation groups with it, not those of another area with the same code
		c.get("/Frame/TbFpRoleAreaFunction/doDelete.do?functionId=9901&groupId=78&orgId=2");
		// Counts the 9901/77 pair in one area; count binds its second argument to the ? for
		// ORG_ID.
		String otherArea = "select count(*) from FRAME_TB_FP_ROLE_AREA_FUNCTION where FUNCTIONID = 9901 and GROUPID = 77 and ORG_ID = ?";
		// Seeds the same pair in area 3 directly; update binds 3 to ORG_ID.
		SocketInterfaceTest.update("merge into FRAME_TB_FP_ROLE_AREA_FUNCTION (FUNCTIONID, GROUPID, ORG_ID) values (9901, 77, ?)", 3);
		assertTrue(c.post("/Frame/TbFpFunction/doDelete.do", "selectIDs", id).contains("删除成功"));
		// Deleting the function from area 2 must leave area 3's copy, so the count stays 1.
		assertEquals(1, FilterInterfaceTest.count(otherArea, "3"));
		// the headquarters' admin deletes another area's group
		c.get("/Frame/TbFpRoleAreaFunction/doDelete.do?functionId=9901&groupId=77&orgId=3");
		assertEquals(0, FilterInterfaceTest.count(otherArea, "3"));
		assertFalse(c.page("/Frame/TbFpFunction/List.do").contains("9901"));
		assertFalse(c.page("/Frame/TbFpRoleAreaFunction/List.do").contains("9901"));
	}

	@Test
	public void validationGroupsAndTypesKeepTheirMembers() throws Exception {
		WebAppClient c = WebAppClient.admin();
		c.post("/Frame/TbFpWebvalidtype/doSave.do", "actionControl", "SAVE", "validName", "i9valid", "validClass", "x.Valid");
		String type = WebAppClient.rowId(c.page("/Frame/TbFpWebvalidtype/List.do?queryValidName=i9valid"), "i9valid");
		assertTrue(c.post("/Frame/TbFpWebvalidtype/doSaveParas.do", "validId", type, "attrId", "31", "attrSeq", "1")
				.contains("增加验证属性关系成功!"));
		String paras = c.page("/Frame/TbFpWebvalidtype/doEditParas.do?selectIDs=" + type);
		// The relation's own id appears only in its delete link. find must succeed before group(1)
		// yields it.
		Matcher attr = Pattern.compile("doDeleteParas.do\\?id=(\\d+)&amp;validId=" + type).matcher(paras);
		assertTrue(paras, paras.contains("<td>31</td>") && attr.find());
		c.get("/Frame/TbFpWebvalidtype/doDeleteParas.do?id=" + attr.group(1) + "&validId=" + type);
		assertFalse(c.page("/Frame/TbFpWebvalidtype/doEditParas.do?selectIDs=" + type).contains("<td>31</td>"));

		c.post("/Frame/TbFpValidGroup/doSave.do", "actionControl", "SAVE", "validGroupName", "i9group");
		String group = WebAppClient.rowId(c.page("/Frame/TbFpValidGroup/List.do?qgroupName=i9group"), "i9group");
		assertTrue(c.post("/Frame/TbFpValidGroup/doSaveGroupTypes.do", "groupId", group, "validId", type, "orderNum", "1")
				.contains("增加关系成功!"));
		String types = c.page("/Frame/TbFpValidGroup/doEditGroupTypes.do?selectIDs=" + group);
		Matcher member = Pattern.compile("doDeleteGroupTypes.do\\?id=(\\d+)&amp;groupId=" + group).matcher(types);
		// The type's id must appear as a cell and the member's delete link must be found.
		assertTrue(types, types.contains("<td>" + type + "</td>") && member.find());
		c.get("/Frame/TbFpValidGroup/doDeleteGroupTypes.do?id=" + member.group(1) + "&groupId=" + group);
		// With no delete link left at all, the group has no members.
		assertFalse(c.page("/Frame/TbFpValidGroup/doEditGroupTypes.do?selectIDs=" + group).contains("doDeleteGroupTypes.do?id="));

		c.post("/Frame/TbFpValidGroup/doDelete.do", "selectIDs", group);
		c.post("/Frame/TbFpWebvalidtype/doDelete.do", "selectIDs", type);
		assertFalse(c.page("/Frame/TbFpValidGroup/List.do").contains("i9group"));
		assertFalse(c.page("/Frame/TbFpWebvalidtype/List.do").contains("i9valid"));
	}

	@Test
	public void theWebMenuTreeIsEditedAndEnabledForTheLoginArea() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// parentid -1 saves the menu at the top level.
		c.post("/admin/FrameTbFpFrontWeburl/Save.do", "actionControl", "SAVE", "parentid", "-1", "urlName", "i9top", "url", "/top.jsp",
				"viewOrder", "1");
		String top = menuId(c.page("/admin/FrameTbFpFrontWeburl/Edit.do"), "i9top");
		c.post("/admin/FrameTbFpFrontWeburl/Save.do", "actionControl", "SAVE", "parentid", top, "urlName", "i9child", "url", "/child.jsp",
				"viewOrder", "1");
		String tree = c.page("/admin/FrameTbFpFrontWeburl/Edit.do");
		String child = menuId(tree, "i9child");
		// The child must sit in a nested list right after i9top's modify and delete links, which
		// shows it was filed under i9top.
		assertTrue(tree, Pattern.compile("<li>i9top [^<]*<a[^>]*>修改</a> <a[^>]*>删除</a>\\s*<ul>\\s*<li>i9child").matcher(tree).find());
		assertTrue(c.page("/admin/FrameTbFpFrontWeburl/Editmodify.do?id=" + child).contains("value=\"/child.jsp\""));
		// MODIFYSAVE updates the row with that id in place, changing its name, URL and order.
		assertTrue(c.post("/admin/FrameTbFpFrontWeburl/Save.do", "actionControl", "MODIFYSAVE", "id", child, "parentid", top, "urlName",
				"i9kid", "url", "/kid.jsp", "viewOrder", "2").contains("更新web功能菜单成功"));
		assertTrue(c.page("/admin/FrameTbFpFrontWeburl/Edit.do").contains("<li>i9kid (/kid.jsp, 排序 2)"));

		// the area settings: every menu starts off for the login area; the checked ones are on
		String areal = c.page("/admin/FrameTbFpFrontWeburl/ArealSet.do");
		// Both menus start as unchecked Y boxes named by their menu ids.
		assertTrue(areal, areal.contains("name=\"" + top + "\" value=\"Y\"> i9top") && areal.contains("name=\"" + child + "\" value=\"Y\"> i9kid"));
		// Only the top menu's id is posted with Y, as a checked box would be.
		assertTrue(c.post("/admin/FrameTbFpFrontWeburl/ArealSetSave.do", top, "Y").contains("设置菜单成功"));
		areal = c.page("/admin/Frame/TbFpFrontWeburl/ArealSet.do");
		// The parent is now checked while the child stays unchecked, so turning on a parent does
		// not turn on its children.
		assertTrue(areal, areal.contains("name=\"" + top + "\" value=\"Y\" checked> i9top") && areal.contains("name=\"" + child + "\" value=\"Y\"> i9kid"));

		// deleting a menu deletes its children
		assertTrue(c.get("/admin/FrameTbFpFrontWeburl/SaveDelete.do?id=" + top).contains("删除菜单成功"));
		// No i9 text may remain, so the child went with its deleted parent.
		assertFalse(c.page("/admin/FrameTbFpFrontWeburl/Edit.do").contains("i9"));
		assertFalse(c.page("/admin/FrameTbFpFrontWeburl/ArealSet.do").contains("i9"));
	}

	/**
	 * Finds the list item that begins with name and a space, and captures the id from its
	 * Editmodify link. [^<]* stops at the first tag, so that link must be the item's first tag.
	 * For example, "<li>i9top (/top.jsp, 排序 1) <a href=\"x/Editmodify.do?id=42\"" yields "42".
	 * name is used as a regex without quoting. A miss fails the test and prints the tree.
	 */
	private static String menuId(String tree, String name) {
		Matcher m = Pattern.compile("<li>" + name + " [^<]*<a href=\"[^\"]*Editmodify.do\\?id=(\\d+)\"").matcher(tree);
		assertTrue(name + " in " + tree, m.find());
		return m.group(1);
	}
}
