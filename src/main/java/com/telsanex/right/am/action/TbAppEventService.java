/*
 * Builds the paged event list for one function and deletes all events of given functions together
 * with their parameters. QueryPage can take the function id from a single selected row when the
 * form's queryFunctionId is still negative, then filters FrameTbAppEvent rows on FunctionId.
 * deleteEvent works one function at a time: it collects that function's event ids, has
 * TbAppEventParaService delete their parameters first, and only then deletes the events
 * themselves.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbAppEvent;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbAppEventService
	extends BaseService {
	private HttpServletRequest request;

	public TbAppEventService() {
	}

	public TbAppEventService(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Returns null when more than one row is selected. With one selected id, say "7", and a
	 * negative queryFunctionId, the filter becomes FunctionId = 7. A non-numeric id makes parseInt
	 * throw.
	 */
	protected Page QueryPage(BaseActionForm formb) throws Exception {
		TbAppEventForm form = (TbAppEventForm) formb;
		String[] paras = form.getSelectIDs();
		Criteria query = getSession().createCriteria(FrameTbAppEvent.class);
		if ( (paras != null) && (paras.length > 0)) {
			Integer SelectIDs[] = new Integer[paras.length];
			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}

			if (SelectIDs.length != 1) {
				return null;
			}
			Integer SelectID = (Integer) SelectIDs[0];
			if (form.getQueryFunctionId().intValue() < 0) {
				form.setQueryFunctionId(SelectID);
			}

		}
		query.add(Expression.eq("FunctionId", form.getQueryFunctionId()));
		return new HibernatePage(query, form);
	}

	/**
	 * Any exception is printed and turned into false. A false result can come after functions
	 * earlier in the array have already been processed. A failed parameter delete also returns
	 * false before that function's events are deleted.
	 */
	protected boolean deleteEvent(Integer[] functionIds) {
		Integer[] eventIds = null;
		List EventIdList = null;
		TbAppEventService service = new TbAppEventService();
		try {
			for (int i = 0; i < functionIds.length; i++) {
				EventIdList = service.getHibernateTemplate().findList(FrameTbAppEvent.class,
					"FunctionId", functionIds[i]);
				eventIds = null;
				int size = EventIdList.size();
				eventIds = new Integer[size];
				for (int j = 0; j < size; j++) {
					// remove(0) drains the fetched list while copying each id, so eventIds keeps
					// the list order.
					FrameTbAppEvent event = (FrameTbAppEvent) EventIdList.remove(0);
					eventIds[j] = event.getId();
				}
				// 删除Event下的参数
				TbAppEventParaService paraService = new TbAppEventParaService();
				if(!paraService.deleteEventPara(eventIds)) return false;
				service.getHibernateTemplate().deleteAllPks(FrameTbAppEvent.class, eventIds);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		System.out.println("删除Event成功");
		return true;
	}
}
