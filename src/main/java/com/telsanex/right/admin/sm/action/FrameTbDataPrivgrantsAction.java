/*
 * Struts actions for data-privilege trees. Some show and save the trees granted to a staff member
 * through FrameTbDataPrivgrantsService; others list, load, save and delete FrameTbDataPrivgrants
 * nodes with HibUtils. Each handler leaves its result on the request or the form and forwards to
 * "success", and the saving and deleting handlers also set a message and a redirect URL on the
 * form.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.admin.sm.entity.FrameTbDataPrivgrants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbDataPrivgrantsAction extends BaseAction {

	public ActionForward adminsmTbDataPrivgrantsdoEditDataPriv(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsForm form = (FrameTbDataPrivgrantsForm) actionForm;
		FrameTbDataPrivgrantsService service = new FrameTbDataPrivgrantsService();
		// Only the first selected id is used, so an empty selection throws. The tree is scoped by
		// the logged-in user's local code and rendered as XML into DataTrees.
		request.setAttribute("DataTrees", service.getAthedTrees(CommonOper.getCurrentLoginUser(request).getLocalCode(), form.getSelectIDs()[0],null).asXML());
		return actionMapping.findForward("success");
	}

	public ActionForward adminsmTbDataPrivgrantsdoSaveDataPriv(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsForm form = (FrameTbDataPrivgrantsForm) actionForm;
		FrameTbDataPrivgrantsService service = new FrameTbDataPrivgrantsService();
		form.setRedirectUrl("/admin/sm/TbSmSysstaff/QueryList.do");
		// The staff member comes from the staffId request parameter, not from the form, and is
		// passed together with getCurrentUserGH's value.
		service.saveAthedTrees(CommonOper.getCurrentUserGH(request), form.getIntegerSelectIDs(), request.getParameter("staffId"));
		form.setMessage("设置数据权限成功!");
		return actionMapping.findForward("success");
	}

	// 数据权限树的维护
	public ActionForward adminsmTbDataPrivgrantsdoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsService service = new FrameTbDataPrivgrantsService();
		// Without a root for the user's local code the whole tree is shown; otherwise only the
		// subtree below that root is shown.
		Integer root = service.getLocalRootId(CommonOper.getCurrentLoginUser(request).getLocalCode());
		if (root == null)
			request.setAttribute("DataTrees", service.getDataTrees().asXML());
		else
			request.setAttribute("DataTrees", service.getDataTrees(root).asXML());
		return actionMapping.findForward("success");
	}

	// 编辑
	public ActionForward adminsmTbDataPrivgrantsEditmodify(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsForm form = (FrameTbDataPrivgrantsForm) actionForm;
		DbUtil du = JdbcUtil.initDbUtil();
		form.setFrameTbDataPrivgrants((FrameTbDataPrivgrants) HibUtils.get(du.getSe(), FrameTbDataPrivgrants.class, form.getId()));
		return actionMapping.findForward("success");
	}

	// 保存或修改
	public ActionForward adminsmTbDataPrivgrantsdoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsForm form = (FrameTbDataPrivgrantsForm) actionForm;
		DbUtil du = JdbcUtil.initDbUtil();
		// A node's rank is one more than its parent's, so a parent of rank 2 gives 3. A null or
		// non-positive parent id makes the node a top node of rank 1.
		int rank = 1;
		if (form.getParentId() != null && form.getParentId().intValue() > 0) {
			FrameTbDataPrivgrants pa = (FrameTbDataPrivgrants) HibUtils.get(du.getSe(), FrameTbDataPrivgrants.class, form.getParentId());
			rank = pa.getRank().intValue()+1;
		}

		form.getFrameTbDataPrivgrants().setRank(new Integer(rank));
		// actionControl picks insert ("SAVE") or update ("MODIFYSAVE"). Any other value saves
		// nothing and sets no message, yet still forwards to success.
		if ("SAVE".equals(form.getActionControl())) {
			/**
			 * 点击保存 添加数据权限
			 */
			HibUtils.saveAndFlush(du.getSe(), form.getFrameTbDataPrivgrants());
			form.setMessage("编辑数据权限成功");
			form.setRedirectUrl("/admin/sm/TbDataPrivgrants/doEdit.do");
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			/**
			 * 点击修改 保存数据权限
			 */
			HibUtils.updateAndFlush(du.getSe(), form.getFrameTbDataPrivgrants());
			form.setMessage("更新数据权限成功");
			form.setRedirectUrl("/admin/sm/TbDataPrivgrants/doEdit.do");
		}
		return actionMapping.findForward("success");
	}

	// 删除
	public ActionForward adminsmTbDataPrivgrantsdoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FrameTbDataPrivgrantsForm form = (FrameTbDataPrivgrantsForm) actionForm;
		DbUtil du = JdbcUtil.initDbUtil();
		// Deletes the single node whose id is on the form.
		HibUtils.deleteAllPksAndFlush(du.getSe(), FrameTbDataPrivgrants.class, new Integer[] { form.getId() });
		form.setMessage("删除数据权限成功");
		form.setRedirectUrl("/admin/sm/TbDataPrivgrants/doEdit.do");
		return actionMapping.findForward("success");
	}

}
