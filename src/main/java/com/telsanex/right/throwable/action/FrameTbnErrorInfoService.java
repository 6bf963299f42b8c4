/*
 * Builds a paged Criteria query over FrameTbnErrorInfo, adding one filter for each search field
 * the form supplies.
 */
package com.telsanex.right.throwable.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.throwable.entity.FrameTbnErrorInfo;

import java.sql.Timestamp;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class FrameTbnErrorInfoService extends BaseService {

	public AbstractPage queryPage(FrameTbnErrorInfoForm form) {
		Criteria q = this.getSession().createCriteria(FrameTbnErrorInfo.class);
		// Empty filters are skipped, so a blank form matches every row.
		if (!StringUtil.isEmpty(form.getBusiId())) {
			q.add(Expression.eq(FrameTbnErrorInfo.PROP_BUSI_ID, form.getBusiId()));
		}
		if (!StringUtil.isEmpty(form.getErrorId())) {
			q.add(Expression.eq(FrameTbnErrorInfo.PROP_ERROR_ID, form.getErrorId()));
		}
		if(form.getErrorTime() != null) {
			// Formatting then parsing with yyyy-MM-dd drops the time of day. The end bound adds
			// 24*60*60*1000 = 86,400,000 ms, and between includes both bounds.
			String date = DateUtil.convertDateToView10String(form.getErrorTime());
			long datal = DateUtil.convertStringToDate(date,"yyyy-MM-dd").getTime() ;
			Timestamp start = new Timestamp(datal);
			Timestamp end = new Timestamp(datal + 24*60*60*1000);
			q.add(Expression.between(FrameTbnErrorInfo.PROP_ERROR_TIME, start, end));
		}
		return new HibernatePage(q, form);
	}
}
