/*
 * Session helpers for login state and authorization, plus walks up the organization tree. The
 * logged-in user is stored as a LoginUser under CURRENT_LOGIN_USER and the role object under the
 * UserRole key; isAuthed returns false until initUserRole has stored a role. parserOrgCodeTree and
 * parserOrgIdTree start from an org id and load each org through CacheLoaderForAppAdmin, following
 * parent ids until they reach a root or an org that cannot be found. They return codes or ids in
 * order from the starting org up to the last org found.
 */
package com.telsanex.common.util;

import com.telsanex.common.PosonException;
import com.telsanex.right.admin.UserRole;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class CommonOper {
	
	public static final   String USER_LOGIN_STAFFID="USER_LOGIN_STAFFID";
	public static final   String CURRENT_LOGIN_USER="CURRENT_LOGIN_USER";
	public static final   String UserRole="UserRole";
	
	public static String[] parserOrgCodeTree(String orgId) throws PosonException{
		List ss=new ArrayList();
		FrameTbSmOrgan org=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(orgId);
		// An id that cannot be found gives an empty array. Example: org 3 with parent 2, whose
		// parent is root 1, gives [code3, code2, code1].
		while(org!=null){
			ss.add(org.getOrgCode());
			if (org.isRoot()){
				break;
			}else {
				org=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(String.valueOf(org.getOrgParentid()));
			}
			
		}
		String[] areas=new String[ss.size()];
		if (ss.size()>0) ss.toArray(areas);
		return areas;
	}
	
	public static Integer[] parserOrgIdTree(String orgId) throws PosonException{
		List ss=new ArrayList();
		FrameTbSmOrgan org=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(orgId);
		while(org!=null){
			ss.add(org.getId());
			if (org.isRoot()){
				break;
			}else {
				org=CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(String.valueOf(org.getOrgParentid()));
			}
			
		}
		Integer[] areas=new Integer[ss.size()];
		if (ss.size()>0) ss.toArray(areas);
		return areas;
	}
	
	public static void main(String[] args){
		try {
			Object[] ss=CommonOper.parserOrgCodeTree("29361");
			// length-2 is the entry just before the last one found, which is the org directly
			// below the root when the walk reached a root; an array with fewer than two entries
			// throws here.
			System.out.println(ss[ss.length-2]);
			ss=CommonOper.parserOrgCodeTree("41");
			System.out.println(ss[ss.length-2]);
		} catch (PosonException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Checks the staff id as well as whether a user object is present, because getCurrentLoginUser
	 * can put a bare LoginUser into the session.
	 */
	public static boolean isLogin(HttpServletRequest request){
		LoginUser currentLoginUser=(LoginUser)request.getSession().getAttribute(CommonOper.CURRENT_LOGIN_USER);
		if (currentLoginUser==null){
			return false;
		}
		else if (StringUtil.isEmpty(currentLoginUser.getUSER_LOGIN_STAFFID())){
			return false;
		}
		return true;
		
		
	}
	
	public final static String getCurrentUserGH(HttpServletRequest request){
		 
		LoginUser currentLoginUser=(LoginUser)request.getSession().getAttribute(CommonOper.CURRENT_LOGIN_USER);
		// Unlike getCurrentLoginUser, this stores nothing and returns null when no user is in the
		// session.
		return currentLoginUser==null?null:currentLoginUser.getUSER_LOGIN_STAFFID();
		 
	}
	
	public final static LoginUser getCurrentLoginUser(HttpServletRequest request){
		LoginUser currentLoginUser=(LoginUser)request.getSession().getAttribute(CommonOper.CURRENT_LOGIN_USER);
		// Stores a new LoginUser so callers never receive null; isLogin accepts such a placeholder
		// only if its staff id is set.
		if (currentLoginUser==null) {   //避免异常
			currentLoginUser=new LoginUser(); 
			request.getSession().setAttribute(CommonOper.CURRENT_LOGIN_USER,currentLoginUser);
		}
		return currentLoginUser;
	}
	
	public final static String getCurrentLoginUserName(HttpServletRequest request){
		 
		// Goes through getCurrentLoginUser, so it never throws for a missing user but may leave a
		// placeholder in the session; the same holds for the two getters below.
		return ((LoginUser)CommonOper.getCurrentLoginUser(request)).getUSER_LOGIN_NAME();
		 
	}
	
	public final static Integer getCurrentLoginOrgId(HttpServletRequest request){
		 
		return ((LoginUser)CommonOper.getCurrentLoginUser(request)).getOrgId();
		 
	}
	
	public final static String getCurrentLoginAreaCode(HttpServletRequest request){
		 
		return ((LoginUser)CommonOper.getCurrentLoginUser(request)).getAreaCode();
		 
	}
	
	public final static void removeLoginUser(HttpServletRequest request){
		request.getSession().removeAttribute(CommonOper.CURRENT_LOGIN_USER);
	}

	public final static void removeUserUrl(HttpServletRequest request){
		LoginUser currentLoginUser=(LoginUser)request.getSession().getAttribute(CommonOper.CURRENT_LOGIN_USER);
		// Creates no user when none is present.
		if (currentLoginUser!=null) currentLoginUser.setUserUrl(null);
	}
	
	/**
	 * Builds roles for staffId and replaces any UserRole already in the session.
	 */
	public final static void initUserRole(HttpServletRequest request,String staffId){
		UserRole ur=new UserRole();
		ur.init(staffId);
		request.getSession().setAttribute(CommonOper.UserRole,ur);
	}
	
	public final static boolean isAuthed(HttpServletRequest request){
		
		UserRole ur=(UserRole)request.getSession().getAttribute(CommonOper.UserRole);
		if (ur==null)
			return false;
		
		// getRequestURI is the path without the query string, so query parameters play no part in
		// the check.
		return ur.isAuthed(request.getRequestURI());
	}
}
