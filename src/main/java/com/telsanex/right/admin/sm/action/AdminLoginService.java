/*
 * Checks an administrator's staff id and password against FrameTbSmSysstaff, then fills the
 * request's LoginUser with staff, organisation, system-role and local-area data. It then renews
 * the HTTP session while keeping its attributes, stores staff details there, registers a WebUser
 * with LoginManager and writes a login-log record whose id AdminLoginSessionListener later uses.
 * Every query, including those in getStaffRoleInfo, must run before UserLogin's finally block
 * closes the Hibernate session.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.PosonException;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.LoginUser;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.right.admin.RoleInfo;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;
import com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

import poson.ecss.webframe.user.LoginManager;
import poson.ecss.webframe.user.StaffInfo;
import poson.ecss.webframe.user.UserData;
import poson.ecss.webframe.user.UserPassword;
import poson.ecss.webframe.user.WebUser;

public class AdminLoginService extends BaseService {

	public static Logger logger = Logger.getLogger(AdminLoginService.class);

	/**
	 * Returns -1 with a form message when no row matches both id and password, and 0 when the
	 * login completes. An exception in the main block clears the stored user URL and login user
	 * and is rethrown.
	 */
	public int UserLogin(AdminLoginForm form, HttpServletRequest request) throws Exception {
		// 先清空可能存在的Session数据
		CommonOper.removeUserUrl(request);
		CommonOper.removeLoginUser(request);
		List user = this.getSession().createQuery("from FrameTbSmSysstaff as ts where ts.Id=? and ts.StaffPasswd=?").setString(0, form.getUserName()).setString(1, form.getPassword())
				.list();
		FrameTbSmSysstaff user0 = null;
		if (user == null || user.size() == 0) {
			form.setMessage("错误的用户名和密码");
			return -1;
		} else {
			user0 = (FrameTbSmSysstaff) user.get(0);

		}

		PreparedStatement ps = null;
		try {
			CommonOper.removeLoginUser(request);
			LoginUser currentUser = CommonOper.getCurrentLoginUser(request);
			currentUser.setSessionAth(null);
			currentUser.setUSER_LOGIN_COMPANY("Company");
			currentUser.setUSER_LOGIN_DEPART(String.valueOf(((FrameTbSmSysstaff) user0).getLoginOrgid()));
			currentUser.setUSER_LOGIN_STAFFID(((FrameTbSmSysstaff) user0).getId());
			currentUser.setUSER_LOGIN_NAME(((FrameTbSmSysstaff) user0).getStaffName());
			// 部门信息
			FrameTbSmOrgan orgInfo = (FrameTbSmOrgan) this.getSession().load(FrameTbSmOrgan.class, user0.getLoginOrgid());

			currentUser.setAreaCode(orgInfo.getOrgCode());
			currentUser.setOrgId(user0.getLoginOrgid());
			currentUser.setOrgname(orgInfo.getOrgName());
			// 判断用户是否拥有系统角色
			List rs = this.getSession().createQuery(
					"select count(*) from FrameTbSmPrivgrants a,FrameTbSmRole b where a.GrantprivRefid=b.Id" + " and b.RoleTypecode=? and a.StaffId=? and a.GrantStatus=? and a.GrantprivType=?")
					.setString(0, "system").setString(1, currentUser.getUSER_LOGIN_STAFFID()).setString(2, "S0A").setString(3, "R").list();

			// The flag is set only when the count is exactly 1, so a count of 0 or 2 leaves
			// setSystemUser uncalled.
			if (rs != null && rs.size() == 1) {
				if (((Integer) rs.get(0)).intValue() == 1) {// 超级管理员
					currentUser.setSystemUser(true);
				}
			}
			// =============填充本地作用域=================
			String[] areas = CommonOper.parserOrgCodeTree(String.valueOf(currentUser.getOrgId()));
			currentUser.setTreeCode(areas);
			// The local code is the second-to-last entry of the organisation code path, so
			// ["A","B","C"] gives "B". A one-entry path gives "0000", and an empty one leaves the
			// local code untouched.
			if (areas.length >= 2) {
				currentUser.setLocalCode(areas[areas.length - 2]);
			} else if (areas.length == 1) {
				currentUser.setLocalCode("0000");
			}
			// =============填充本地作用域=================

			Integer[] areasId = CommonOper.parserOrgIdTree(String.valueOf(currentUser.getOrgId()));
			// Same rule for ids, except that fewer than two entries leaves the local id unset.
			if (areasId.length >= 2) {
				currentUser.setLocalId(areasId[areasId.length - 2]);
			}

			CommonOper.initUserRole(request, form.getUserName());
			// From here on, attributes go to the renewed session. Values set earlier survive only
			// because renewSession copies them.
			HttpSession session = renewSession(request);
			session.setAttribute("latn_id", currentUser.getLocalCode());
			session.setAttribute("satffID", currentUser.getUSER_LOGIN_STAFFID());
			session.setAttribute("staffContact", user0.getLinkPhone());
			session.setAttribute("groupInfoList", "newFrameList");
			// createUser uses this key to remove a WebUser already registered under it, then
			// replaces it with the key LoginManager returns.
			session.setAttribute("User_UniSign",currentUser.getUSER_LOGIN_STAFFID());
			session.setAttribute("staffName", user0.getStaffName());
			//创建WebUser并注册到LoginManager
			StaffInfo si=new StaffInfo();
			si.setContAddr(user0.getLinkPhone());
			si.setLatnID(currentUser.getLocalCode());
			si.setName(user0.getStaffName());
			si.setStaffID(user0.getId());
			si.setGroupList(getStaffRoleInfo(this.getSession(),si.getStaffID()));
			// A failed WebUser registration is only logged, so the login still succeeds.
			try{  
				 createUser(session,si);  
			}catch(Throwable e){
				logger.error("创建webUser 错误：",e);
			}
			this.recordLoginEvent(session, currentUser, user0.getStaffName());
		} catch (Exception e) {
			CommonOper.removeUserUrl(request);
			CommonOper.removeLoginUser(request);
			e.printStackTrace();
			throw e;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Runs on success and on rethrown failure, closing the Hibernate session used above.
			SessionFactory.closeSession();
		}
		return 0;
	}

	/**
	 * Copies the current session's attributes, if there is a session, then invalidates it and puts
	 * the attributes into a newly created one. The session id changes while values such as
	 * login_ip stay readable.
	 */
	private HttpSession renewSession(HttpServletRequest request) {
		// 登录后更换会话，保留原有属性
		HttpSession old = request.getSession(false);
		Map attrs = new HashMap();
		if (old != null) {
			Enumeration names = old.getAttributeNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				attrs.put(name, old.getAttribute(name));
			}
			// Must follow the copy, because attributes can no longer be read from an invalidated
			// session.
			old.invalidate();
		}
		HttpSession session = request.getSession(true);
		for (Iterator it = attrs.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			session.setAttribute((String) entry.getKey(), entry.getValue());
		}
		return session;
	}

	/**
	 * Logs the login through AdminLoginLogService using the session's login_ip. A non-blank record
	 * id is kept as SESSION_ID for the logout update and login_ip is dropped; a blank id or any
	 * Throwable only logs a warning.
	 */
	private void recordLoginEvent(HttpSession session, LoginUser currentUser, String userName) {
		// 记录登录日志，供会话监听器在退出时更新
		try {
			AdminLoginLogService s = new AdminLoginLogService();
			String ip = (String) session.getAttribute("login_ip");
			String id = s.loginLog(currentUser.getLocalCode(), currentUser.getUSER_LOGIN_STAFFID(), userName, ip);
			if (!StringUtils.isBlank(id)) {
				logger.debug("监听器取得的id是：" + id);
				session.setAttribute("SESSION_ID", id);
				session.removeAttribute("login_ip");
			} else {
				logger.warn("数据没有保存成功!");
			}
		} catch (Throwable e) {
			logger.warn("记录用户登录时出错：", e);
		}
	}

	/**
	 * Builds one RoleInfo per row of the staff member's type "R" grants joined to roles. A role
	 * with a creator gets its local code from the creator's organisation code path by the same
	 * rule as UserLogin. A missing creator or a lookup error leaves the local code unset, and the
	 * role is still added.
	 */
	private LinkedList getStaffRoleInfo(Session se,String staffId){
		List roles=HibUtils.find(se,"select b from FrameTbSmPrivgrants a,FrameTbSmRole b where a.StaffId=? and a.GrantprivType=? and a.GrantprivRefid=b.Id", new Object[]{staffId,"R"});
		LinkedList list=new LinkedList();
		for (int i = 0; i < roles.size(); i++) {
			FrameTbSmRole ft=(FrameTbSmRole)roles.get(i);
			RoleInfo ri=new RoleInfo();
			ri.setRoleCode(ft.getRoleTypecode());
			ri.setRoleName(ft.getRoleTypename());
			ri.setRoleId(ft.getId());
			if(ft.getRoleCreator()!=null){
				try {
					FrameTbSmSysstaff creator = (FrameTbSmSysstaff)se.get( FrameTbSmSysstaff.class, ft.getRoleCreator() );
					if(creator!=null){
						String[] areas = CommonOper.parserOrgCodeTree(String.valueOf(creator.getLoginOrgid()));
						if (areas.length >= 2) {
							ri.setLocalCode(areas[areas.length - 2]);
						} else if (areas.length == 1) {
							ri.setLocalCode("0000");
						}
					}
				} catch (HibernateException e) {
					logger.error( "", e );
				} catch (PosonException e) {
					logger.error( "", e );
				}	 					
			}
						
			list.add(ri);
		}
		return list;
	}
	
	/**
	 * Removes any WebUser registered under the session's User_UniSign, registers a new one through
	 * checkUser and, on success, stores its key, latn id and registered user in the session.
	 * Returns null when creation throws or the key carries "loginerror:".
	 */
	private WebUser createUser(HttpSession session,StaffInfo staffInfo) {
		WebUser user = null;
		String unisign = null;
		try {
			unisign = (String) session.getAttribute("User_UniSign");
			if (unisign != null) {
				user = LoginManager.getInstance().getUser(unisign);
				if (user != null) {
					LoginManager.getInstance().RemoveUser(unisign);
				}
				session.removeAttribute("User_UniSign");
			}
			user = new WebUser(new UserData(staffInfo.getStaffID()), new UserPassword("", 1), 4,
					staffInfo.getLatnID());
			unisign = LoginManager.getInstance().checkUser(user);
		} catch (Exception  e) {
			logger.debug((new StringBuilder(String.valueOf(staffInfo.getStaffID()))).append("-->客户创建失败!").toString());
			return null;
		}
		// The prefix itself is 11 characters, so an error key must be longer than that and contain
		// it, e.g. "loginerror:x".
		if (unisign.length() > 11 && unisign.indexOf("loginerror:") >= 0) {
			logger.debug((new StringBuilder(String.valueOf(staffInfo.getStaffID()))).append("-->客户创建失败!").toString());
			return null;
		}
		// Errors while filling the user or session are only logged, and the user is still
		// returned.
		try {
			user.getUserData().setData(staffInfo.getStaffID());
			user.LatnId = staffInfo.getLatnID();
			user.StaffInfo = staffInfo;
			session.setAttribute("User_UniSign", unisign);
			session.setAttribute("latn_id", user.LatnId);
			session.setAttribute("User_WebUser", LoginManager.getInstance().getUser(unisign));

		} catch (Exception e) {
			logger.debug("客户创建错误信息！");
		}
		return user;
	}
	
	/**
	 * Prints how many roles getStaffRoleInfo finds for one fixed staff id.
	 */
	public static void main(String[] args) {
		AdminLoginService as=new AdminLoginService();
		
		List ss=as.getStaffRoleInfo(as.getSession(), "gzadmin");
		System.out.println(ss.size());
	}
	/**
	 * These base-class hooks are empty and QueryPage returns null; UserLogin does not call them.
	 */
	@Override
	protected void initHttpContext(BaseActionForm form) throws Exception {
		
	}

	@Override
	protected Page QueryPage(BaseActionForm form) throws Exception {
		
		return null;
	}

	@Override
	protected void afterSave(Object entity, Session session) throws Exception {
		
		
	}

	@Override
	protected void afterupdate(Object entity, Session session) throws Exception {
		
		
	}

	@Override
	protected void beforeSave(Object entity, Session session) throws Exception {
		 
		
	}

	@Override
	protected void beforeupdate(Object entity, Session session) throws Exception {
		
		
	}

}
