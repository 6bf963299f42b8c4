/*
 * Role backed by the list of permission URLs granted to one staff id. init must run before
 * isAuthed, whose list is otherwise null. init runs two queries on the Hibernate session's JDBC
 * connection. The first collects, without duplicates, the URL of every permission reached through
 * the staff's role grants (type R) or granted directly (type P). The second finds direct grants
 * with status S0B and removes their URLs. isAuthed then tests the given key for membership in that
 * list.
 */
package com.telsanex.right.admin;

import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public class UserRole  implements Role{
	
	protected List authedPreKeys;
	
	/** 加载该工号已授权且未被收回的权限url */
	public void init(String staffId){
		// A fresh list on each call, so running init again replaces the earlier grants.
		authedPreKeys = new ArrayList();
		Session se  = SessionFactory.currentSession();
		Connection conn = se.connection();
		String allSql = 
			"select distinct(priview_id),priview_url from frame_tb_sm_priview where " +
			"priview_id in (" +
			"select priview_id from frame_tb_sm_rolepriv where role_id in (" +
			"select role_typeid from frame_tb_sm_role where role_typeid in ( " +
			"select GrantPriv_RefId from frame_tb_sm_privgrants tsp " +
			"where tsp.staff_id=? " +
			"and GrantPriv_Type='R'" +
			")))" +//以上是角色的权限
			" or " +
			"priview_id in (" +//以下是私有权限
			"select GrantPriv_RefId from frame_tb_sm_privgrants tsp1 where " +
			"tsp1.GrantPriv_Type='P' and tsp1.staff_id=?" +
			") ";
		String unAuthedSql = 
			"select priview_url from frame_tb_sm_priview where priview_id in (" +
			"select GrantPriv_RefId from frame_tb_sm_privgrants tsp1" +
			" where tsp1.GrantPriv_Type='P' and tsp1.staff_id=? " +
			"and tsp1.Grant_Status='S0B')";
		PreparedStatement psall=null;
		PreparedStatement psUnth=null;
		ResultSet rs = null;
		try {		
			psall = conn.prepareStatement(allSql);
			psall.setString(1, staffId);
			psall.setString(2, staffId);									
			psUnth = conn.prepareStatement(unAuthedSql);
			psUnth.setString(1, staffId);
			rs = psall.executeQuery();	
			while(rs.next()){
				String key = rs.getString("priview_url");
				// Keeps each URL once even when several permission ids share it; each check scans
				// the list.
				if(!authedPreKeys.contains(key)){
					authedPreKeys.add(key);
				}
			}
			rs.close();
			// Runs only after the full list is built, so a withdrawn direct grant removes the URL
			// even when a role also grants it. remove drops one occurrence, which is enough
			// because the list holds no duplicates.
			rs = psUnth.executeQuery();
			while(rs.next()){
				authedPreKeys.remove(rs.getString("priview_url"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				if(rs!=null) rs.close();
			}catch(SQLException e){
				e.printStackTrace();
			}
			try{
				if(psUnth!=null) psUnth.close();
			}catch(SQLException e){
				e.printStackTrace();
			}
			try{
			if(psall!=null) psall.close();
			}catch(SQLException e){
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 判断是否有权限
	 * @param purviewKey 权限标识
	 * @return true标识有权限， false标识无操作权限
	 */
	public boolean isAuthed(Object purviewKey){
		// The first "//" is collapsed to "/", so "//a/b" matches a stored "/a/b"; a null key is
		// looked up as the text "null".
		if(authedPreKeys.contains(String.valueOf(purviewKey).replaceFirst("//", "/"))){
			return true;
		}
		return false;
	}

}
