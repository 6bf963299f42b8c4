/*
 * Builds the tree of menu entries a staff member may see and stores it on the request for a JSP to
 * render. parserAuthorMenuInfo collects the menu ids granted through roles and direct grants and
 * removes the directly denied ones. It then walks the menu hierarchy from the roots (parent -1)
 * with one reusable HQL query, keeping only granted nodes; the id "superuser" skips the grant
 * checks. Each node comes from CacheLoaderForAppAdmin, and its children are kept in a TreeSet
 * ordered by descending id. outPut writes such a tree as nested HTML table rows.
 */
package com.telsanex.right.admin;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class MenuLeftHandler {

	private static final  Logger log=Logger.getLogger(MenuLeftHandler.class);
	
	public static final String menuAttsKey="menuAttsKey";
	/*
	 * 获取某一个人可以使用的菜单信息
	 */
	public Collection parserAuthorMenuInfo(String staffId,String [] states){
		//如果是超级用户,返回全部的菜单目录
		if("superuser".equals(staffId)){
			// The superuser is allowed every menu id, and no denials are applied.
			return this.doSysAdmin(states);
		}
		
		List allMenus=new ArrayList();
		Session se=SessionFactory.currentSession();
		// The JDBC connection belongs to the current Hibernate session, so only the statements and
		// result sets are closed here.
		Connection conn=se.connection();
		
		
		/** 查询此员工--所有授权的菜单 */
		String allSql="select distinct(priview_id),priview_url from frame_tb_sm_priview where priview_id in " +
				"(select priview_id from frame_tb_sm_rolepriv where role_id in " +
				"(select role_typeid from frame_tb_sm_role where role_typeid in ( select GrantPriv_RefId from frame_tb_sm_privgrants tsp where tsp.staff_id=? and GrantPriv_Type='R'))) " +
				"or priview_id in " +
				"(select GrantPriv_RefId from frame_tb_sm_privgrants tsp1 where tsp1.GrantPriv_Type='P' and tsp1.staff_id=?) ";
		
		/** 查询此员工--'未'授权的菜单 */
		String unAuthedSql="select GrantPriv_RefId priview_url from frame_tb_sm_privgrants tsp1 where tsp1.GrantPriv_Type='P' and tsp1.staff_id=? and tsp1.Grant_Status='S0B'";
		
		PreparedStatement psall=null;
		PreparedStatement psUnth=null;
		ResultSet rs=null;
		try {
			psall=conn.prepareStatement(allSql);
			psall.setString(1, staffId);
			psall.setString(2, staffId);
			
			psUnth=conn.prepareStatement(unAuthedSql);
			psUnth.setString(1, staffId);
			
			rs=psall.executeQuery();
			while(rs.next()){
				String key=rs.getString("priview_id");
				// Each id is kept once because List.remove below drops only the first occurrence,
				// so a duplicate would survive a denial.
				if(!allMenus.contains(key)){
					allMenus.add(key);
				}
			}
			rs.close();
			rs=null;
			rs=psUnth.executeQuery();
			while(rs.next()){
				allMenus.remove(rs.getString("priview_url"));
			}
			
			StringBuffer statestr=new StringBuffer();
			// For states {"SOA","SOC"} this builds "and PriviewStatus in('SOA','SOC')"; null or
			// empty states add no status filter.
			if(states!=null&&states.length>0){
				statestr.append("and PriviewStatus in('");
				for(int i=0;i<states.length;i++){
					statestr.append(states[i]);
					if(i==states.length-1){
						statestr.append("')");
					}else{
						statestr.append("','");
					}
				}
			}
			
			// Positional parameter 0 is the parent id and is reset before each list call, so one
			// Query object serves every level.
			Query qp=se.createQuery(new StringBuilder("select Id from FrameTbSmPriview where Parentid=? ").append(statestr.toString()).toString());
			//先得到根目录,1级别的为根目览parentId=-1
			List first=qp.setParameter(0, new Integer(-1)).list();
			
			Collection menuRs= initMenu( allMenus, qp, first);
			
			return menuRs;
		} catch (Exception e) {
			// Any failure is logged and yields null, which initMenu then stores on the request.
			log.error("", e);
			return null;
		}finally{
			try {
				if(rs!=null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if(psUnth!=null) psUnth.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if(psall!=null) psall.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	/**
	 * 此函数完全是为menu的格式输出
	 * @param mo
	 * @param out
	 * @param rank
	 * @throws IOException
	 * @throws ServletException
	 */
	void outPut(int rank,MenuManager.MenuObj mo,JspWriter out,String front) throws IOException, ServletException{
		// Rank 0 is an invisible holder whose children are printed directly; each deeper node
		// writes one row, and the indent grows by two spaces per level.
		if(rank>0){
			Collection cms=mo.getMenuChild();
			int size=cms==null?0:cms.size();
			//有子菜单的输出为子菜单行,没有子菜单的输出为链接行
			if(size>0){
				out.write(new StringBuilder(String.valueOf(front)).append("<tr class=\"sub\">").toString());
			}else{
				out.write(new StringBuilder(String.valueOf(front)).append("<tr href=\"").append(mo.getPriviewUrl()).append("\" target=\"mainFrame\">").toString());
			}
			out.write(new StringBuilder(String.valueOf(front)).append(" <td class=\"left\">&nbsp;</td>").toString()); 
	        out.write(new StringBuilder(String.valueOf(front)).append(" <td class=\"middle\" nowrap>").append(mo.getPriviewName()).append("</td>").toString());
	        if(size>0){
	        	// Children are written inside a nested table in this row, each at rank+1.
	        	out.write(new StringBuilder(String.valueOf(front)).append(" <td class=\"more\"><table class=\"menu\" cellspacing=\"0\">").toString());
	        	
	        	Iterator it=cms.iterator();
	        	 while(it.hasNext()){
	        	 
		        	 MenuManager.MenuObj mo1=(MenuManager.MenuObj)it.next();
		        	 outPut(rank+1, mo1, out,new StringBuilder(String.valueOf(front)).append("  ").toString());
	        	 }
	        	
	        	 out.write(new StringBuilder(String.valueOf(front)).append(" </table></td>").toString());
	        }else{
	        	out.write(new StringBuilder(String.valueOf(front)).append(" <td class=\"right\">&nbsp;</td>").toString());
	        }
	        out.write(new StringBuilder(String.valueOf(front)).append("</tr>").toString());
		}else{
			Collection cms=mo.getMenuChild();
			if(cms!=null&&cms.size()>0){
				 Iterator it=cms.iterator();
				 while(it.hasNext()){
				 
				 MenuManager.MenuObj mo1=(MenuManager.MenuObj)it.next();
				 outPut(rank+1, mo1, out,new StringBuilder(String.valueOf(front)).append("  ").toString());
				 
				 }
			}
			
		}
	}
	
	
	/**
	 * 根据一级key将它下面的所有菜单全部搜索出来
	 * @param allMenus
	 * @param qp
	 * @param roots
	 * @return
	 * @throws PosonException
	 * @throws HibernateException
	 */
	private Collection initMenu(List allMenus,Query qp, List roots) throws PosonException, HibernateException {
		// Null roots give null, which outPut treats as no children.
		if(roots!=null){
			Collection menuRs =creatOrderCollection();
			
			for(int i=0;i<roots.size();i++){
				String menuId=String.valueOf(roots.get(i));
				// HQL returns Integer ids while the granted list holds JDBC strings, so 15 becomes
				// "15" before matching; an ungranted node's whole subtree is skipped, even if its
				// descendants are granted.
				if(allMenus.contains(menuId)){
					MenuManager.MenuObj mo=CacheLoaderForAppAdmin.loadMmObj( menuId );
					menuRs.add(mo);
					// list() runs at once, so resetting the shared parameter inside the recursion
					// does not disturb the caller's results.
					List clds=qp.setParameter(0, mo.getId()).list();
					
					// At a leaf, the child query returns an empty list, so the node gets an empty
					// set rather than null.
					mo.setMenuChild(initMenu(allMenus,qp, clds) );
				}
			}
			return menuRs;
		}else{
			return null;
		}
	}
	
	
	private Collection creatOrderCollection(){
		// Ids 3, 7, 5 iterate as 7, 5, 3; since TreeSet treats a result of 0 as a duplicate, two
		// nodes with the same id keep only one.
		Collection rsc1=new TreeSet(new Comparator(){
			public int compare(Object o1, Object o2) {
				if(o1 instanceof MenuManager.MenuObj && o2 instanceof MenuManager.MenuObj){
					MenuManager.MenuObj oo1=(MenuManager.MenuObj)o1;
					MenuManager.MenuObj oo2=(MenuManager.MenuObj)o2;
					if(oo1.getId()==null){
						return 1;
					}
					if(oo2.getId()==null){
						return -1;
					}
					// Subtracting the two ints would overflow only for ids of opposite sign far
					// apart.
					return oo2.getId().intValue()-oo1.getId().intValue();
				}
				return -1;
			}});
		
		return rsc1;
	}
	
	
	
	/**
	 * Same flow as parserAuthorMenuInfo, but with every menu id allowed and no denied grants
	 * removed.
	 */
	private Collection doSysAdmin(String [] states){
		List allMenus=new ArrayList();
		Session se=SessionFactory.currentSession();
		Connection conn=se.connection();
		String allSql="select distinct(priview_id),priview_url from frame_tb_sm_priview";
		PreparedStatement psall=null;
		ResultSet rs=null;
		try {
			psall=conn.prepareStatement(allSql);
			
			rs=psall.executeQuery();
			while(rs.next()){
				String key=rs.getString("priview_id");
				if(!allMenus.contains(key)){
					allMenus.add(key);
				}
			}
			rs.close();
			rs=null;
			StringBuffer statestr=new StringBuffer();
			if(states!=null&&states.length>0){
				statestr.append("and PriviewStatus in('");
				for(int i=0;i<states.length;i++){
					statestr.append(states[i]);
					if(i==states.length-1){
						statestr.append("')");
					}else{
						statestr.append("','");
					}
				}
			}
			
			Query qp=se.createQuery(new StringBuilder("select Id from FrameTbSmPriview where Parentid=? ").append(statestr.toString()).toString());
			//先得到根目录
			List first=qp.setParameter(0, new Integer(-1)).list();
			Collection menuRs= initMenu( allMenus, qp, first);
			return menuRs;
		} catch (Exception e) {
			log.error("", e);
			return null;
		}finally{
			try {
				if(rs!=null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if(psall!=null) psall.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 初始化菜单信息,将菜单信息存储到request中,具体的jsp将这些存储的信息,以一定的格式打印出来
	 * @param request
	 * @param states :菜单的状态,如果为空则是全部状态的菜单
	 */
	public void initMenu(HttpServletRequest request ,String [] states) {
		// The menu is built for the staff id read from the request.
		String staffId=CommonOper.getCurrentUserGH(request);
 		request.setAttribute(menuAttsKey, parserAuthorMenuInfo(staffId, states));
	}
	
	
	/**
	 * 获取状态为SOA,SOC的目录信息
	 * @param request
	 */
	public void initMenu(HttpServletRequest request) {
		// The default restricts the menu to statuses SOA and SOC.
		initMenu(request ,new String []{"SOA","SOC"});
	}
	
	
	/**--------------接下来的代码只是用于测试-------------*/
	
	public static void main(String[] args) {
		// This comparator never returns 0, so equal values are all kept and the sample prints 7.
		Collection c=new TreeSet(new Comparator(){
			public int compare(Object oo1, Object oo2) {
				Integer o1=(Integer)oo1;
				Integer o2=(Integer)oo2;
				int value= o1.intValue()-o2.intValue();
				//如果数值相等,但是对象可以不相等啊
				return value==0?1:value;
			}});
		
		c.add(new Integer(1));
		c.add(new Integer(2));
		c.add(new Integer(1));
		c.add(new Integer(1));
		c.add(new Integer(1));
		c.add(new Integer(1));
		c.add(new Integer(1));
		System.out.println(c.size());
	}
}
