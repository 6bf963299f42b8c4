/*
 * Builds the data behind the initial parameter screens with Hibernate: a paged Criteria query of
 * FrameTbInterfaceInitPara rows limited to one AsId, a map of each FrameTbInterfaceConfig ID to
 * its interface name, and a bulk delete of the parameter rows of given interfaces. QueryPage reads
 * and may change the form's queryInterfaceId, so its result depends on what the action set first.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.compare.Bach;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;
import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbInterfaceInitParaService extends BaseService
{
    HttpServletRequest request;
    public TbInterfaceInitParaService()
    {
    }
    public TbInterfaceInitParaService(HttpServletRequest request)
    {
        this.request = request;
    }
    
    protected Page QueryPage(BaseActionForm formb) throws Exception
    {
        TbInterfaceInitParaForm form = (TbInterfaceInitParaForm) formb;
        String[] paras = form.getSelectIDs();
        Criteria query = getSession().createCriteria(FrameTbInterfaceInitPara.class); 
        if(paras!=null && paras.length>0)
        {
        	Integer[] SelectIDs = new Integer[paras.length];
            for (int i = 0; i < form.getSelectIDs().length; i++){
            	SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
            }
            
            // More than one selected ID yields null instead of a page.
            if(SelectIDs.length!=1) return null;
            
            Integer SelectID = SelectIDs[0];
            // A selected ID becomes the filter only while none is set, e.g. queryInterfaceId -1
            // and selection "7" gives AsId = 7.
            if(form.getQueryInterfaceId().intValue()<0){
            	form.setQueryInterfaceId(SelectID);
            }
        }
        // The AsId filter is always applied; with -1 kept it matches only rows whose AsId is -1.
        query.add(Expression.eq("AsId",form.getQueryInterfaceId()));
        return new HibernatePage(query, form);
    }

    public Map getAllInterfaces()
    {
    	List allInterfaces = getSession().createCriteria(FrameTbInterfaceConfig.class).list();
    	// Keys are the config IDs as strings, ordered by the Bach comparator; a repeated ID
    	// overwrites the earlier name.
    	Map allMaps = new TreeMap(new Bach());
    	FrameTbInterfaceConfig tbo;
  	 	for (int i = 0; i < allInterfaces.size(); i++){
  	 		tbo = (FrameTbInterfaceConfig)allInterfaces.get(i);
 	 	 	allMaps.put(String.valueOf(tbo.getId()),tbo.getInterfaceName());
  	 	}
    	return allMaps;
    }
    
    protected boolean deleteInitPara(Integer[] InterfaceIds){
    	TbInterfaceInitParaService tempService = new TbInterfaceInitParaService();
    	
    	try{
    		for (int i = 0; i < InterfaceIds.length; i++){
    			
    			List InitParaIdList = tempService.getHibernateTemplate().findList(FrameTbInterfaceInitPara.class , "AsId" , InterfaceIds[i]);
    			Integer[] InitParaIds = (Integer[]) null;

    			// Size is read first because remove(0) shrinks the list; with 3 rows the loop
    			// takes the head three times and empties it.
    			int size = InitParaIdList.size();
    			InitParaIds = new Integer[size];
    			for (int j = 0; j < size; j++) {
    				FrameTbInterfaceInitPara FrameTbAppInitPara = (FrameTbInterfaceInitPara) InitParaIdList.remove(0);
    				InitParaIds[j] = FrameTbAppInitPara.getId();
    			}
    			
    			tempService.getHibernateTemplate().deleteAllPks(FrameTbInterfaceInitPara.class, InitParaIds);
    		}
        }catch(Exception e){
        	e.printStackTrace();
        	return false;
        }
        System.out.println("删除InitPara成功");
	
    	return true;
    }
}
