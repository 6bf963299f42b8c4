package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 验证Application的资源有效性
 */

public class AppValidComposit extends BaseImp {

    public static final Logger log = Logger.getLogger(AppValidComposit.class);
    
	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		DynaBeanPoson in = parser.getInBean();
		if(log.isDebugEnabled()){
		    log.debug("===in:"+in.toString());
		}
		// If no FunctionId is given, the output bean is returned with no RoleAreaFunction property
		// set.
		String[] functionIds=in.getStringValueByName("FunctionId");
		String orgId=in.getSingerValueByAliasName("orgId");
		DynaBeanPoson out=parser.getAppConfig().getOut().newEntityInstance();
		if(functionIds!=null){
			String propertyName="RoleAreaFunction";
			List outList=new ArrayList();
		    String sql="from FrameTbFpRoleAreaFunction a where FunctionId=?";
		    if(!StringUtil.isEmpty(orgId)){
		    	// With an orgId, rows match either that organisation's id or the id of
		    	// organisation code "gddx".
		    	sql=sql+" and (Org_id=? or Org_id=?)";
		    }
		    log.debug("==sql:"+sql);
			Object[] paras=null;
			for(int i=0;i<functionIds.length;i++){
				if(!StringUtil.isEmpty(orgId)){
					paras=new Object[3];
					// A non-numeric function id throws NumberFormatException.
					paras[0]=Integer.valueOf(functionIds[i]);
					log.debug("functionIds["+i+"]:"+paras[0]);
					FrameTbSmOrgan obj=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjByCode(orgId);
					if(obj==null){
						log.debug("=====没有找到OrgId");
						// If either organisation code is not in the cache, the method returns at
						// once. Rows found for earlier function ids are then dropped.
						return out;
					}
					paras[1]=obj.getId();
					log.debug("functionIds["+i+"]:"+paras[1]);
					obj=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjByCode("gddx");
					if(obj==null){
						log.debug("=====没有找到OrgId");
						return out;
					}
					paras[2]=obj.getId();
					log.debug("functionIds["+i+"]:"+paras[2]);
				}else{
					paras=new Object[]{Integer.valueOf(functionIds[i])};
				}
				
				DbUtil db=JdbcUtil.initDbUtil("dbframe");
				@SuppressWarnings("unchecked")
				List<FrameTbFpRoleAreaFunction> ftafs=HibUtils.find(db.getSe(), sql, paras);
				// Rows from all function ids are appended in order and duplicates are kept. Each
				// row becomes an item with ordernum as a string plus the fields of its id.
				for(int j=0;j<ftafs.size();j++){
					FrameTbFpRoleAreaFunction ftfraf=(FrameTbFpRoleAreaFunction)ftafs.get(j);
					DynaBeanPoson outItem=out.getDynaClassPoson().newPropertyValueInstance(propertyName);
					outItem.setValueByName("ordernum", new String[]{String.valueOf(ftfraf.getOrdernum())});
					outItem.setValueByJaveBean(ftfraf.getId());
					outList.add(outItem);
				}
			}
			DynaBeanPoson[] outsa=new DynaBeanPoson[outList.size()];
			outList.toArray(outsa);
			out.setValueByName(propertyName, outsa);
		}
		if(log.isDebugEnabled()){
		    log.debug("===out:"+out.toString());
		}
		return out;
	}

}
