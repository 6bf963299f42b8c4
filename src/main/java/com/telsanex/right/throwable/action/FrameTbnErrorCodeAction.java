/*
 * Struts dispatch actions that list, edit, save and delete error-code records, with each method
 * building its own FrameTbnErrorCodeService and keeping request state on the
 * FrameTbnErrorCodeForm. The edit action either loads an existing record (MODIFY) or, for a new
 * one (SAVE), looks up the current highest ERROR_ID in each of 21 fixed id ranges and puts those
 * values on the form. The save action stamps the record with the current time and user and then
 * either updates it or inserts it. On insert, if the id is already taken, it reports the highest
 * id in that id's range and forwards to "error". Listing hands the form's filters to the service
 * for a paged query, and delete removes the selected ids.
 */
package com.telsanex.right.throwable.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.throwable.entity.FrameTbnErrorCode;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * ==============================================================<br/>
 * <b>@类名称</b>：FrameTbnErrorCodeAction<br/>
 * <b>@类描述</b>：异常编码设置<br/>
 * ==============================================================</br>
 */
public class FrameTbnErrorCodeAction extends BaseAction
{

	/*
	 * 取得List.do的Url,以进行重定向操作
	 */
	protected String getListUrl(BaseActionForm bform)
	{
		// Fixed path; the form argument is not consulted.
		return "/Frame/TbnErrorCode/List.do";
	}

    /**
     * 异常编码编辑
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
	public ActionForward FrameTbnErrorCodedoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		FrameTbnErrorCodeForm form = (FrameTbnErrorCodeForm) actionForm;
		// A new service per request, so no state is shared between calls.
		FrameTbnErrorCodeService s = new FrameTbnErrorCodeService();

		// The actionControl value chooses the branch, ignoring case: MODIFY loads a record and
		// SAVE gathers range maxima; any other value forwards to "success" with the form as it was
		// bound.
		if ("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			// A posted list selection takes precedence; the form's own id is used only when no ids
			// were selected.
			String[] ids = form.getSelectIDs();
			if (ids != null && ids.length > 0)
			{
				//只需要拿取id第一个
				form.setFrameTbnErrorCode((FrameTbnErrorCode) s.getHibernateTemplate().load(FrameTbnErrorCode.class, ids[0]));
			}
			else if (form.getId() != null)
			{
				// Replacing the form's entity makes all of the form's delegating getters report
				// the loaded record.
				form.setFrameTbnErrorCode((FrameTbnErrorCode) s.getHibernateTemplate().load(FrameTbnErrorCode.class, form.getId()));
			}
		}
		/*
		 * 在保存前，查询每个范围的最大值，主要是解决用户的输入问题，用户不按每个范围内填入，
		 * 无法取得每个范围内当前的ID值
		 */
		else if ("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			// The connection is obtained here and released in the finally block below, even if the
			// query fails.
			DbUtil du = JdbcUtil.initDbUtil();
			try
            {
                // Returns one row of 21 columns, each holding MAX(error_id) over one id range,
                // with bounds written as quoted literals. For each leading digit x of 1 (app), 2
                // (web) and 3 (int), the ranges are x00001–x19999, x20000–x29999, x30000–x39999,
                // x40000–x59999, x60000–x79999, x80000–x89999 and x90000–x99999. A range that has
                // no rows yields NULL in its column.
                String sql = "select * from (select max(error_id) as app1 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='100001' "
						+ "and ERROR_ID<'120000')),(select max(error_id) as app2 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='120000' and ERROR_ID<'130000'))," +
						"(select max(error_id) as app3 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='130000' and ERROR_ID<'140000'))," +
						"(select max(error_id) as app4 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='140000' and ERROR_ID<'160000'))," +
						"(select max(error_id) as app5 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='160000' and ERROR_ID<'180000'))," +
						"(select max(error_id) as app6 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='180000' and ERROR_ID<'190000'))," +
						"(select max(error_id) as app7 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='190000' and ERROR_ID<'200000'))," +
						"" +
						"(select max(error_id) as web1 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='200001' and ERROR_ID<'220000'))," +
						"(select max(error_id) as web2 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='220000' and ERROR_ID<'230000'))," +
						"(select max(error_id) as web3 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='230000' and ERROR_ID<'240000'))," +
						"(select max(error_id) as web4 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='240000' and ERROR_ID<'260000'))," +
						"(select max(error_id) as web5 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='260000' and ERROR_ID<'280000'))," +
						"(select max(error_id) as web6 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='280000' and ERROR_ID<'290000'))," +
						"(select max(error_id) as web7 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='290000' and ERROR_ID<'300000'))," +
						"" +
						"(select max(error_id) as int1 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='300001' and ERROR_ID<'320000'))," +
						"(select max(error_id) as int2 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='320000' and ERROR_ID<'330000'))," +
						"(select max(error_id) as int3 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='330000' and ERROR_ID<'340000'))," +
						"(select max(error_id) as int4 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='340000' and ERROR_ID<'360000'))," +
						"(select max(error_id) as int5 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='360000' and ERROR_ID<'380000'))," +
						"(select max(error_id) as int6 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='380000' and ERROR_ID<'390000'))," +
						"(select max(error_id) as int7 from FRAME_TBN_ERROR_CODE where (ERROR_ID>='390000' and ERROR_ID<'400000'))";

				//严格按照上面的sql来设计
				ResultSet rs = JdbcUtil.excuteSql(du.getConn(), sql, null);
				// 21 slots are 3 layers × 7 ranges. The fill order app1..7, web1..7, int1..7
				// matches the index layout documented on the form; for example, web3 lands at
				// index 9 and int1 at index 14.
				String[] maxValues = new String[21];
				int i = 0;
				// If no row comes back, the array keeps 21 null entries but is still stored on the
				// form.
				if (rs.next())
				{
					//app
					maxValues[i++] = rs.getString("app1");
					// getString returns null for a range with no codes, so the page receives null
					// in that slot.
					maxValues[i++] = rs.getString("app2");
					maxValues[i++] = rs.getString("app3");
					maxValues[i++] = rs.getString("app4");
					maxValues[i++] = rs.getString("app5");
					maxValues[i++] = rs.getString("app6");
					maxValues[i++] = rs.getString("app7");

					//web
					maxValues[i++] = rs.getString("web1");
					maxValues[i++] = rs.getString("web2");
					maxValues[i++] = rs.getString("web3");
					maxValues[i++] = rs.getString("web4");
					maxValues[i++] = rs.getString("web5");
					maxValues[i++] = rs.getString("web6");
					maxValues[i++] = rs.getString("web7");

					//int
					maxValues[i++] = rs.getString("int1");
					maxValues[i++] = rs.getString("int2");
					maxValues[i++] = rs.getString("int3");
					maxValues[i++] = rs.getString("int4");
					maxValues[i++] = rs.getString("int5");
					maxValues[i++] = rs.getString("int6");
					maxValues[i++] = rs.getString("int7");
				}

				// Stores the maxima on the form so the edit page can read them.
				form.setMaxValues(maxValues);
			}
			finally
			{
				// The null check guards the close call in case the helper left du null.
				if (du != null)
				{
					try
					{
						// A failure while closing is swallowed, so it neither hides an earlier
						// query exception nor stops the forward below.
						JdbcUtil.closedDbUtil(du);
					}
					catch (SQLException e)
					{
					}
				}
			}
		}

		// Reached after MODIFY, after SAVE and for any other actionControl value.
		return actionMapping.findForward("success");
	}

    /**
     * 异常编码保存
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
	public ActionForward FrameTbnErrorCodedoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorCodeForm form = (FrameTbnErrorCodeForm) actionForm;
		FrameTbnErrorCodeService s = new FrameTbnErrorCodeService();
		// The entity is the one the form's delegating setters filled from the request.
		FrameTbnErrorCode entity = form.getFrameTbnErrorCode();
		// Time and handler are overwritten on both update and insert, so any submitted values for
		// these fields are replaced.
		entity.setErrorTime(DateUtil.currentTimess());
		entity.setErrorHandlers(CommonOper.getCurrentUserGH(request));

		if ("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			// MODIFY writes the bound entity directly, with no existence check.
			s.getHibernateTemplate().update(entity);
			form.setMessage("更新异常编码成功");
		}
		else if ("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			// For SAVE the id comes from user input, so it must be checked for duplicates before
			// insert.
			String id = entity.getId();
			//判断ID是否已经存在
			Integer count = (Integer) s
              .getHibernateTemplate()
              .find("select count(*) from FrameTbnErrorCode where Id=?",
                      new String[] { id }).get(0);
			// A positive count means the id is taken. Instead of saving, the code finds the
			// highest id in the same range to show the user.
			if (count != null && count.intValue() > 0)
			{
				// Converts the id to a number so the range branches below can compare it.
				int tmp = StringUtil.strToInt(id);
				String max = null;
				/*
				 * 如果已经存在则根据给定的id的区域计算现有的最大值
				 */
				String sql = "";
				// These branches mirror the 21 ranges of the query in the edit action, in the same
				// order. The first range that contains tmp builds a single-range MAX query. For
				// example, id 125000 fails the first test (tmp < 120000) and matches the second,
				// so the code queries the max between '120000' and '130000'.
				if (tmp >= 100001 && tmp < 120000)
				{
					sql = "select max(error_id) from FRAME_TBN_ERROR_CODE where "
						+ "(ERROR_ID>='100001' and ERROR_ID<'120000')";
				}
				else if (tmp >= 120000 && tmp < 130000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='120000'" + " and ERROR_ID<'130000'))";
				}
				else if (tmp >= 130000 && tmp < 140000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='130000'" + " and ERROR_ID<'140000'))";
				}
				else if (tmp >= 140000 && tmp < 160000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='140000'" + " and ERROR_ID<'160000'))";
				}
				else if (tmp >= 160000 && tmp < 180000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='160000'" + " and ERROR_ID<'180000'))";
				}
				else if (tmp >= 180000 && tmp < 190000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='180000'"
						+ " and ERROR_ID<'190000'))";
				}
				else if (tmp >= 190000 && tmp < 200000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='190000'"
						+ " and ERROR_ID<'200000'))";
				}
				else if (tmp >= 200001 && tmp < 220000)
				{
					sql = "select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='200001' "
						+ "and ERROR_ID<'220000')";
				}
				else if (tmp >= 220000 && tmp < 230000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='220000'"
						+ " and ERROR_ID<'230000'))";
				}
				else if (tmp >= 230000 && tmp < 240000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='230000'"
						+ " and ERROR_ID<'240000'))";
				}
				else if (tmp >= 240000 && tmp < 260000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='240000'" + " and ERROR_ID<'260000'))";
				}
				else if (tmp >= 260000 && tmp < 280000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='260000'" + " and ERROR_ID<'280000'))";
				}
				else if (tmp >= 280000 && tmp < 290000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='280000'"
						+ " and ERROR_ID<'290000'))";
				}
				else if (tmp >= 290000 && tmp < 300000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='290000'"
						+ " and ERROR_ID<'300000'))";
				}
				else if (tmp >= 300001 && tmp < 320000)
				{
					sql = "select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='300001' "
						+ "and ERROR_ID<'320000')";
				}
				else if (tmp >= 320000 && tmp < 330000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='320000'" + " and ERROR_ID<'330000'))";
				}
				else if (tmp >= 330000 && tmp < 340000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='330000'" + " and ERROR_ID<'340000'))";
				}
				else if (tmp >= 340000 && tmp < 360000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='340000'" + " and ERROR_ID<'360000'))";
				}
				else if (tmp >= 360000 && tmp < 380000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='360000'" + " and ERROR_ID<'380000'))";
				}
				else if (tmp >= 380000 && tmp < 390000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='380000'" + " and ERROR_ID<'390000'))";
				}
				else if (tmp >= 390000 && tmp < 400000)
				{
					sql = "(select max(error_id) from FRAME_TBN_ERROR_CODE where (ERROR_ID>='390000'" + " and ERROR_ID<'400000'))";
				}

				// A separate connection for this single query, released in the finally block.
				DbUtil du = JdbcUtil.initDbUtil();
				try
				{
					ResultSet rs = JdbcUtil.excuteSql(du.getConn(), sql, null);
					// The first column of the single result row holds the range maximum; if there
					// is no row, max stays null.
					max = rs.next() ? rs.getString(1) : null;
				}
				finally
				{
					// Unlike in the edit action, an exception from closing is not caught here and
					// propagates to the caller.
					JdbcUtil.closedDbUtil(du);
				}
				// The message gives the duplicate id and the range maximum; a null max is printed
				// as "null".
				form.setMessage(new StringBuilder("异常编码[").append(id).append("] 已经存在，当前最大值是").append(max).toString());
				// Returns early, so nothing is inserted and the "error" forward is used.
				return actionMapping.findForward("error");
			}
			else
				s.getHibernateTemplate().save(entity);
			// Only reached after a successful insert, because the duplicate branch has already
			// returned.
			form.setMessage("增加异常编码成功");
		}
		// MODIFY, a successful SAVE and any other actionControl value all forward to "success".
		return actionMapping.findForward("success");
	}

    /**
     * 异常编码列表
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
	public ActionForward FrameTbnErrorCodeList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorCodeForm form = (FrameTbnErrorCodeForm) actionForm;
		FrameTbnErrorCodeService s = new FrameTbnErrorCodeService();
		// The service builds the paged result from the form's query filters, and the page reads it
		// from the form.
		form.setHpage(s.queryPage(form));

		return actionMapping.findForward("success");
	}

    /**
     * 异常编码删除
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
	public ActionForward FrameTbnErrorCodedoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorCodeForm form = (FrameTbnErrorCodeForm) actionForm;
		FrameTbnErrorCodeService s = new FrameTbnErrorCodeService();
		String[] ids = form.getSelectIDs();
		// With no selection nothing is deleted and no message is set, but the action still
		// forwards to "success".
		if (ids != null && ids.length > 0)
		{
			// Removes every selected id in one call.
			s.getHibernateTemplate().deleteAll(FrameTbnErrorCode.class, ids);
			form.setMessage("删除成功!");
		}
		return actionMapping.findForward("success");
	}

}
