/*
 * Serves function-info records. QueryPage builds a Hibernate Criteria query that adds one
 * restriction per filled form field and wraps it in a HibernatePage driven by the same form.
 * redeploy loads one record by id and removes the cached entries for its app key from both
 * configuration managers.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.config.AppConfigManager;
import com.telsanex.common.frame.config.AppXmlManager;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class TbFpFunctionInfoService extends BaseService {

	private HttpServletRequest request;

	public TbFpFunctionInfoService() {
		super();
	}

	public TbFpFunctionInfoService(HttpServletRequest request) {
		super();
		this.request = request;
	}

	/*
	 * 得到分页列表: 功能Id, appKey, 功能名称
	 */
	public Page QueryPage(BaseActionForm formb) throws Exception {
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) formb;
		Criteria query = getSession().createCriteria(FrameTbFpFunctionInfo.class);
		if (form.getQueryId() != null && form.getQueryId().trim().length() > 0) {
			// The id is trimmed before parsing; non-numeric text makes new Integer throw
			// NumberFormatException out of this method.
			query.add(Expression.eq("Id", new Integer(form.getQueryId().trim())));
		}
		if (form.getQueryAppKey() != null && form.getQueryAppKey().length() > 0) {
			// The app key and name are not trimmed. MatchMode.ANYWHERE matches the text anywhere
			// in the value, so "sms" matches "xsmsy".
			query.add(Expression.like("AppKey", form.getQueryAppKey(), MatchMode.ANYWHERE));
		}
		if (form.getQueryFunctionName() != null && form.getQueryFunctionName().length() > 0) {
			query.add(Expression.like("FunctionName", form.getQueryFunctionName(), MatchMode.ANYWHERE));
		}
		// Restrictions are combined with AND; with none added, every record is listed.
		return new HibernatePage(query, form);
	}

	/*
	 * 重新部署: 清除该应用缓存的配置和参数xml, 下次调用时重新从数据库读取
	 */
	public void redeploy(TbFpFunctionInfoForm form) throws Exception {
		FrameTbFpFunctionInfo info = (FrameTbFpFunctionInfo) getHibernateTemplate().loadAndInit(
				FrameTbFpFunctionInfo.class, form.getId());
		// Both caches are keyed by the app key and distinguished by manager class, so each call
		// removes one kind of cached configuration.
		ConfigCacheHelper.removeVObj(info.getAppKey(), AppConfigManager.class);
		ConfigCacheHelper.removeVObj(info.getAppKey(), AppXmlManager.class);
	}
}
