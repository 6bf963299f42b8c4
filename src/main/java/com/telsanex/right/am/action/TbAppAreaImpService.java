/*
 * Serves the area-imp pages. It builds a paged Hibernate query of area-imp records for one
 * function, builds an id-to-name map of all organisations, and deletes every area-imp record of
 * the given functions. Each record's parameters are deleted first through TbAppImpParaService.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.compare.Bach;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbAppAreaImpService extends BaseService {

	private HttpServletRequest request;

	public TbAppAreaImpService() {
		super();
	}

	public TbAppAreaImpService(HttpServletRequest httpServletRequest) {
		this.request = httpServletRequest;
	}

	/*
	 * 得到分页列表
	 */
	protected Page QueryPage(BaseActionForm formb) throws Exception {

		// Example: selection ["7"] with QueryFunctionId -1 sets it to 7 and filters FunctionId =
		// 7. Two selected ids return null instead of a page. No selection leaves the current
		// value, which may still be -1.
		TbAppAreaImpForm form = (TbAppAreaImpForm) formb;
		String[] paras = form.getSelectIDs();
		Criteria query = getSession().createCriteria(FrameTbAppAreaImp.class);
		if (paras != null && paras.length > 0) {
			Integer[] SelectIDs = new Integer[paras.length];

			for (int i = 0; i < form.getSelectIDs().length; i++)
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			if (SelectIDs.length != 1)
				return null;
			Integer SelectID = SelectIDs[0];
			if (form.getQueryFunctionId().intValue() < 0)
				form.setQueryFunctionId(SelectID);
		}
		query.add(Expression.eq("FunctionId", form.getQueryFunctionId()));
	
		return new HibernatePage(query, form);
	}

	public Map getAllOragan() {
		List alloragan = getSession().createCriteria(FrameTbSmOrgan.class).list();
		// Keys are the ids as strings, ordered by the Bach comparator rather than by natural
		// string order.
		Map allMaps = new TreeMap(new Bach());
		for (int i = 0; i < alloragan.size(); i++) {
			FrameTbSmOrgan tbo = (FrameTbSmOrgan) alloragan.get(i);
			allMaps.put(String.valueOf(tbo.getId()), tbo.getOrgName());
		}
		return allMaps;
	}

	
	/*
	 * 删除组件区域信息
	 */
	protected boolean deleteAreaImp(Integer[] functionIds){
		// Uses a separate service instance for lookups and deletes.
		TbAppAreaImpService service = new TbAppAreaImpService();
		try{
				//根据FunctionIds查出所有的areaImpId
				for(int i=0;i<functionIds.length;i++){
					List AreaImpIdList = service.getHibernateTemplate().findList(FrameTbAppAreaImp.class, "FunctionId", functionIds[i]);
					Integer[] AreaImpIds=null;
					int size=AreaImpIdList.size();
					AreaImpIds=new Integer[size];
					for(int j=0;j<size;j++){
						// remove(0) empties the fetched list while its ids are copied, so the j-th
						// removal yields the j-th record.
						FrameTbAppAreaImp areaImp =((FrameTbAppAreaImp)AreaImpIdList.remove(0));
						AreaImpIds[j]=areaImp.getId();
					}
					TbAppImpParaService paraService=new TbAppImpParaService();
					// Parameters go before their area-imp rows. A failure stops the loop and
					// returns false, and this method does not undo the functions already
					// processed.
					if(!paraService.deleteImpPara(AreaImpIds)) return false;
					service.getHibernateTemplate().deleteAllPks(FrameTbAppAreaImp.class, AreaImpIds);
				}

		}catch(Exception e){
			e.printStackTrace();
			return false;
		}		
		System.out.println("删除AreaImp成功");
		return true;
	}
}
