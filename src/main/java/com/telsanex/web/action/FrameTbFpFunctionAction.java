/*
 * Struts dispatch actions for listing, adding, editing, deleting and localizing per-org function
 * records. Each handler casts the ActionForm to FrameTbFpFunctionForm and creates a
 * FrameTbFpFunctionService, using it for paging or for its Hibernate template. It then sets a
 * message on the form and forwards to success, redirect or error. Adding a record, or localizing a
 * copy, is refused when the function id already exists for the login org. Deletion first removes
 * each selected record's role-area-function links in that record's own org. Audit fields come from
 * the current user and the system clock.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.web.entity.FrameTbFpFunction;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFpFunctionAction extends BaseAction {

    /**
     * Returns a fixed list path and ignores the argument.
     */
    protected String getListUrl(BaseActionForm bform){
          return "/Frame/TbFpFunction/List.do";	 
    }

    /** 列表显示
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctionList(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{

        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        // The login org is copied onto the form because queryPage uses it to decide which orgs are
        // visible.
        Integer loginOrgId = CommonOper.getCurrentLoginOrgId(request);
        form.setLoginOrgId(loginOrgId);
        FrameTbFpFunctionService service = new FrameTbFpFunctionService();
        form.setHpage(service.queryPage(form));

        return actionMapping.findForward("success");
    }

    /**
     * 添加
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctiondoAdd(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{
        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        // Pre-fills the new record's org with the login org; this handler saves nothing.
        form.setOrgId(CommonOper.getCurrentLoginOrgId(request));
        return actionMapping.findForward("success");
    }

    /**
     * 更新时加载数据
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctiondoModify(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{
        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        form.setOrgId(CommonOper.getCurrentLoginOrgId(request));
        FrameTbFpFunctionService service = new FrameTbFpFunctionService();

        // Selected ids take priority over the form id, and when several are selected only the
        // first is loaded.
        Integer[] ids = form.getIntegerSelectIDs();
        Object obj = null;
        if (ids != null && ids.length > 0) {
            obj = service.getHibernateTemplate().load(FrameTbFpFunction.class, ids[0]);
        } else if (form.getId() != null) {
            obj = service.getHibernateTemplate().load(FrameTbFpFunction.class, form.getId());
        }
        // A null load result sends the user back to the list through redirect with a message.
        if (obj != null) {
            form.setFrameTbFpFunction((FrameTbFpFunction) obj);
        }else{
            form.setMessage("该记录已经不存在,不能修改");
            return actionMapping.findForward("redirect");
        }
        return actionMapping.findForward("success");
    }

    /**
     * 保存修改或添加
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctiondoSave(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{
        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        FrameTbFpFunctionService service = new FrameTbFpFunctionService();
        BaseDbhandlerTemplate temp = service.getHibernateTemplate();
        // actionControl picks the branch and is compared ignoring case. Any other value saves
        // nothing and still redirects.
        if("MODIFY".equalsIgnoreCase(form.getActionControl())){
            FrameTbFpFunction entity = null;
            // Only name, islogin and the audit fields are copied from the form; functionid and org
            // stay as stored.
            Object obj = temp.load(FrameTbFpFunction.class, form.getId());
            if (obj != null) {
                entity = (FrameTbFpFunction) obj;
                entity.setName(form.getName());
                entity.setIslogin(form.getIslogin());
                entity.setLastmodifystaffid(CommonOper.getCurrentUserGH(request));
                entity.setLastmodifytime(new Timestamp(System.currentTimeMillis()));
                service.getHibernateTemplate().update(entity);
                form.setMessage("修改成功");
            }else{
                form.setMessage("记录不存在，不能修改");
            }
        }else if("SAVE".equalsIgnoreCase(form.getActionControl())){
            FrameTbFpFunction entity = form.getFrameTbFpFunction();
            String hql = "from FrameTbFpFunction where Functionid=? and OrgId=?";
            // The duplicate check uses the function id plus the login org, not the org held in the
            // entity, and a match forwards to error.
            List list = temp.find(hql, new Object[]{entity.getFunctionid(),CommonOper.getCurrentLoginOrgId(request)});
            if(list!=null&&list.size()>0){
                form.setMessage("本地已经存在该功能，不能添加！");
                return actionMapping.findForward("error");
            }
            // The entity was filled through the form's delegating setters, so only the timestamps
            // and staff id are set here.
            entity.setCreattime(new Timestamp(System.currentTimeMillis()));
            entity.setLastmodifystaffid(CommonOper.getCurrentUserGH(request));
            entity.setLastmodifytime(new Timestamp(System.currentTimeMillis()));
            service.getHibernateTemplate().save(entity);

            form.setMessage("添加成功");
        }
        return actionMapping.findForward("redirect");
    }

    /**
     * 删除
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctiondoDelete(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{

        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        FrameTbFpFunctionService service = new FrameTbFpFunctionService();
        BaseDbhandlerTemplate temp = service.getHibernateTemplate();

        Integer[] ids = form.getIntegerSelectIDs();
        if (ids != null) {
            FrameTbFpFunction entity = null;

            Object obj = null;
            // For each selected id, link rows are looked up with the loaded record's own function
            // id and org, so links for the same function id in other orgs remain. For example,
            // function 101 in org 13 removes only links with FunctionId 101 and OrgId 13.
            for(int i =0,len=ids.length;i<len;i++){
                obj = temp.load(FrameTbFpFunction.class, ids[i]);
                if (obj != null) {
                    entity = (FrameTbFpFunction) obj;
                    // 只删除本条功能所在地区的验证组合关系
                    List rs = temp.find("from FrameTbFpRoleAreaFunction where Id.FunctionId=? and Id.OrgId=?",
                            new Object[]{entity.getFunctionid(), entity.getOrgId()});
                    // The null check on rs sits in the loop condition, so a null result skips the
                    // loop.
                    for(int j=0;rs!=null&&j<rs.size();j++){
                        temp.delete((FrameTbFpRoleAreaFunction)rs.get(j));
                    }
                }
            }
        }

        // The records themselves are deleted in one call, after all their links are gone.
        if (ids != null && ids.length > 0) {
            temp.deleteAll(FrameTbFpFunction.class, ids);
        }
        form.setMessage("删除成功");
        return actionMapping.findForward("redirect");
    }

    /**
     * 本地化：把选中的功能复制到当前登录地区
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward FrameTbFpFunctiondoLocal(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception{
        FrameTbFpFunctionForm form = (FrameTbFpFunctionForm)actionForm;
        FrameTbFpFunctionService service = new FrameTbFpFunctionService();
        BaseDbhandlerTemplate temp = service.getHibernateTemplate();

        Integer[] ids = form.getIntegerSelectIDs();
        // The source is chosen the same way as in doModify: the first selected id, otherwise the
        // form id.
        Object obj = null;
        if (ids != null && ids.length > 0) {
            obj = temp.load(FrameTbFpFunction.class, ids[0]);
        } else if (form.getId() != null) {
            obj = temp.load(FrameTbFpFunction.class, form.getId());
        }
        if (obj != null) {
            form.setFrameTbFpFunction((FrameTbFpFunction) obj);
        }else{
            form.setMessage("该记录已经不存在，不能本地化");
            return actionMapping.findForward("redirect");
        }

        //添加到本地
        FrameTbFpFunction entity = form.getFrameTbFpFunction();
        String hql = "from FrameTbFpFunction where Functionid=? and OrgId=?";
        List list = temp.find(hql, new Object[]{entity.getFunctionid(),CommonOper.getCurrentLoginOrgId(request)});
        if(list!=null&&list.size()>0){
            form.setMessage("本地已经存在该功能，不能本地化！");
            return actionMapping.findForward("redirect");
        }
        // The new entity has no id set and carries the source's function id, islogin and name
        // under the login org. For example, function 101 of org 2 becomes function 101 of org 13
        // for a user logged in to org 13.
        FrameTbFpFunction en = new FrameTbFpFunction();
        en.setFunctionid(entity.getFunctionid());
        en.setOrgId(CommonOper.getCurrentLoginOrgId(request));
        en.setIslogin(entity.getIslogin());
        en.setName(entity.getName());
        en.setLastmodifystaffid(CommonOper.getCurrentUserGH(request));
        en.setCreattime(new Timestamp(System.currentTimeMillis()));
        en.setLastmodifytime(new Timestamp(System.currentTimeMillis()));
        temp.save(en);

        form.setMessage("本地化成功");

        return actionMapping.findForward("redirect");
    }
}
