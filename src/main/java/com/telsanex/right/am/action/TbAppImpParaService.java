/*
 * Data access for parameter records. QueryData fetches all FrameTbAppImpPara rows for the form's
 * ImpId, and deleteImpPara removes every parameter row of the given ImpIds. QueryData may also set
 * the form's queryImpId from a single selected id, so the form passed in is changed as a side
 * effect.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbAppImpPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TbAppImpParaService extends BaseService {

	private HttpServletRequest request;
	public TbAppImpParaService(){
	}
	public TbAppImpParaService(HttpServletRequest request){
		this.request = request;
	}
	

	/**
	 * 根据ImpId查询TbAppImpPara
	 * 
	 */
	protected List QueryData(BaseActionForm formb) throws Exception {

		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) formb;

		String temp[] = form.getSelectIDs();

		if (temp != null && temp.length > 0) {
			Integer[] SelectIDs = new Integer[temp.length];
			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(temp[i]));
			}

			// 如果不是只选择了一条,就返回null
			if (SelectIDs.length != 1) {
				return null;
			}

			Integer SelectID = SelectIDs[0];

			//如果没有ImpId
			if (form.getQueryImpId().intValue() < 0) {
				form.setQueryImpId(SelectID);
			}
		}
		try {
			List dataList = getHibernateTemplate()
					.find("from FrameTbAppImpPara where ImpId=?",
							new Object[] { form.getQueryImpId() });
			return dataList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * 删除Imp对应的参数配置
	 * 
	 */
	protected boolean deleteImpPara(Integer[] ImpIds){
		// Works through a separate service instance rather than this one.
		TbAppImpParaService impParaService = new TbAppImpParaService();
		try{
			for (int i = 0; i < ImpIds.length; i++) {
				List ImpParaIdList = impParaService.getHibernateTemplate().findList(FrameTbAppImpPara.class, "ImpId", ImpIds[i]);
				Integer hpIds[] = null;
				int size = ImpParaIdList.size();
				hpIds = new Integer[size];
				for (int j = 0; j < size; j++) {
					// Removing from the front fills hpIds in list order and empties the fetched
					// list.
					FrameTbAppImpPara frameTbAppImpPara = (FrameTbAppImpPara)ImpParaIdList.remove(0);
					hpIds[j] = frameTbAppImpPara.getId();
				}
				impParaService.getHibernateTemplate().deleteAllPks(FrameTbAppImpPara.class, hpIds);
			}
			// Returns true only when every ImpId was processed without an exception. Any failure
			// is printed and yields false.
			return true;	
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}

}
