/*
 * Reads and deletes handler parameter rows. QueryData returns every FrameTbAppHandlerparas row
 * whose handerId equals the form's queryHandlerId. Before querying, it takes that id from a single
 * selected row if the id is still negative. deleteHandlerparas removes all parameters of each
 * given handler and is called by the handler delete paths.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbAppHandlerparas;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TbAppHandlerparasService
	extends BaseService {
	private HttpServletRequest request;

	public TbAppHandlerparasService() {
	}

	public TbAppHandlerparasService(HttpServletRequest request) {
		this.request = request;
	}

	protected List QueryData(BaseActionForm formb) throws Exception {
		TbAppHandlerparasForm form = (TbAppHandlerparasForm) formb;
		String[] paras = form.getSelectIDs();
		if ( (paras != null) && (paras.length > 0)) {
			Integer SelectIDs[] = new Integer[paras.length];
			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}

			// More than one selection returns null, and the list action stores that null as is.
			if (SelectIDs.length != 1) {
				return null;
			}
			Integer SelectID = (Integer) SelectIDs[0];
			if (form.getQueryHandlerId().intValue() < 0) {
				form.setQueryHandlerId(SelectID);
			}

		}
		// A query error is printed and becomes a null result rather than an exception.
		try {
			List dataList = getHibernateTemplate().find(
				"from FrameTbAppHandlerparas where handerId=?", new Object[] {form.getQueryHandlerId()});
			return dataList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true only when every handler's parameters were fetched and deleted without an
	 * exception. An empty array returns true at once. Any failure is printed and reported as
	 * false.
	 */
	protected boolean deleteHandlerparas(Integer[] HandlerIds) {
		Integer[] hpIds = null;
		List handlerparaIdList = null;

		TbAppHandlerparasService service = new TbAppHandlerparasService();
		try {
			for (int i = 0; i < HandlerIds.length; i++) {
				handlerparaIdList = service.getHibernateTemplate().findList(
					FrameTbAppHandlerparas.class, "HanderId", HandlerIds[i]);
				hpIds = null;
				int size = handlerparaIdList.size();
				hpIds = new Integer[size];
				for (int j = 0; j < size; j++) {
					// remove(0) drains the fetched list, copying ids in order.
					FrameTbAppHandlerparas para = (FrameTbAppHandlerparas) handlerparaIdList.remove(0);
					hpIds[j] = para.getId();
				}
				//删除Handler下的所有参数pair对
				service.getHibernateTemplate().deleteAllPks(FrameTbAppHandlerparas.class, hpIds);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
