/*
 * Data access for handlers. It builds the paged handler list for one function and supplies a map
 * of every function id to its name for page selectors. It also deletes all handlers of given
 * functions together with their parameters. deleteHandler calls
 * TbAppHandlerparasService.deleteHandlerparas for a function's handler ids before deleting the
 * handlers, so parameter rows are removed first.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.compare.Bach;
import com.telsanex.right.am.entity.FrameTbAppHandler;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbAppHandlerService
	extends BaseService {
	HttpServletRequest request;

	public TbAppHandlerService() {
	}

	public TbAppHandlerService(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * With one selected id and a negative queryFunctionId, the selected id becomes the filter:
	 * selection {"5"} with -1 gives FunctionId = 5. More than one selection returns null. With no
	 * selection, the existing queryFunctionId is used as is.
	 */
	protected Page QueryPage(BaseActionForm formb) throws Exception {
		TbAppHandlerForm form = (TbAppHandlerForm) formb;
		String[] paras = form.getSelectIDs();
		Criteria query = getSession().createCriteria(FrameTbAppHandler.class);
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

	public Map getAllFunctions() {
		List allFunctions = getSession().createCriteria(FrameTbFpFunctionInfo.class).list();
		// Keys are function ids converted to strings, and the Bach comparator sets the order of
		// the map.
		Map allMaps = new TreeMap(new Bach());
		for (int i = 0; i < allFunctions.size(); i++) {
			FrameTbFpFunctionInfo tbo = (FrameTbFpFunctionInfo) allFunctions.get(i);
			allMaps.put(String.valueOf(tbo.getId()), tbo.getFunctionName());
		}
		return allMaps;
	}

	/**
	 * Returns false on the first failed parameter delete or on any exception, which is printed. By
	 * then, functions earlier in the array may already have been processed.
	 */
	protected boolean deleteHandler(Integer[] functionIds) {
		Integer[] handlerIds = null;
		List handlerIdList = null;
		TbAppHandlerService service = new TbAppHandlerService();
		try {
			for (int i = 0; i < functionIds.length; i++) {
				handlerIdList = service.getHibernateTemplate().findList(FrameTbAppHandler.class,
					"FunctionId", functionIds[i]);
				handlerIds = null;
				int size = handlerIdList.size();
				handlerIds = new Integer[size];
				for (int j = 0; j < size; j++) {
					// Draining with remove(0) keeps handlerIds in list order.
					FrameTbAppHandler handler = (FrameTbAppHandler) handlerIdList.remove(0);
					handlerIds[j] = handler.getId();
				}
				// 删除属性列表
				TbAppHandlerparasService paraService = new TbAppHandlerparasService();
				if(!paraService.deleteHandlerparas(handlerIds)) return false;
				service.getHibernateTemplate().deleteAllPks(FrameTbAppHandler.class, handlerIds);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		System.out.println("删除Handler成功");
		return true;
	} 
}
