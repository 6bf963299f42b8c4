/*
 * Reads and deletes event parameters. QueryData lists the parameters of the event in the form's
 * filter. deleteEventPara removes all parameters of the given events and is called by the event
 * delete handler before the events go.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbAppEventPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TbAppEventParaService extends BaseService {
	private HttpServletRequest request;

	public TbAppEventParaService(HttpServletRequest httpServletRequest) {
		this.request = httpServletRequest;
	}

	public TbAppEventParaService() {
		super();
	}

	protected List  QueryData(BaseActionForm formb) throws Exception {
		// Example: selection ["12"] with queryEventId -1 sets the filter to 12, so the query
		// matches appEventId = 12. Two selected ids return null.
		TbAppEventParaForm form = (TbAppEventParaForm) formb;
		String[] paras = form.getSelectIDs();
		List dataList=null;
		if (paras != null && paras.length > 0) {
			Integer[] SelectIDs = new Integer[paras.length];
			for (int i = 0; i < form.getSelectIDs().length; i++)
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			if (SelectIDs.length != 1)
				return null;
			Integer SelectID = SelectIDs[0];
			if (form.getQueryEventId().intValue() < 0)
				form.setQueryEventId(SelectID);
		}
		try {
			// The event id is passed as a positional HQL parameter.
			dataList = getHibernateTemplate().find("from FrameTbAppEventPara where appEventId=?",new Object[] { form.getQueryEventId() });
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return dataList;
	}

	/*
	 * 删除指定事件的全部参数信息
	 */
	protected boolean deleteEventPara(Integer[] EventIds){
		// Uses a separate service instance for lookups and deletes.
		TbAppEventParaService service = new TbAppEventParaService();
		try{
			for(int i=0;i<EventIds.length;i++){
				List EventParaIdList = service.getHibernateTemplate().findList(FrameTbAppEventPara.class, "AppEventId", EventIds[i]);
				Integer[] hpIds=null;
				int size =EventParaIdList.size();
				hpIds=new Integer[size];
				for(int j=0;j<size;j++){
					// remove(0) empties the list while copying ids in order. An event without
					// parameters yields an empty array.
					FrameTbAppEventPara eventPara =((FrameTbAppEventPara)EventParaIdList.remove(0));
					hpIds[j]=eventPara.getId();
				}
				System.out.println("EventIds[i]="+EventIds[i]);
			    if(hpIds!=null && hpIds.length>0){
			      System.out.println("hpIds[0]="+hpIds[0]);
			        }
				// Deletes that event's parameters by their primary keys.
				service.getHibernateTemplate().deleteAllPks(FrameTbAppEventPara.class, hpIds); //删除EventIds[i]的参数
		             }

		     }catch(Exception e){
		    	 e.printStackTrace();
		    	 return false;
				}		
		 	return true;
	    }	

}
