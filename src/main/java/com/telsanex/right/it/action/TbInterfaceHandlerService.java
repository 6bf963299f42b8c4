/*
 * Service queries behind the handler screens: a paged criteria query of the handlers of one
 * interface, an id-to-name map of all interfaces for option lists, and a cascade delete of the
 * handlers under given interfaces. QueryPage reads the form's queryInterfaceId and may change it,
 * so it must run before the view reads that value. For each interface id, deletion removes the
 * handlers' parameter rows first and then the handlers.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.compare.Bach;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;
import com.telsanex.right.it.entity.FrameTbInterfaceHandler;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbInterfaceHandlerService extends BaseService {

	HttpServletRequest request;

	public TbInterfaceHandlerService() {
		super();
	}

	public TbInterfaceHandlerService(HttpServletRequest request) {
		super();
		this.request = request;
	}

	// 查询并生成分页对象

	protected Page QueryPage(BaseActionForm formb) throws Exception {
		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) formb;

		String[] paras = form.getSelectIDs();

		Criteria query = getSession()
				.createCriteria(FrameTbInterfaceHandler.class);
		// With a selection, exactly one id is required, otherwise null is returned; that id
		// becomes the filter only while queryInterfaceId is negative, e.g. -1 with selection {"7"}
		// filters by 7, but 3 with {"7"} keeps 3.
		if (paras != null && paras.length > 0) {

			Integer[] SelectIDs = new Integer[paras.length];

			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}

			if (SelectIDs.length != 1) {
				return null;
			}

			Integer SelectID = SelectIDs[0];

			if (form.getQueryInterfaceId().intValue() < 0) {
				form.setQueryInterfaceId(SelectID);
			}
		}

		// The filter is applied in every case, so with no selection and the default -1 only
		// handlers whose AsId is -1 match.
		query.add(Expression.eq("AsId", form.getQueryInterfaceId()));

		Page page = new HibernatePage(query, form);

		return page;
	}

	/*
	 * 获取系统中所有接口的Id和Name，以TreeMap的形式返回,Key为Id，Value为InterfaceName
	 */
	public Map getAllInterfaces() {

		List allInterfaces = getSession().createCriteria(
				FrameTbInterfaceConfig.class).list();

		// Keys are id strings ordered by the Bach comparator; values are interface names.
		Map allMaps = new TreeMap(new Bach());

		for (int i = 0; i < allInterfaces.size(); i++) {
			FrameTbInterfaceConfig tbo = (FrameTbInterfaceConfig) allInterfaces
					.get(i);
			allMaps.put(String.valueOf(tbo.getId()), tbo.getInterfaceName());
		}

		return allMaps;
	}

	/*
	 * 删除接口的时候，自动删除该接口所有的handler和其para配置信息
	 */
	protected boolean deleteHandler(Integer[] InterfaceIds) {

		TbInterfaceHandlerService _temp = new TbInterfaceHandlerService();
		try {
			for (int i = 0; i < InterfaceIds.length; i++) {
				List handlerIdList = _temp.getHibernateTemplate().findList(
						FrameTbInterfaceHandler.class, "AsId", InterfaceIds[i]);
				Integer[] handlerIds = null;
				int size = handlerIdList.size();
				handlerIds = new Integer[size];

				for (int j = 0; j < size; j++) {
					// remove(0) drains the list from the front, so handlerIds keeps the query
					// order.
					FrameTbInterfaceHandler FrameTbAppHandler = (FrameTbInterfaceHandler) handlerIdList
							.remove(0);
					handlerIds[j] = FrameTbAppHandler.getId();
				}

				// 先删除handlerpara的信息
				TbInterfaceHandlerparasService _temp1 = new TbInterfaceHandlerparasService();
				// A failed parameter delete returns false at once; handlers of interfaces handled
				// in earlier iterations have already been removed.
				if(!_temp1.deleteHandlerparas(handlerIds)) return false;

				_temp.getHibernateTemplate().deleteAllPks(
						FrameTbInterfaceHandler.class, handlerIds);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is printed and reported as false rather than thrown.
			return false;
		}
		System.out.println("删除Handler成功");
		return true;
	}

}
