/*
 * Tests the error code and error info screens through the admin client. Error codes are saved with
 * ids chosen by the test inside the 120000-130000 range of type 12. The add form and a refused
 * duplicate both report the range's current maximum. Error infos get generated ids, so the id is
 * read from the list before editing and deleting.
 */
package com.telsanex.right.throwable.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Error codes and error infos (/Frame/TbnErrorCode, /Frame/TbnErrorInfo). */
public class ErrorScreensTest {

	@Test
	public void errorCodesAreSavedListedAndDeletedAndADuplicateNamesItsRangesMaximum() throws Exception {
		WebAppClient c = WebAppClient.admin();
		// Two codes of type 12 make 120007 the range's maximum for the checks below.
		for (String id : new String[] { "120005", "120007" }) {
			String saved = c.post("/Frame/TbnErrorCode/doSave.do", "actionControl", "SAVE", "id", id, "errorDesc", "错误" + id, "errorType", "12");
			assertTrue(saved, saved.contains("增加异常编码成功"));
		}
		String list = c.page("/Frame/TbnErrorCode/List.do?queryType1=1");
		// The list also shows the creating user, admin.
		assertTrue(list, list.contains("<td>错误120005</td>") && list.contains("<td>admin</td>"));
		// the first digit of the type is the layer, the second the category
		assertFalse(c.page("/Frame/TbnErrorCode/List.do?queryType1=2").contains("错误120005"));
		// The add form shows each range next to its current maximum.
		assertTrue(c.page("/Frame/TbnErrorCode/doEdit.do?actionControl=SAVE").contains("<td>120000-130000</td><td>120007</td>"));

		String duplicate = c.post("/Frame/TbnErrorCode/doSave.do", "actionControl", "SAVE", "id", "120005", "errorDesc", "again");
		// A duplicate id ends on the error page, which names both the id and the range's current
		// maximum.
		assertTrue(duplicate, duplicate.contains("<title>错误</title>") && duplicate.contains("异常编码[120005] 已经存在，当前最大值是120007"));

		c.post("/Frame/TbnErrorCode/doSave.do", "actionControl", "MODIFY", "id", "120005", "errorDesc", "改过");
		assertTrue(c.page("/Frame/TbnErrorCode/List.do?queryId=120005").contains("<td>改过</td>"));
		// Both codes are deleted in one request as repeated selectIDs.
		assertTrue(c.post("/Frame/TbnErrorCode/doDelete.do", "selectIDs", "120005", "selectIDs", "120007").contains("删除成功!"));
		assertFalse(c.page("/Frame/TbnErrorCode/List.do").contains("错误120007"));
	}

	@Test
	public void anErrorInfoIsSavedListedHandledAndDeleted() throws Exception {
		WebAppClient c = WebAppClient.admin();
		c.post("/Frame/TbnErrorInfo/doSave.do", "actionControl", "SAVE", "errorId", "100002", "busiId", "i9busi", "errorDesc", "失败");
		// The error info's id is generated, so it is taken from the first selectIDs of the
		// filtered list.
		Matcher m = Pattern.compile("name=\"selectIDs\" value=\"(\\d+)\"").matcher(c.page("/Frame/TbnErrorInfo/List.do?busiId=i9busi"));
		assertTrue(m.find());
		String id = m.group(1);
		// MODIFY with state Y and a transactDesc records the info as handled; the list then shows
		// that text.
		c.post("/Frame/TbnErrorInfo/doSave.do", "actionControl", "MODIFY", "id", id, "errorId", "100002", "busiId", "i9busi", "state",
				"Y", "transactDesc", "已处理");
		assertTrue(c.page("/Frame/TbnErrorInfo/List.do?busiId=i9busi").contains("<td>已处理</td>"));
		c.post("/Frame/TbnErrorInfo/doDelete.do", "selectIDs", id);
		assertFalse(c.page("/Frame/TbnErrorInfo/List.do").contains("i9busi"));
	}
}
