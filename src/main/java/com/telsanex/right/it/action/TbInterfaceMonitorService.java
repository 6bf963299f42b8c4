/*
 * Turns the monitor form's criteria into a Hibernate Criteria over FrameTbInterfaceMonitor and
 * wraps it, with the form, in a HibernatePage. Each filled criterion adds one restriction; when
 * none is filled the query is pinned to Id 0 so an empty search does not list every record.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceMonitor;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbInterfaceMonitorService extends BaseService{

	public static Logger log = Logger.getLogger(TbInterfaceMonitorService.class);
    private HttpServletRequest request;
 
    public TbInterfaceMonitorService() {}

    public TbInterfaceMonitorService(HttpServletRequest request)
    {
        this.request = request;
    }
	public Page QueryPage(ActionForm actionFrom){
		// Records whether any restriction was added.
		boolean flag = false;
		TbInterfaceMonitorForm  form  = (TbInterfaceMonitorForm)actionFrom;
    	Criteria query = getSession().createCriteria(FrameTbInterfaceMonitor.class); 
    	//按查询条件查询
    	if(form.getQueryInterfaceName()!=null && !form.getQueryInterfaceName().equals("")){
    		// The name text is the pattern as given; no wildcards are added here.
    		query.add(Expression.like("DisplayName",form.getQueryInterfaceName())); 
    		flag = true;
    	}
    	if(form.getQueryStartTime()!=null && !form.getQueryStartTime().equals("")){
    		String dateString = form.getQueryStartTime()+" 00:00:00";
    		Date date1 = DateUtil.convertStringToDate(dateString);
    		query.add(Expression.ge("StartTime",date1));
    		flag = true;
    	}
    	if(form.getQueryEndTime()!=null && !form.getQueryEndTime().equals("")){    		
    		String dateString = form.getQueryEndTime()+" 23:59:59";
    		Date date2 = DateUtil.convertStringToDate(dateString);
    		query.add(Expression.le("Endtime",date2));
    		flag=true;
    	}
    	//如果没有约束就不返回结果集
    	if(!flag){
    		log.debug("无查询限定条件，不返回结果");
    		// between(0, 0) keeps only a row whose Id is 0, so with no criteria the page holds at
    		// most that row.
    		query.add(Expression.between("Id", new Integer(0),new Integer(0)));
    	}
    	return new HibernatePage(query, form);
	}
}
