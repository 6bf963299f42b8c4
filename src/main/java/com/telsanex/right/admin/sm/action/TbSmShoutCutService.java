/*
 * Builds and saves a staff member's shortcut menu. parserMenuTree walks the menu visible to that
 * staff member and marks a node 可用 when its id is already among the staff's shortcut rows.
 * SaveUserPrivs first has findpriv count how many selected menus have a URL and compares that
 * count with the configured "indexShortcutMaxNum". Only when the count is under the limit does it
 * delete the staff's shortcut rows and insert one row per selected id, inside one transaction.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.right.admin.MenuLeftHandler;
import com.telsanex.right.admin.MenuManager;
import com.telsanex.right.admin.sm.entity.TbnShortcutConfigure;
import com.telsanex.right.admin.sm.entity.TbnShortcutConfigureId;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;
import org.hibernate.Session;
import org.hibernate.Transaction;

//主要实现快捷菜单功能
public class TbSmShoutCutService extends BaseService{
	/**
	 * Log output from this class appears under TbSmRoleprivService's logger category.
	 */
	private final static Logger log = Logger.getLogger(TbSmRoleprivService.class);
	
	//查询所有菜单树
	public Element parserMenuTree(String usergh){
		MenuLeftHandler mh=new MenuLeftHandler();
		Collection allPrivs=mh.parserAuthorMenuInfo(usergh, null);
		// Shortcut rows store privilege ids as Long, which is why createNodeTree converts menu ids
		// before matching.
		List exists=(List)getHibernateTemplate().find("select a.id.priviewId from TbnShortcutConfigure a where a.id.staffId=?",new Object[]{usergh});
		Element root=new DefaultElement("TreeNode");
		root.addAttribute("id", "0");
		Iterator it=allPrivs.iterator();
		createNodeTree(root,it,exists);
		return root;
	}
	//生成树节点
	private void createNodeTree(Element root,Iterator it,List exists){
		for(;it.hasNext();){
			MenuManager.MenuObj mo=(MenuManager.MenuObj)it.next();
			Element node=root.addElement("TreeNode");
			node.addAttribute("id", String.valueOf(mo.getId()));
			node.addAttribute("text", String.valueOf(mo.getPriviewName()));
			node.addAttribute("page_url", String.valueOf(mo.getPriviewUrl()));
			// An Integer never equals a Long, so the menu id is converted to Long; menu id 12 then
			// matches a stored 12L.
			node.addAttribute("state", exists.contains(new Long(mo.getId().longValue()))?"可用":"不可用");
			Iterator it1=mo.getMenuChild().iterator();
			createNodeTree(node,it1,exists);
		}
		
	}
	//保存快捷菜单
	public boolean SaveUserPrivs(TbSmShoutCutFrom form) throws Exception{
		form.getRequest().getParameterValues("selectIDs");//页面选中菜单
		Integer[] sids = form.getIntegerSelectIDs();
		String staffId = form.getStaff_id();//员工号
		// The limit is read as text from the cached "adminSet" configuration and parsed with new
		// Integer inside the try block.
		String QNumMax = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet").getContentValueByCode("indexShortcutMaxNum");
		Session se = this.getSession();
		String staffid = CommonOper.getCurrentUserGH(form.getRequest());
		Transaction tt = se.beginTransaction();
		try{
			if(findpriv(sids,se,new Integer(QNumMax))){
				return false;
			}
			// This runs only after the limit check passes; a selection with no ids then leaves the
			// staff with no shortcuts.
			int rs = se.createQuery("delete from TbnShortcutConfigure where staff_id=?").setString(0, staffId).executeUpdate();
			if(log.isDebugEnabled()){
				log.debug("delete from staff_id privIds [del="+rs+"],[staffId="+staffId+"]");
			}
			if(sids!=null && sids.length >0){
				for(int i = 0 ;i<sids.length;i++){
					TbnShortcutConfigure ft = new TbnShortcutConfigure();
					// New rows are keyed by the logged-in user's id and the selected id widened to
					// long.
					ft.setId(new TbnShortcutConfigureId(staffid,sids[i].longValue()));
					se.save(ft);
				}
			}
			tt.commit();
		}catch(Exception e){
			tt.rollback();
			throw e;
		}
		return true;
	}
	
	//统计选中菜单中带有链接的数量，达到上限时返回true
	private boolean findpriv(Integer[] sids,Session se,int max)throws Exception{
		// Runs one query per selected id. A URL counts when it is not null, not the text "null"
		// and not empty. With max 8, eight linked selections give has = 8 and return true, so at
		// most 7 linked shortcuts can be saved.
		Connection conn = se.connection();
		String sql = "select priview_url from frame_tb_sm_priview where priview_id =?";
        PreparedStatement psall = conn.prepareStatement(sql);
        int has = 0;
        String priv;
        for(int j=0;j<sids.length;j++){
        	psall.setInt(1, sids[j]);//索引从1开始
        	ResultSet rs = psall.executeQuery();
        	while(rs.next()){
        		priv = rs.getString("priview_url");
        		if(priv!=null && !"null".equals(priv) && !"".equals(priv)){
        			has=has+1;
        		}
        	}
        }
        if(has>=max){
        	return true;
        }
        return false;
	}
}
