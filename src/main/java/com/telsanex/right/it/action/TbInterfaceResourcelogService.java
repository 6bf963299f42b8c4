/*
 * Builds a paged Hibernate criteria query over FrameTbInterfaceResourcelog rows from the filter
 * fields of a Struts form. QueryPage adds one restriction for each non-empty filter and records
 * whether any was added. If none was, it forces an Id restriction so an unfiltered search never
 * runs. The criteria and the form then go to HibernatePage.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbInterfaceResourcelogService extends BaseService {
	public static Logger log = Logger
			.getLogger(TbInterfaceResourcelogService.class);
	private HttpServletRequest request;

	public TbInterfaceResourcelogService() {
	}

	public TbInterfaceResourcelogService(HttpServletRequest request) {
		this.request = request;
	}

	public Page QueryPage(ActionForm actionFrom) {
		boolean queryPoint=false;

		
		// The cast is unchecked, so a form of any other type fails here with ClassCastException.
		TbInterfaceResourcelogForm form = (TbInterfaceResourcelogForm) actionFrom;
		Criteria query = this.getSession().createCriteria(FrameTbInterfaceResourcelog.class);

		if (form.getQueryInterfaceName() != null
				&& !form.getQueryInterfaceName().equals("")) {
			// The entered text becomes the LIKE pattern unchanged; no wildcards are added here.
			query.add(Expression.like("DisplayName",form.getQueryInterfaceName()));
			queryPoint=true;
		}		
		if (form.getQueryStartTime() != null && !form.getQueryStartTime().equals("")) {
			// A bare day value D becomes "D 00:00:00", so the lower bound starts at the beginning
			// of that day.
			String startime=form.getQueryStartTime()+" 00:00:00";
			Date conStarTime=DateUtil.convertStringToDate(startime);
			query.add(Expression.ge("StartTime", conStarTime));
			queryPoint=true;
		}		
		if (form.getQueryEndTime() != null && !form.getQueryEndTime().equals("")) {
			// The end day is padded to "D 23:59:59", so records ending during that day still pass
			// the <= check.
			String startime=form.getQueryEndTime()+" 23:59:59";
			Date conStarTime=DateUtil.convertStringToDate(startime);
			query.add(Expression.le("Endtime", conStarTime));
			queryPoint=true;
		}	
		
		
		if(!queryPoint)
		{
			log.debug("无查询限定条件，不返回结果");
			// Id between 0 and 0 keeps only rows whose Id is 0, so an empty form never pulls the
			// whole table.
			query.add(Expression.between("Id", new Integer(0), new Integer(0)));
		}
		return new HibernatePage(query, form);
	}

}
