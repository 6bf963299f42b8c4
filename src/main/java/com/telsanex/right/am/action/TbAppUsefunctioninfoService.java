/*
 * Loads the permission rows for the list page, either all of them or only those of one FunctionId.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseService;
import com.telsanex.right.am.entity.FrameTbAppUsefunctioninfo;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * 功能权限查询
 *
 */
public class TbAppUsefunctioninfoService extends BaseService {

    /**
     * 列出FrameTbAppUsefunctioninfo实体,指定了功能ID时按功能ID过滤
     */
    public List queryData(ActionForm actionForm) throws Exception {
        TbAppUsefunctioninfoForm form = (TbAppUsefunctioninfoForm) actionForm;
        List list = null;

        // A null or zero queryFunctionId both mean list everything. For example, a value of 5
        // returns only rows whose FunctionId is 5.
        if ((form.getQueryFunctionId() == null)||form.getQueryFunctionId().intValue() == 0 ) {
            list = getHibernateTemplate().find("from FrameTbAppUsefunctioninfo where 1=1");
        }else {
            list = getHibernateTemplate().findList(FrameTbAppUsefunctioninfo.class,"FunctionId", form.getQueryFunctionId());
        }
        return list;
    }
}
