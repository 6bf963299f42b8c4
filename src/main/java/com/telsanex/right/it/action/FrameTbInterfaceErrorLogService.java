/*
 * Builds the paged query behind the error log list. A Criteria over FrameTbInterfaceErrorLog gets
 * up to two optional filters from the form. When neither filter is given, an EmputyPage is
 * returned instead of running the query.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.EmputyPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLog;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbInterfaceErrorLogService extends BaseService{
	
	
	
	
	protected AbstractPage QueryPage(FrameTbInterfaceErrorLogForm frameTbInterfaceErrorLogForm)throws Exception {

		  // qq marks whether any filter was added, and any non-zero value means at least one was.
		  int qq=0;

		  Criteria q = getSession().createCriteria(FrameTbInterfaceErrorLog.class);

		  // error codes start with the yyMMdd date of the log entry
		  if(21!=qq&&frameTbInterfaceErrorLogForm.getLogTime()!=null){
			  qq = 22;
			  // The log time is formatted as six yyMMdd digits, and MatchMode.START keeps only the
			  // Errcode values that begin with them.
			  q.add( Expression.like( "Errcode", DateUtil.convertDateToString(frameTbInterfaceErrorLogForm.getLogTime(),"yyMMdd") ,MatchMode.START));
		  }

		  // A null or empty itKey adds no filter.
		  if(!StringUtil.isEmpty(frameTbInterfaceErrorLogForm.getItKey())){
			  q.add( Expression.eq( "ItKey", frameTbInterfaceErrorLogForm.getItKey()));
			  qq = 3;
		  }

		  // With only itKey set, qq is 3 and the query runs. With neither filter set, qq is 0 and
		  // the empty page is returned.
		  if(qq>0){
			 return new HibernatePage(q,frameTbInterfaceErrorLogForm);
		  }else{
			 return new EmputyPage(frameTbInterfaceErrorLogForm);
		  }
    }



}
