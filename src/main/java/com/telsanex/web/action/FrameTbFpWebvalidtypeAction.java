/*
 * Struts actions for validation-type records and their links to attributes. Each method casts the
 * form, creates a new service, and forwards to "success". Edit, list and delete read and write the
 * validation types. The "Paras" methods list, add and remove link rows, and then redirect back to
 * doEditParas for the same validId. The form's actionControl value decides between update and
 * insert, so doEdit and doSave depend on the page sending it back unchanged.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.web.entity.FrameTbFpValidAttr;
import com.telsanex.web.entity.FrameTbFpWebvalidtype;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFpWebvalidtypeAction extends BaseAction {
     /**
      * Gives the path of the list action for the base class to use. The form is ignored.
      */
     protected String getListUrl(BaseActionForm bform) {	
		return "/Frame/TbFpWebvalidtype/List.do";
	}
	/**
	 * Loads one validation type into the form, but only when actionControl is MODIFY. In any other
	 * mode the form keeps the empty entity it was built with, so the page shows a blank record to
	 * fill in.
	 */
	public ActionForward FrameTbFpWebvalidtypedoEdit(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		if ("MODIFY".equalsIgnoreCase(frameTbFpWebvalidtypeForm.getActionControl()))
		{
			FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
			Integer[] selectIds = frameTbFpWebvalidtypeForm.getIntegerSelectIDs();
			// The first checked id takes priority over the form's own id. For example, with
			// selectIDs 7 and 9 and id 3, record 7 is loaded. Any ids after the first are ignored.
			if(selectIds!=null && selectIds.length>0){
				frameTbFpWebvalidtypeForm.setFrameTbFpWebvalidtype((FrameTbFpWebvalidtype) frameTbFpWebvalidtypeService.getHibernateTemplate().load(FrameTbFpWebvalidtype.class, selectIds[0]));
			}else if(	frameTbFpWebvalidtypeForm.getId()!=null){
				frameTbFpWebvalidtypeForm.setFrameTbFpWebvalidtype((FrameTbFpWebvalidtype) frameTbFpWebvalidtypeService.getHibernateTemplate().load(FrameTbFpWebvalidtype.class,  frameTbFpWebvalidtypeForm.getId()));

			}
			
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Writes the entity that Struts has filled from the request fields, through the form's
	 * delegating setters. MODIFY updates the row and SAVE inserts a new one.
	 */
	public ActionForward FrameTbFpWebvalidtypedoSave(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		FrameTbFpWebvalidtype frameTbFpWebvalidtype = frameTbFpWebvalidtypeForm.getFrameTbFpWebvalidtype();

		// The staff id and timestamp are stamped before the mode is checked, so they are set on
		// both update and insert.
		frameTbFpWebvalidtype.setLastModifyStaffId(CommonOper.getCurrentUserGH(request));
		frameTbFpWebvalidtype.setLastModifyTime(DateUtil.currentTimess());
		// For any actionControl other than MODIFY or SAVE, nothing is written, no message is set,
		// and the method still forwards to success.
		if ("MODIFY".equalsIgnoreCase(frameTbFpWebvalidtypeForm.getActionControl()))
		{

			frameTbFpWebvalidtypeService.getHibernateTemplate().update(frameTbFpWebvalidtype);
			frameTbFpWebvalidtypeForm.setMessage("更新验证类型成功");
		}
		else if ("SAVE".equalsIgnoreCase(frameTbFpWebvalidtypeForm.getActionControl()))
		{
			frameTbFpWebvalidtypeService.getHibernateTemplate().save(frameTbFpWebvalidtype);
			frameTbFpWebvalidtypeForm.setMessage("增加验证类型成功");
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Runs the paged, filtered query from the service and stores the result page on the form.
	 */
	public ActionForward FrameTbFpWebvalidtypeList(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		frameTbFpWebvalidtypeForm.setHpage(frameTbFpWebvalidtypeService.queryPage(frameTbFpWebvalidtypeForm));
		return actionMapping.findForward("success");
	}
      
	/**
	 * Deletes every checked validation type in one call. If no ids are checked, nothing is deleted
	 * and no message is set.
	 */
	public ActionForward FrameTbFpWebvalidtypedoDelete(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		Integer[] selectIds = frameTbFpWebvalidtypeForm.getIntegerSelectIDs();
		if(selectIds!=null && selectIds.length>0){
		frameTbFpWebvalidtypeService.getHibernateTemplate().deleteAll(FrameTbFpWebvalidtype.class, selectIds);
		frameTbFpWebvalidtypeForm.setMessage("删除类型成功!");
		}
		return actionMapping.findForward("success");
	}
	public ActionForward FrameTbFpWebvalidtypedoEditParas(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		frameTbFpWebvalidtypeService.initValidsParasPropertys(frameTbFpWebvalidtypeForm);
		return actionMapping.findForward("success");
	}
 /**
  * Adds one attribute link using the attrId, attrSeq and validId bound from the request. It
  * refuses to add a pair that already exists and sets a message instead, so at most one row is
  * created for each attribute and validation pair.
  */
 public ActionForward FrameTbFpWebvalidtypedoSaveParas(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		FrameTbFpValidAttr framvalidattr = new FrameTbFpValidAttr();
		framvalidattr.setAttrId(frameTbFpWebvalidtypeForm.getAttrId());
		framvalidattr.setAttrSeq(frameTbFpWebvalidtypeForm.getAttrSeq());
		framvalidattr.setValidId(frameTbFpWebvalidtypeForm.getValidId());
		// Looks for an existing row with the same attribute id and validation id. A non-empty
		// result means a duplicate.
		List list = frameTbFpWebvalidtypeService.getHibernateTemplate().find("from FrameTbFpValidAttr where ATTR_ID=? and validId=?",new Object[]{framvalidattr.getAttrId(),framvalidattr.getValidId()} );
		if(list!=null && list.size()>0)
		{
			frameTbFpWebvalidtypeForm.setMessage("概验证关系已经存在");
		}
		else
		{
			framvalidattr.setAttrSeq(frameTbFpWebvalidtypeForm.getAttrSeq());
			frameTbFpWebvalidtypeService.getHibernateTemplate().save(framvalidattr);
			frameTbFpWebvalidtypeForm.setMessage("增加验证属性关系成功!");
		}
		// Redirects to the parameter page of the same validation type whether or not the insert
		// happened.
		frameTbFpWebvalidtypeForm.setRedirectUrl("/Frame/TbFpWebvalidtype/doEditParas.do?selectIDs="+framvalidattr.getValidId());
		return actionMapping.findForward("success");
	}
 
 /**
  * Deletes the link row whose key matches the form's id property, which is bound through the
  * wrapped entity. It then redirects to the parameter page named by validId.
  */
 public ActionForward FrameTbFpWebvalidtypedoDeleteParas(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm = (FrameTbFpWebvalidtypeForm)actionForm;
		FrameTbFpWebvalidtypeService frameTbFpWebvalidtypeService = new FrameTbFpWebvalidtypeService();
		frameTbFpWebvalidtypeService.getHibernateTemplate().deleteAll(FrameTbFpValidAttr.class, new Serializable[]{frameTbFpWebvalidtypeForm.getId()});
		frameTbFpWebvalidtypeForm.setMessage("删除验证属性关系成功!");
		frameTbFpWebvalidtypeForm.setRedirectUrl("/Frame/TbFpWebvalidtype/doEditParas.do?selectIDs="+frameTbFpWebvalidtypeForm.getValidId());
		return actionMapping.findForward("success");
	}
}
