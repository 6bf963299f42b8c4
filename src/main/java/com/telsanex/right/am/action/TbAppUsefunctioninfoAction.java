/*
 * Struts actions for user-function permission rows, each pairing a UserId with a FunctionId:
 * listing them, adding one pair and deleting one pair. The add step checks for an existing row
 * with the same pair before saving. The delete step takes the pair straight from the userId and
 * functionId request parameters. Both write steps set a message and a redirect back to
 * QueryList.do before forwarding to success.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseAction;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 功能权限
 *
 */
public class TbAppUsefunctioninfoAction extends BaseAction {
    public TbAppUsefunctioninfoAction() {
    }
    public static Logger log = Logger.getLogger(TbAppUsefunctioninfoAction.class);

    /**
     *查询所有记录列表
     */
    public ActionForward appamTbAppUsefunctioninfoQueryList(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception{
        TbAppUsefunctioninfoForm form = (TbAppUsefunctioninfoForm) actionForm;
        TbAppUsefunctioninfoService service = new TbAppUsefunctioninfoService();

        // The list is filtered by queryFunctionId when the form has one, and otherwise holds all
        // rows. The page reads it under the name data.
        List list = service.queryData(form);

        request.setAttribute("data",list);
        return mapping.findForward("success");
    }

    /**
     *  增加单个
     */
    public ActionForward appamTbAppUsefunctioninfoSave(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {
        TbAppUsefunctioninfoForm form = (TbAppUsefunctioninfoForm) actionForm;
        TbAppUsefunctioninfoService service = new TbAppUsefunctioninfoService();
        form.setRedirectUrl("/app/am/TbAppUsefunctioninfo/QueryList.do");
         //过滤重复key
         List  rs = service.getHibernateTemplate().find("from FrameTbAppUsefunctioninfo where UserId=? and FunctionId=?",new Integer[]{form.getUserId(),form.getFunctionId()});
        // The preceding query looks for a row with the same UserId and FunctionId. Only when none
        // is found does execution fall through to the save; otherwise a duplicate message is set
        // and nothing is written.
        if ((rs == null) || (rs.size() <= 0)) {
        } else {
            log.debug("功能权限Id已经存在");
            form.setMessage("功能权限Id已经存在!");
            return mapping.findForward("success");
        }
        // Saves the entity the form wraps, which request binding filled through setUserId and
        // setFunctionId.
        service.getHibernateTemplate().save(form.getFrameTbAppUsefunctioninfo());
        form.setMessage("增加功能权限成功");
        log.debug("增加功能权限成功");
        return mapping.findForward("success");
    }

    /**
     *删除单个记录
     */
    public ActionForward appamTbAppUsefunctioninfoSaveDelete(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception{
        TbAppUsefunctioninfoForm form = (TbAppUsefunctioninfoForm) actionForm;
           TbAppUsefunctioninfoService service = new TbAppUsefunctioninfoService();
        // A missing or non-numeric userId or functionId parameter makes the Integer constructor
        // throw NumberFormatException before the delete runs.
        Integer deleteUserId=new Integer(request.getParameter("userId"));
        Integer deleteFunctionId=new Integer(request.getParameter("functionId"));
        form.setRedirectUrl("/app/am/TbAppUsefunctioninfo/QueryList.do");
        log.debug(form.getRedirectUrl());
        // Deletes by the pair in a single statement, so every row matching both ids is removed.
        // Zero matches are not reported.
        service.getHibernateTemplate().updateSql("delete from FrameTbAppUsefunctioninfo where UserId=? and FunctionId=?",new Object[]{deleteUserId,deleteFunctionId});
        form.setMessage("删除功能权限成功");
        return mapping.findForward("success");
    }
}
