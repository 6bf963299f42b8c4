/*
 * Builds a paged Hibernate query over FrameTbAppAccesslog entries from the search fields of a
 * TbAppAccesslogForm, filtering on display name, organisation and a day range. QueryPage returns a
 * HibernatePage made from the criteria and the form.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.am.entity.FrameTbAppAccesslog;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

/**
 * 在其中可以完成该实体的如下方法：
 * QueryPage查询该实体信息的分页版 
 */
public class TbAppAccesslogService extends BaseService {

	public static Logger log = Logger.getLogger(TbAppAccesslogService.class);

	private HttpServletRequest request;

	public TbAppAccesslogService() {
		super();
	}

	public TbAppAccesslogService(HttpServletRequest request) {
		super();
		this.request = request;
	}

	/**
	 * 查询分页函数
	 */
	public Page QueryPage(ActionForm actionFrom) {
		boolean hasCondition = false;

		// Any form not of type TbAppAccesslogForm makes this cast throw ClassCastException.
		TbAppAccesslogForm appamTbAppAccesslogForm = (TbAppAccesslogForm)actionFrom;
		Criteria criteria = getSession().createCriteria(FrameTbAppAccesslog.class); 
		
		if(null!=appamTbAppAccesslogForm.getQueryAppName()&&!appamTbAppAccesslogForm.getQueryAppName().equals("")){
			// DisplayName is matched with the typed text as the pattern, without added wildcards.
			criteria= criteria.add(Expression.like("DisplayName", appamTbAppAccesslogForm.getQueryAppName()));
			hasCondition=true;
		}
		// Only a null value leaves out the organisation filter.
		if(null!=appamTbAppAccesslogForm.getQueryOgan()){
			criteria= criteria.add(Expression.eq("OrgId", appamTbAppAccesslogForm.getQueryOgan()));
			hasCondition=true;
		}
		//开始时间
		if(null != appamTbAppAccesslogForm.getQueryStartTime()&& !"".equals(appamTbAppAccesslogForm.getQueryStartTime())){
			// An entered day D becomes D 00:00:00, the earliest instant of that day.
			String startTime=appamTbAppAccesslogForm.getQueryStartTime()+" 00:00:00";
			Date date=DateUtil.convertStringToDate(startTime);
			criteria= criteria.add(Expression.ge("StartTime",date));
			hasCondition=true;
		}
		if(null != appamTbAppAccesslogForm.getQueryEndTime()&& !"".equals(appamTbAppAccesslogForm.getQueryEndTime())){
			// D becomes D 23:59:59, so the inclusive le bound covers the full end day.
			String startTime=appamTbAppAccesslogForm.getQueryEndTime()+" 23:59:59";
			Date date=DateUtil.convertStringToDate(startTime);
			criteria= criteria.add(Expression.le("Endtime",date));
			hasCondition=true;
		}
		
		
		if(!hasCondition){
			log.debug("无查询限定条件，不返回结果");
			// Restricting Id to the range 0 to 0 stops an unfiltered search from paging through
			// the whole table.
			criteria.add(Expression.between("Id",new Integer(0),new Integer(0)));
		}

		return new HibernatePage(criteria, appamTbAppAccesslogForm);
	}
}
