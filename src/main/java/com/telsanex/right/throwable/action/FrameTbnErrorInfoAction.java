package com.telsanex.right.throwable.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.throwable.entity.FrameTbnErrorInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * ==============================================================<br/>
 * <b>@类名称</b>：FrameTbnErrorInfoAction<br/>
 * <b>@类描述</b>：异常信息作出影响设置<br/>
 * ==============================================================</br>
 */
public class FrameTbnErrorInfoAction extends BaseAction
{

	/*
	 * 取得List.do的Url,以进行重定向操作
	 */
	protected String getListUrl(BaseActionForm bform)
	{
		// Target of the redirect back to the list page after an action completes.
		return "/Frame/TbnErrorInfo/List.do";
	}

	/**
	 * 异常信息作出影响编辑
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward FrameTbnErrorInfodoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// Only MODIFY loads a record. For SAVE and other values the form is forwarded as it came,
		// for a new entry.
		FrameTbnErrorInfoForm form = (FrameTbnErrorInfoForm) actionForm;

		//处理录入
		if ("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			FrameTbnErrorInfoService s = new FrameTbnErrorInfoService();

			// Ids here are Integer keys, unlike the String ids of error codes. When several rows
			// are selected only the first is edited.
			Integer[] ids = form.getIntegerSelectIDs();
			if (ids != null && ids.length > 0)
			{
				//只需要拿取id第一个
				form.setFrameTbnErrorInfo((FrameTbnErrorInfo) s.getHibernateTemplate().load(FrameTbnErrorInfo.class, ids[0]));
			}
			else if (form.getId() != null)
			{
				form.setFrameTbnErrorInfo((FrameTbnErrorInfo) s.getHibernateTemplate().load(FrameTbnErrorInfo.class, form.getId()));
			}
		}

		return actionMapping.findForward("success");
	}

	/**
	 * 异常信息作出影响信息保存
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward FrameTbnErrorInfodoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorInfoForm form = (FrameTbnErrorInfoForm) actionForm;
		FrameTbnErrorInfoService s = new FrameTbnErrorInfoService();
		FrameTbnErrorInfo entity = form.getFrameTbnErrorInfo();

		//保存修改
		if ("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			// Updates by the id carried in the form. Both branches report the same message.
			s.getHibernateTemplate().update(entity);
			form.setMessage("处理异常成功");
		}
		//增加录入
		else if ("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			// Inserted without a prior existence check, unlike error codes.
			s.getHibernateTemplate().save(entity);
			form.setMessage("处理异常成功");
		}

		return actionMapping.findForward("success");
	}

	/**
	 * 异常信息作出影响列表
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward FrameTbnErrorInfoList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorInfoForm form = (FrameTbnErrorInfoForm) actionForm;
		FrameTbnErrorInfoService s = new FrameTbnErrorInfoService();
		form.setHpage(s.queryPage(form));

		return actionMapping.findForward("success");
	}

	/**
	 * 异常信息作出影响删除
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward FrameTbnErrorInfodoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FrameTbnErrorInfoForm form = (FrameTbnErrorInfoForm) actionForm;
		FrameTbnErrorInfoService s = new FrameTbnErrorInfoService();
		// With no selection nothing is deleted and no message is set.
		Integer[] ids = form.getIntegerSelectIDs();
		if (ids != null && ids.length > 0)
		{
			s.getHibernateTemplate().deleteAll(FrameTbnErrorInfo.class, ids);
			form.setMessage("删除成功!");
		}
		return actionMapping.findForward("success");
	}

}
