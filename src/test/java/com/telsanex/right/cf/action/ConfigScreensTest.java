/*
 * Exercises the config type, config content and static value screens through the admin client.
 * Each test saves rows with fixed i9 codes, lists them, edits or deletes them, and then checks the
 * list again. Config types refuse a duplicate typeCode. Config contents with a bak1 value are
 * refused on delete while the other selected rows are removed.
 */
package com.telsanex.right.cf.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;


import org.junit.Test;

/** Config types, config contents and static values (/Frame/TbConfigType, TbConfigContent, Tbsystemstaticvalue). */
public class ConfigScreensTest {

	@Test
	public void aConfigTypeIsSavedListedRefusedTwiceAndDeleted() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// The SAVE form must offer the typeCode field that the post below fills.
		assertTrue(c.page("/Frame/TbConfigType/doEdit.do?actionControl=SAVE").contains("name=\"typeCode\""));
		String saved = c.post("/Frame/TbConfigType/doSave.do", "actionControl", "SAVE", "typeCode", "i9type", "typeName", "类型九");
		assertTrue(saved, saved.contains("增加验证类型属性成功"));
		// The generated id of the i9type row is read from the filtered list, because every later
		// edit and the delete need it.
		String id = WebAppClient.rowId(c.page("/Frame/TbConfigType/List.do?queryTypeCode=i9type"), "i9type");

		// Same typeCode again with a different name: the save is refused, naming the code.
		String twice = c.post("/Frame/TbConfigType/doSave.do", "actionControl", "SAVE", "typeCode", "i9type", "typeName", "x");
		assertTrue(twice, twice.contains("参数编码[i9type]已经存在"));
		assertTrue(c.page("/Frame/TbConfigType/doEdit.do?actionControl=MODIFY&selectIDs=" + id).contains("value=\"类型九\""));
		// MODIFY carries the id read above; the typeCode stays, and only the name changes to 改名.
		c.post("/Frame/TbConfigType/doSave.do", "actionControl", "MODIFY", "id", id, "typeCode", "i9type", "typeName", "改名");
		assertTrue(c.page("/Frame/TbConfigType/List.do?queryTypeCode=i9type").contains("<td>改名</td>"));

		assertTrue(c.post("/Frame/TbConfigType/doDelete.do", "selectIDs", id).contains("删除成功!"));
		assertFalse(c.page("/Frame/TbConfigType/List.do").contains("i9type"));
	}

	@Test
	public void aContentWhoseBakFieldsAreSetIsKeptOnDelete() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// bak1 set to sys marks the row as system-level, so the delete below keeps it; this save's
		// result is not checked.
		c.post("/Frame/TbConfigContent/doSave.do", "actionControl", "SAVE", "typeId", "1", "contentName", "i9kept", "contentCode", "k",
				"contentValue", "v", "bak1", "sys");
		String saved = c.post("/Frame/TbConfigContent/doSave.do", "actionControl", "SAVE", "typeId", "1", "contentName", "i9free",
				"contentCode", "f", "contentValue", "v");
		// After saving, the reply leads back to the list of the same typeId.
		assertTrue(saved, saved.contains("增加配置类型内容成功") && saved.contains("url=/Frame/TbConfigContent/List.do?typeId=1"));
		String list = c.page("/Frame/TbConfigContent/List.do?typeId=1");

		// Both ids go in one request as repeated selectIDs: i9kept is refused with its message
		// while i9free is still deleted.
		String deleted = c.post("/Frame/TbConfigContent/doDelete.do", "typeId", "1", "selectIDs", WebAppClient.rowId(list, "i9kept"), "selectIDs",
				WebAppClient.rowId(list, "i9free"));
		assertTrue(deleted, deleted.contains("[i9kept],是系统级参数你不能在此处删除 !"));
		list = c.page("/Frame/TbConfigContent/List.do?typeId=1");
		assertTrue(list.contains("<td>i9kept</td>"));
		assertFalse(list.contains("i9free"));
	}

	@Test
	public void aStaticValueIsSavedListedEditedAndDeleted() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// Static values are keyed by the id the caller gives, i9static, so no id has to be read
		// back from a list.
		assertTrue(c.post("/Frame/Tbsystemstaticvalue/doSave.do", "actionControl", "SAVE", "id", "i9static", "staticValue", "v1", "des",
				"静态九").contains("增加静态码值成功"));
		assertTrue(c.page("/Frame/Tbsystemstaticvalue/List.do?QId=i9static").contains("<td>静态九</td>"));
		c.post("/Frame/Tbsystemstaticvalue/doSave.do", "actionControl", "MODIFY", "id", "i9static", "staticValue", "v2", "des", "静态九");
		// The edit form shows the static value inside a textarea, so the modified v2 appears
		// before the closing tag.
		assertTrue(c.page("/Frame/Tbsystemstaticvalue/doEdit.do?actionControl=MODIFY&selectIDs=i9static").contains(">v2</textarea>"));
		c.post("/Frame/Tbsystemstaticvalue/doDelete.do", "selectIDs", "i9static");
		assertFalse(c.page("/Frame/Tbsystemstaticvalue/List.do").contains("i9static"));
	}
}
