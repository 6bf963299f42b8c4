/*
 * Builds a reply bean of web validation settings for the "validId" values in the request. Each id
 * is looked up as a FrameTbFpWebvalidtype row, and rows that exist and have a non-empty validClass
 * become "validInfo" entries. Each entry also gets an "attrList" of attrId/attrSeq pairs taken
 * from the FrameTbFpValidAttr rows with that validId. Any failure is logged and turned into an
 * AppException with code 10500001.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.web.entity.FrameTbFpValidAttr;
import com.telsanex.web.entity.FrameTbFpWebvalidtype;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class WebValidImp extends BaseImp{
	public static final Logger log = Logger.getLogger(WebValidImp.class);
	/**
	 * If "validId" is missing or empty, the out bean is returned without a validInfo property
	 * being set.
	 */
	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		try{
		String [] valids = parser.getInBean().getStringValueByName("validId");
		
		// The out bean is built from the app config's output definition, so the child beans below
		// take their shape from that definition.
		DynaBeanPoson out = (DynaBeanPoson)parser.getAppConfig().getOut().newEntityInstance();
	
		if(valids != null && valids.length > 0){
			String name1 = "validInfo";
			// The list is sized for every id, but only ids that resolve are added. For ids
			// {"3","7"} where 7 has no row, validInfo ends up with one element.
			List outs = new ArrayList(valids.length);
			for(int i=0;i<valids.length;i++){
				CommonService cs = new CommonService();
				// Integer.valueOf throws on a non-numeric id, and the catch turns that into an
				// AppException for the whole call, not just for that id.
				FrameTbFpWebvalidtype db1 = (FrameTbFpWebvalidtype)cs.getHibernateTemplate().get(FrameTbFpWebvalidtype.class,Integer.valueOf(valids[i]));
				if(db1!= null && !StringUtil.isEmpty(db1.getValidClass())){
					// The entry is created from the "validInfo" property type of the out bean's
					// dynamic class and is filled from db1.
					DynaBeanPoson out1 = (DynaBeanPoson)out.getDynaClassPoson().newPropertyValueInstance(name1);
					outs.add(out1);
					out1.setValueByJaveBean(db1);
					List rs2 = cs.getHibernateTemplate().find("from FrameTbFpValidAttr where validId=?",new Object[]{db1.getId()});
					// When a validation type has no attribute rows, attrList stays unset rather
					// than being an empty array.
					if(rs2 != null && rs2.size() > 0){
						String name2 = "attrList";
						DynaBeanPoson[] out2 = new DynaBeanPoson[rs2.size()];
						for(int n=0;n<rs2.size();n++){
							FrameTbFpValidAttr rs1n = (FrameTbFpValidAttr)rs2.get(n);
							out2[n] = (DynaBeanPoson)out1.getDynaClassPoson().newPropertyValueInstance(name2);
							// attrId and attrSeq are stored as one-element String arrays.
							out2[n].setValueByName("attrId", new String[]{String.valueOf(rs1n.getAttrId())});
							out2[n].setValueByName("attrSeq", new String[]{String.valueOf(rs1n.getAttrSeq())});
						}
						out1.setValueByName(name2, out2);
					}
				}
			}
			// The list is copied into a typed array because the property is set with a
			// DynaBeanPoson[].
			DynaBeanPoson[] outss = new DynaBeanPoson[outs.size()];
			outs.toArray(outss);
			out.setValueByName(name1, outss);
		}
		return out;
		
		}catch(Exception e){
			// Every exception, whether a parse error or a lookup failure, is printed, logged and
			// rethrown under the same code with the message "error getting validation info".
			e.printStackTrace();
			log.error("10500001",e);
			throw new AppException("10500001","获取验证信息出错",e);
		}
	}

	public static void main(String[] ars){
		CommonService cs = new CommonService();
		cs.getHibernateTemplate().find("select a.* FrameTbCnAttribute a,FrameTbFpValidAttr b where a.Id=b.ATTR_ID ",null);
	}

}
