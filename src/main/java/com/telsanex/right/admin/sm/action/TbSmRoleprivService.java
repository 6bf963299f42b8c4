/*
 * Manages which menu privileges a role holds. It reads role-privilege links over the Hibernate
 * session's JDBC connection and rewrites them inside a transaction. getMenuTree and parserMenuTree
 * build XML menu trees that mark each node by whether the role holds it. SaveUserPrivs checks that
 * the caller created the role, then checks each selected ID against the tree parserMenuTree builds
 * for the caller, then replaces the role's links.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.MenuLeftHandler;
import com.telsanex.right.admin.MenuManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;
import com.telsanex.right.admin.sm.entity.FrameTbSmRolepriv;
import com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TbSmRoleprivService extends BaseService{
	private final static Logger log = Logger.getLogger(TbSmRoleprivService.class);
	/**
	 * Maps role ID to role name for every role whose ID is not among this staff member's 'R'
	 * grants in frame_tb_sm_privgrants.
	 */
	public Map getAllNotAllowedRoles(String staffId)  throws Exception {
		Map all=new HashMap();
		StringBuffer sql=new StringBuffer("select role_typeid,role_typeName from frame_tb_sm_role");
		sql.append(" where role_typeid not in (");
		sql.append(" select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'");
		sql.append(")");
		PreparedStatement ps =null;
		ResultSet rs=null;
		try{
			ps=getSession().connection().prepareStatement(sql.toString());
			ps.setString(1,staffId);
			rs=ps.executeQuery();
			while(rs.next()){
				all.put(rs.getString("role_typeid"), rs.getString("role_typeName"));
			}
			return all;
		}catch(Exception e){
			throw e;
		}finally{
			if(ps!=null)ps.close();
			if(rs!=null)rs.close();
		}
	}
	
	/**
	 * Maps privilege ID to name for each privilege linked to the role, binding the role ID as a
	 * string.
	 */
	public Map getAllAllowedPriv(String roleID)  throws Exception {
		Map all=new HashMap();
		StringBuffer sql=new StringBuffer();
		sql.append(" select b.priview_id id,b.priview_Name name from frame_tb_sm_rolepriv tsp,frame_tb_sm_priview b ");
		sql.append(" where tsp.priview_id=b.priview_id and tsp.role_id=?");
		PreparedStatement ps =null;
		ResultSet rs=null;
		try{
			ps=getSession().connection().prepareStatement(sql.toString());
			ps.setString(1,roleID);
			rs=ps.executeQuery();
			while(rs.next()){
				all.put(rs.getString("id"), rs.getString("name"));
			}
			return all;
		}catch(Exception e){
			throw e;
		}finally{
			if(ps!=null)ps.close();
			if(rs!=null)rs.close();
		}
	}
	
	/**
	 * Starts from the full menu tree and its ID-to-Element index from PrivService, then marks the
	 * root and each node the role holds as 可用. It returns the held privileges map and the tree's
	 * XML; nodes the role lacks keep whatever state PrivService gave them.
	 */
	public Object[] getMenuTree(String roleID)throws Exception{
		PrivService privS=new PrivService();
		Map allexistPriv=new HashMap();
		Object[] obj=privS.getAllMenuTree(1);
		DefaultDocument allmenu=(DefaultDocument)obj[0];
		Map allNodes=(HashMap)obj[1];
		Element rootNode=allmenu.getRootElement();
		rootNode.addAttribute("state", "可用");
		StringBuffer sql=new StringBuffer();
		sql.append(" select b.priview_id id,b.priview_Name name from frame_tb_sm_rolepriv tsp,frame_tb_sm_priview b ");
		sql.append(" where tsp.priview_id=b.priview_id and tsp.role_id=?");
		if (log.isDebugEnabled()){
			log.debug(sql.toString());
		}
		PreparedStatement ps =null;
		ResultSet rs=null;
		try{
			ps=getSession().connection().prepareStatement(sql.toString());
			// A non-numeric roleID fails here with NumberFormatException, and the finally block
			// still runs.
			ps.setInt(1,Integer.parseInt(roleID));
			rs=ps.executeQuery();
			while(rs.next()){
				// Keys are Integer so they match the keys of allNodes; a held privilege missing
				// from the static menu aborts the whole call.
				Integer prevID=new Integer(rs.getInt("id"));
				allexistPriv.put(prevID, rs.getString("name"));
				if(!allNodes.containsKey(prevID)) throw new Exception("静态菜单没有包含主键为 "+prevID+" 得菜单信息");
				Element TreeNode=(Element)allNodes.get(prevID);
				TreeNode.addAttribute("state", "可用");
			}	
		}catch(Exception e){
			throw e;
		}finally{
			if(ps!=null)ps.close();
			if(rs!=null)rs.close();
		    SessionFactory.closeSession();
		}
		return new Object[]{allexistPriv,allmenu.asXML()};
	}
	
	
	/**
	 * The tree root has id "0" and holds the menus parserAuthorMenuInfo returns for the staff
	 * member; SaveUserPrivs treats this tree as the set of privileges the caller may grant.
	 */
	public Element parserMenuTree(String usergh,String userRoleId){
		MenuLeftHandler mh=new MenuLeftHandler();
		Collection allPrivs=mh.parserAuthorMenuInfo(usergh, null);
		// These IDs are compared with mo.getId() through List.contains, so a node is marked 可用
		// only when the types and values match.
		List exists=(List)getHibernateTemplate().find("select a.Id.PriviewId from FrameTbSmRolepriv a where a.Id.RoleId=?",new Object[]{Integer.valueOf(userRoleId)});
		Element root=new DefaultElement("TreeNode");
		root.addAttribute("id", "0");
		Iterator it=allPrivs.iterator();
		createNodeTree(root,it,exists);
		return root;
	}
	/*
	 * Element root,递归树的根节点
	 * Iterator it,向树节点添加数据
	 * List exists,角色已拥有的权限ID
	 * */
	private void createNodeTree(Element root,Iterator it,List exists){
		// Depth-first: each menu object becomes a child TreeNode, and its own children are added
		// beneath it by recursion, which stops at menus with no children.
		for(;it.hasNext();){
			MenuManager.MenuObj mo=(MenuManager.MenuObj)it.next();
			Element node=root.addElement("TreeNode");
			node.addAttribute("id", String.valueOf(mo.getId()));
			node.addAttribute("text", String.valueOf(mo.getPriviewName()));
			node.addAttribute("page_url", String.valueOf(mo.getPriviewUrl()));
			node.addAttribute("state", exists.contains(mo.getId())?"可用":"不可用");
			Iterator it1=mo.getMenuChild().iterator();
			createNodeTree(node,it1,exists);
		}
		
	}
	
	
	
	public void SaveUserPrivs(TbSmRoleprivForm form) throws Exception{
		form.getRequest().getParameterValues("selectIDs");
		// When nothing is selected sids is null, so the checks below pass and the delete leaves
		// the role with no privileges.
		Integer[] sids = form.getIntegerSelectIDs();
		Integer roleId = Integer.valueOf(form.getRoleID());
		Session se = this.getSession();
		Timestamp now = DateUtil.currentTime();
		String staffid = CommonOper.getCurrentUserGH(form.getRequest());
		// 只能给自己创建的角色授权, 且只能授予自己拥有的权限(编辑页给出的权限树)
		FrameTbSmRole role = (FrameTbSmRole) se.get(FrameTbSmRole.class, roleId);
		if (role == null || !staffid.equals(role.getRoleCreator()))
			throw new Exception("只能修改自己创建的角色的权限");
		Element offered = parserMenuTree(staffid, form.getRoleID());
		for (int i = 0; sids != null && i < sids.length; i++) {
			// Searches all descendants, so selecting 42 passes only if some TreeNode with id='42'
			// exists in the caller's tree.
			if (offered.selectSingleNode(".//TreeNode[@id='" + sids[i] + "']") == null)
				throw new Exception("不能授予自己没有的权限:" + sids[i]);
		}
		// The transaction opens only after both checks pass, so a rejected request changes
		// nothing.
		Transaction tt = se.beginTransaction();
		try{
			// Replace-all: every existing link is deleted, then one row is saved per selected ID;
			// any failure rolls back both steps together.
			int rs = se.createQuery("delete from FrameTbSmRolepriv where role_id=?").setInteger(0, roleId).executeUpdate();
			if(log.isDebugEnabled()){
				log.debug("delete from role's privIds [del="+rs+"],[roleId="+roleId+"]");
			}
			if(sids!=null && sids.length >0){
				for(int i = 0 ;i<sids.length;i++){
					FrameTbSmRolepriv ft = new FrameTbSmRolepriv();
					ft.setId(new FrameTbSmRoleprivPK(roleId, sids[i]));
					ft.setModDate(now);
					ft.setModStaff(staffid);
					se.save(ft);
				}
			}
			tt.commit();
		}catch(Exception e){
			tt.rollback();
			throw e;
		}
	}
	
}
