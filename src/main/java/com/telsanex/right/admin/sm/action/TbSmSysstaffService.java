/*
 * Service for system staff records. It builds option maps for the staff and organ selects,
 * assembles the paged staff search from the form's query fields, and stamps the modifier and
 * modification time before a save. The save hook reads the current user from the request held by
 * this instance, while QueryPage reads the login organ from the form's own request.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.compare.Bach;
import com.telsanex.right.admin.OrgHelper;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

/**
 * 
 * 系统操作员信息表 Service
 * 完成TbSmSysstaff的业务控制
 */
public class TbSmSysstaffService  extends BaseService {
	
	/**
	 * Set only by the one-argument constructor. beforeSave reads the current user from it, so
	 * instances used for saving need to be built with the request.
	 */
	HttpServletRequest request;
	
	public TbSmSysstaffService(HttpServletRequest arequest) {
		request=arequest;
	}
	public TbSmSysstaffService() {
	}
	/**
	 * 得到所有操作员信息列表
	 * @return
	 */
	public Map getAllStaffInfoMap() throws Exception{
		// The empty key added after loading stands for "no filter", which matches QueryPage
		// skipping the staff id condition when the value is empty.
		Map map= getHibernateTemplate().loadAll(FrameTbSmSysstaff.class,"id","staffName");
		map.put("", "所有");
		return map;
	}
	/**
	 * 得到所有机构
	 * @return
	 */
	public Map getAllOragan(){
		List alloragan=getSession().createCriteria(FrameTbSmOrgan.class).list();
		// Keys are organ ids turned into strings and values are organ names. Ordering comes from
		// the Bach comparator, and an id seen twice keeps the later name.
		Map allMaps=new TreeMap(new Bach());
		for(int i=0;i<alloragan.size();i++){
			FrameTbSmOrgan tbo=(FrameTbSmOrgan)alloragan.get(i);
			allMaps.put(String.valueOf(tbo.getId()),tbo.getOrgName());
		}
		return allMaps;
	}
	public Map getAllPasswordStatus(){
		Map AllMap=new HashMap();
		return AllMap;
	}
	public Map getAllControlStatus(){
		Map AllMap=new HashMap();
		return AllMap;
	}
	public Map getAllStaffStatus () {
		Map AllMap=new HashMap();
		return AllMap;
	}
	/**
	 * function  根据模型定义的条件进行数据库查询
	 */ 
	protected Page QueryPage(BaseActionForm formb) throws Exception {
		TbSmSysstaffForm form=(TbSmSysstaffForm)formb;
		Criteria query = getSession().createCriteria(FrameTbSmSysstaff.class);

		// Both text filters match anywhere in the value, so a query of 12 also matches 0123.
		if (form.getQueryStaffId()!=null&&!form.getQueryStaffId().equals("")) {
			query.add(Expression.like("Id", form.getQueryStaffId(),MatchMode.ANYWHERE));
		}
		if (form.getQueryStaffName()!=null&&!form.getQueryStaffName().equals("")) {
			query.add(Expression.like("StaffName", form.getQueryStaffName(),MatchMode.ANYWHERE));
		}
		// The organ filter is always applied. It uses either the chosen organ, parsed with
		// Integer.valueOf (non-numeric text throws NumberFormatException), or else the organ the
		// user logged in with. OrgHelper.getAllOrgInteger supplies the organ ids to match.
		if (form.getQueryStaffOraganId()!=null&&!form.getQueryStaffOraganId().equals("")) {
			query.add(Expression.in("LoginOrgid", OrgHelper.getAllOrgInteger(Integer.valueOf(form.getQueryStaffOraganId()))));
		}else{
			query.add(Expression.in("LoginOrgid", OrgHelper.getAllOrgInteger(CommonOper.getCurrentLoginOrgId(formb.getRequest()))));
		}
		return new HibernatePage(query, form);
	}

	protected void afterSave(Object entity, Session session) throws Exception {
		
	}

	protected void afterupdate(Object entity, Session session) throws Exception {
		
	}
	/**
	 * return 暂无返回值
	 * function  在增加和修改数据之前 对数据类的特殊处理
	 */
	protected void beforeSave(Object entity, Session session) throws Exception {
		// Runs before the entity is written. It overwrites any modifier and modification time sent
		// by the form with the current user and the current clock.
		FrameTbSmSysstaff entityb=(FrameTbSmSysstaff)entity;
		entityb.setModStaff(CommonOper.getCurrentUserGH(request));
		entityb.setModDate(new java.sql.Timestamp(System.currentTimeMillis()));
	}
	
	/**
	 * return 暂无返回值
	 * function  在增加和修改数据之前 对数据类的特殊处理
	 */
	protected void beforeupdate(Object entity, Session session) throws Exception {
		
	}
	
	/**
	 * return 暂无返回值
	 * function  初始化数据 把值存放到httpcontext上下文中
	 */
	protected void initHttpContext(BaseActionForm form) throws Exception {
		
	}
	

}
