/*
 * Reads and rewrites per-staff grant rows in frame_tb_sm_privgrants. GrantPriv_Type 'R' rows point
 * at roles, and 'P' rows point at single privileges (priview ids). The role lookups and
 * getMenuTree run JDBC on the current Hibernate session's connection. SaveUserRoles uses a
 * Hibernate transaction, and SaveUserPrivs drives the raw connection with auto-commit off.
 * SaveUserPrivs stores 'P' rows as differences from what the staff's roles already give, and
 * getMenuTree reads them back the same way, so both depend on the same use of Grant_Status S0A and
 * S0B.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.IDGetter;
import com.telsanex.common.util.StrPattern;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmPrivgrants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TbSmPrivgrantsService extends BaseService {
	private static final Logger log= Logger.getLogger(TbSmPrivgrantsService.class);
	
	/**
	 * The save and update hooks BaseService asks for are empty here, so nothing extra runs around
	 * a save or update.
	 */
	@Override
	protected void afterSave(Object arg0,Session arg1) throws Exception {
	}
	@Override
	protected void beforeSave(Object arg0,Session arg1) throws Exception{
	}
	@Override
	protected void afterupdate(Object arg0,Session arg1) throws Exception {
	}
    @Override
    protected void beforeupdate(Object arg0,Session arg1) throws Exception {
    }
    
    /**
     * Returns role id to role name for roles created by authStaffId that staffId does not yet hold
     * through an 'R' row. The map is empty when no such role exists, and a repeated role id would
     * overwrite the earlier entry.
     */
    public Map getAllNotAllowedRoles(String staffId,String authStaffId) throws Exception{
		Map all=new HashMap();
		StringBuffer sql=new StringBuffer("select role_typeid,role_typeName from frame_tb_sm_role");
		sql.append(" where role_typeid not in (");
		sql.append(" select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'");
		sql.append(") and role_creator = ?");	
		PreparedStatement ps=null;
		ResultSet rs = null;;
		try {
			ps=getSession().connection().prepareStatement(sql.toString());
			ps.setString(1, staffId);
			ps.setString(2, authStaffId);
			rs=ps.executeQuery();
			while(rs.next()){
				all.put(rs.getString("role_typeid"), rs.getString("role_typeName"));
			}
		} catch (Exception e) {
			// Rethrown unchanged; the finally block still closes the statement and the result set.
			throw e;
		}finally{
			if(ps!=null)
				ps.close();
			if(rs!=null)
				rs.close();
		}
	   return all;		
	}

	/**
	 * Returns role id to name for every role staffId holds through an 'R' row; unlike
	 * getAllNotAllowedRoles, this ignores role_creator.
	 */
	public Map getAllAllowedRoles(String staffId) throws Exception{
		Map all=new HashMap();
		StringBuffer sql=new StringBuffer("select role_typeid,role_typeName from frame_tb_sm_role");
		sql.append(" where role_typeid in (");
		sql.append(" select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'");
		sql.append(")");	
		PreparedStatement ps=null;
		ResultSet rs = null;;
		try {
			ps=getSession().connection().prepareStatement(sql.toString());
			ps.setString(1, staffId);
			rs=ps.executeQuery();
			while(rs.next()){
				all.put(rs.getString("role_typeid"), rs.getString("role_typeName"));
			}
		} catch (Exception e) {
			throw e;
		}finally{
			if(ps!=null)
				ps.close();
			if(rs!=null)
				rs.close();
		}
	   return all;			
	}
    
    
	/**
	 * 用户分配权限的菜单树生成
	 * @param staffId
	 * @return
	 * @throws Exception
	 */
	public Object[] getMenuTree(String staffId) throws Exception {
			// Marks usable menu nodes by adding a state attribute to elements of the full tree
			// from PrivService.getAllMenuTree(1), whose second slot maps Integer priview id to
			// Element. A privilege counts when it comes from one of the staff's roles or from any
			// 'P' row, and S0B 'P' rows are then taken back out. Example: roles give 1 and 2, and
			// 'P' rows are 2 with S0B and 5 with S0A; the returned map ends as {1, 5}.
			PrivService privS=new PrivService();
 			Map allexistPriv = new HashMap();
  		    Object[] obj=privS.getAllMenuTree(1);				  //获取所有菜单树
			DefaultDocument allmenu=(DefaultDocument) obj[0];
			Map allNodes=(HashMap)obj[1];
			Element rootNode =allmenu.getRootElement();
			// The root is marked whatever privileges the staff holds.
			rootNode.addAttribute("state", "可用");
			StringBuffer sql=new StringBuffer("");
			sql.append("select distinct(priview_id),priview_Name from frame_tb_sm_priview where priview_id in (");
			sql.append("select priview_id from frame_tb_sm_rolepriv where role_id in (");
			sql.append("select role_typeid from frame_tb_sm_role");
			sql.append(" where role_typeid in (");
			sql.append(" select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'");
			// This OR branch pulls in every 'P' row whatever its status, including S0B rows; the
			// second query below removes those again.
			sql.append("))) or priview_id in (select GrantPriv_RefId from frame_tb_sm_privgrants tsp1 where tsp1.GrantPriv_Type='P' and tsp1.staff_id=?) ");
	        if(log.isDebugEnabled()){
	        	log.debug(sql.toString());
	        }
			PreparedStatement ps=null;
	        ResultSet rs = null;;
			try {
                ps = getSession().connection().prepareStatement(sql.toString());
 				ps.setString(1, staffId);				
				ps.setString(2, staffId);
				rs = ps.executeQuery();
                while (rs.next()) {
                    Integer prevID = new Integer(rs.getInt("priview_id"));
  					allexistPriv.put(prevID, rs.getString("priview_Name"));
                    // Each privilege id found in the database must exist in the menu tree, or the
                    // whole call fails with an exception naming that id.
                    if(!allNodes.containsKey(prevID)){
                    	throw new Exception("静态菜单没有包含主键为 "+prevID+" 得菜单信息");
                    }
                    Element TreeNode = (Element) allNodes.get(prevID);
                    TreeNode.addAttribute("state", "可用");
                }
                StringBuffer sql2=new StringBuffer("");
                sql2.append("select GrantPriv_RefId from frame_tb_sm_privgrants tsp1 where tsp1.GrantPriv_Type='P' and tsp1.staff_id=? and tsp1.Grant_Status='S0B'");
                // S0B rows are the ones SaveUserPrivs writes for role-given privileges left out of
                // the submitted list. Removing the attribute leaves the node in the tree but
                // unmarked.
                ps = getSession().connection().prepareStatement(sql2.toString());
 				ps.setString(1, staffId);				
				ResultSet rs1 = ps.executeQuery();
				while(rs1.next()){
                    Integer prevID = new Integer(rs1.getInt("GrantPriv_RefId"));
  					allexistPriv.remove(prevID);
                    if(!allNodes.containsKey(prevID)){
                    	throw new Exception("静态菜单没有包含主键为 "+prevID+" 得菜单信息");
                    }
                    Element TreeNode = (Element) allNodes.get(prevID);
                    TreeNode.remove(TreeNode.attribute("state"));					
				}
			} catch (Exception e) {
			  throw e;
			}finally{
				if(ps!=null)
					ps.close();
				if(rs!=null)
					rs.close();
				// The session is closed after every call, on success or failure.
				SessionFactory.closeSession();
			}
			return new Object[]{allexistPriv, allmenu.asXML()};
	}
	
	/**
	 * Replaces the role grants of every staff id in selectIDs with the roles from getAddRolesA,
	 * inside one Hibernate transaction. All 'R' rows of those staff are deleted first, then one
	 * S0A row is saved per staff and role. Example: two accepted roles and three staff give six
	 * rows. An entry failing StrPattern.isUpOrEq0Integer is skipped, and an empty role list only
	 * clears the grants.
	 */
	public void SaveUserRoles(TbSmPrivgrantsForm form) throws Exception {
		String[] allRoles=form.getAddRolesA();
		PreparedStatement ps1=null;
		PreparedStatement ps2 = null;
		StringBuffer sql1= new StringBuffer();
		Transaction tt = getSession().beginTransaction();
		try{
			String[] staffIDs = form.getSelectIDs();
			for(int i = 0;i<staffIDs.length;i++){
				getSession().createQuery("delete from FrameTbSmPrivgrants where StaffId=? and GrantprivType=?")
				.setString(0, staffIDs[i])
				.setString(1,"R")
				.executeUpdate();
			}
			for(int i = 0;i<allRoles.length;i++){
				if(StrPattern.isUpOrEq0Integer(allRoles[i])){					
					for(int j = 0;j<staffIDs.length;j++){
						FrameTbSmPrivgrants ftps = new FrameTbSmPrivgrants();
						ftps.setGrantprivType("R");
						ftps.setGrantprivRefid(Integer.valueOf(allRoles[i]));
						ftps.setGrantStatus("S0A");
						// Time and modifying user come from the current clock and the form's
						// logged-in user, and are set anew for each row.
						ftps.setModDate(DateUtil.currentTimess());
						ftps.setModStaff(CommonOper.getCurrentUserGH(form.getRequest()));
						ftps.setStaffId(staffIDs[j]);
						getSession().save(ftps);
					}
				}
			}
			tt.commit();
		}catch(Exception e){	
			e.printStackTrace();
			tt.rollback();
			throw e;
		}
	}
	
	
	/**
	 * 更改用户权限
	 * @param form
	 * @throws Exception
	 */
	public void SaveUserPrivs(TbSmPrivgrantsForm form)throws Exception {
		// Rewrites the staff's 'P' rows so that, together with what their roles give, they equal
		// the submitted list. A role-given privilege that was submitted needs no row; one left out
		// gets an S0B row; a submitted id no role gives gets an S0A row. Example: roles give 1, 2
		// and 3, and the form sends 2, 3 and 5; the new rows are 1 with S0B and 5 with S0A.
		String[] allPrevs=form.getAddPrivesA();				  //用户权限
		List list=Arrays.asList(allPrevs);					  //将用户权限转化为list形式
		// Copied into an ArrayList because Arrays.asList is fixed-size and its remove would fail.
		ArrayList listPrivs=new ArrayList();
		listPrivs.addAll(list);
		PreparedStatement ps1=null;
		PreparedStatement ps2=null;
		PreparedStatement ps3=null;
		StringBuffer sql1= new StringBuffer();
		sql1.append(" insert into frame_tb_sm_privgrants (Grant_id,staff_id,GrantPriv_Type,GrantPriv_RefId,Grant_Status,mod_staff,mod_date) VALUES  (?,?,?,?,?,?,sysdate)");
		Connection conn= getSession().connection();  					//获得数据库连接
		// The old auto-commit flag is kept so the finally block can restore it on this shared
		// connection.
		boolean state= conn.getAutoCommit();							//获取数据库连接的事物处于什么状态		
		try {
			 IDGetter idgetter =new IDGetter();
             conn.setAutoCommit(false);									//自动提交设置为flase
             // All old 'P' rows are deleted first, so the batch below writes the complete new set
             // instead of adding to it.
             ps1=conn.prepareStatement("delete from frame_tb_sm_privgrants where staff_id=? and GrantPriv_Type='P'");
             ps1.setString(1, form.getStaffId());						//删除此用户所以的权限
             ps1.executeUpdate();
             StringBuffer sql=new StringBuffer("");						//找出此用户所拥有的所有角色所拥有的权限
			 sql.append("select distinct(priview_id),priview_Name from frame_tb_sm_priview where priview_id in (");		
			 sql.append("select priview_id from frame_tb_sm_rolepriv where role_id in (");
			 sql.append("select role_typeid from frame_tb_sm_role");
			 sql.append(" where role_typeid in (");
			 sql.append(" select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'");
			 sql.append("))) ");
			 ps3=conn.prepareStatement(sql.toString());
			 ps2=conn.prepareStatement(sql1.toString());
			 ps3=conn.prepareStatement(sql.toString());
			 ps3.setString(1, form.getStaffId());
			 ResultSet rs=ps3.executeQuery();
			 while(rs.next()){										//根据用户所有的角色查询用户拥有的角色并且和数据库权限进行对比
				 String existPriveID=rs.getString("priview_id");
				 // The match compares the string form of priview_id, so a submitted id must read
				 // exactly as the database returns it, such as "7" and not "07".
				 if(listPrivs.contains(existPriveID)){
					 listPrivs.remove(existPriveID);
				 }else{
						// Each row takes its Grant_id from the TB_SM_PRIVGRANTS sequence through
						// IDGetter.
						ps2.setInt(1, IDGetter.getKeyIDbySequence("TB_SM_PRIVGRANTS"));
						ps2.setString(2, form.getStaffId());
						ps2.setString(3, "P");
						ps2.setString(4, existPriveID);
						ps2.setString(5, "S0B");
						ps2.setString(6, form.getModStaff());
						ps2.addBatch();
				 }
			 } 
             // The ids left here are the submitted ones no role supplies. A submitted id given
             // twice is removed only once above, so it can still produce a row here.
             for(int i=0;i<listPrivs.size();i++){
  					ps2.setInt(1, IDGetter.getKeyIDbySequence("TB_SM_PRIVGRANTS"));
					ps2.setString(2, form.getStaffId());
					ps2.setString(3, "P");
					ps2.setString(4, (String)listPrivs.get(i));
					ps2.setString(5, "S0A");
					ps2.setString(6, form.getModStaff());
					ps2.addBatch();
              }
			 ps2.executeBatch();
             // The delete and all inserts commit together; on failure the rollback also undoes the
             // delete.
             conn.commit();
		} catch (Exception e) {
  			conn.rollback();
			throw e;
		}finally{
			try { 
				if(ps1!=null)
					ps1.close();
				if(ps2!=null)
					ps2.close();
				if(ps3!=null)
				    ps3.close();
			} finally{
                // Runs even if closing a statement throws, restoring the saved auto-commit flag
                // and closing the session.
                conn.setAutoCommit(state);
 				SessionFactory.closeSession();
			}
		}
	}
	
	public static void main(String[] args) {
		TbSmPrivgrantsService service=new TbSmPrivgrantsService();
	}


	@Override
	protected Page QueryPage(BaseActionForm baseForm) throws Exception {
		// This service offers no paged query; callers get null.
		return null;
	}

	@Override
	protected void initHttpContext(BaseActionForm baseForm) throws Exception {
		
	}

}
