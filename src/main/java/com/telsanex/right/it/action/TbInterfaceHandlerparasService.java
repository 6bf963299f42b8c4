/*
 * Service behind the parameter screens. QueryData lists the parameter rows of the form's current
 * handler. deleteHandlerparas removes the parameter rows of the given handlers, and the handler
 * delete paths call it before deleting the handlers themselves.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TbInterfaceHandlerparasService extends BaseService {

	private HttpServletRequest request;

	public TbInterfaceHandlerparasService() {

	}

	public TbInterfaceHandlerparasService(HttpServletRequest request) {
		this.request = request;
	}

	protected List QueryData(BaseActionForm formb) throws Exception {
		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) formb;

		String[] paras = form.getSelectIDs();

		// A single selected id fills queryHandlerId only while it is still negative; two or more
		// selected ids return null.
		if (paras != null && paras.length > 0) {

			Integer[] SelectIDs = new Integer[paras.length];

			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}

			if (SelectIDs.length != 1) {
				return null;
			}

			Integer SelectID = SelectIDs[0];

			if (form.getQueryHandlerId().intValue() < 0) {
				form.setQueryHandlerId(SelectID);
			}
		}

		try {

			// The HQL binds handerId to queryHandlerId, so with the default -1 only rows whose
			// handerId is -1 match.
			List dataList = getHibernateTemplate().find(
					"from FrameTbInterfaceHandlerpara where handerId=?",
					new Object[] { form.getQueryHandlerId() });

			return dataList;

		} catch (Exception e) {
			// Query failures are printed and end in a null result.
			e.printStackTrace();
		}

		return null;
	}
	/*
	 * 删除Handler的时候，自动删除handler对应的para配置信息
	 */
	protected boolean deleteHandlerparas(Integer[] HandlerIds) {

		TbInterfaceHandlerparasService _temp = new TbInterfaceHandlerparasService();
		try {
			for (int i = 0; i < HandlerIds.length; i++) {
				// Finds rows by the HanderId property, one handler at a time.
				List handlerparaIdList = _temp.getHibernateTemplate().findList(
						FrameTbInterfaceHandlerpara.class, "HanderId",
						HandlerIds[i]);
				Integer[] hpIds = null;
				int size = handlerparaIdList.size();
				hpIds = new Integer[size];

				// remove(0) empties the list while copying the ids in query order.
				for (int j = 0; j < size; j++) {
					FrameTbInterfaceHandlerpara FrameTbInterfaceHandlerpara1 = (FrameTbInterfaceHandlerpara) handlerparaIdList
							.remove(0);
					hpIds[j] = FrameTbInterfaceHandlerpara1.getId();
				}

				// Deletes the found rows by primary key; a handler with no parameters gives an
				// empty id array.
				_temp.getHibernateTemplate().deleteAllPks(
						FrameTbInterfaceHandlerpara.class, hpIds);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception stops the loop and returns false; deletions made for earlier handlers
			// remain.
			return false;
		}

		return true;

	}

}
