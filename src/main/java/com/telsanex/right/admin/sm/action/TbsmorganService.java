/*
 * Organ service that builds the organ hierarchy as an XML tree and deletes an organ with all of
 * its descendants. getAllOrganTree loads every organ into a map by id. For each organ it walks up
 * the parent chain until it meets an organ already in the tree or a root, and handler then hangs
 * the walked chain back down under that point. This way each node is created once, whatever order
 * the organs arrive in. Deletion recurses down by parent id first and then removes the organ
 * itself, all in one transaction.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.PosonException;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.OrgTreeManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 机构管理Service
 * 完成机构的业务控制
 */
public class TbsmorganService extends BaseService {

	/**
	 * Records each organ deletion at warn level.
	 */
	private static final Logger log = Logger.getLogger(TbsmorganService.class);


	/** * 测试用*/
	public static void main(String[] arg){
		TbsmorganService ts=new TbsmorganService();
		ts.getAllOrganTree(0);
	}	
	
	/** * 得到所有机构 返回字符串 */
	public String getXmlOrganAll() {			
		// Index 0 of the array is the document; the node map at index 1 is discarded here.
		Object[] ob = getAllOrganTree(0);		 
		return ((DefaultDocument)ob[0]).asXML();  //返回XML
	}	
		
	/** * 得到所有机构 
	 * @param type type=0时节点带有state属性
	 * @return 返回 Document 与 Map 对象 组成的 Object数组*/
	public Object[] getAllOrganTree(int type) {		
		// The document root has id 0 and holds a single synthetic node, id -1, labelled 所有机构.
		// Every root organ is attached under that node.
		Element root = new DefaultElement("TreeNode");
		root.addAttribute("id", "0");
		Element TreeNode0 = root.addElement("TreeNode");
		TreeNode0.addAttribute("id", "-1");
		TreeNode0.addAttribute("text", "所有机构");
		TreeNode0.addAttribute("orgCode", "空");
		TreeNode0.addAttribute("orgStatus", "空");
		TreeNode0.addAttribute("page_url", "");
		// The state attribute is added only when type is 0, both here and on every organ node.
		if(type==0)TreeNode0.addAttribute("state", "可用");				
		List allOrgan = getSession().createQuery(" from FrameTbSmOrgan ").list();		
		// Indexed by id so that parent lookups during the walk need no further queries.
		Map allOrganKeyValus = new HashMap(); //缓存所有机构对象信息
		for (int i = 0; i < allOrgan.size(); i++) {
			FrameTbSmOrgan oo = (FrameTbSmOrgan)allOrgan.get(i);
			allOrganKeyValus.put(oo.getId(), oo);
		}
		allOrgan.clear();
		// Maps each organ id to its already created element. It is both the memo that stops a node
		// being created twice and the second element of the returned array.
		Map allOrganNodes = new HashMap();  //缓存所有机构Node对象信息
		for (Iterator it = allOrganKeyValus.values().iterator(); it.hasNext();) {
			 FrameTbSmOrgan tbog = (FrameTbSmOrgan)it.next();			 
			 Element Node = null;
			 // Collects ids from the current organ upward. The top of the stack ends up as the
			 // nearest ancestor that already has a node, or the root that gets one.
			 Stack temp = new Stack();
			 // The walk ends when a node is found, when a root is reached, or when the parent id
			 // is not among the loaded organs. In the last case tbog becomes null and no node is
			 // made for this chain.
			 while( tbog != null ) {
				 temp.push(tbog.getId());				 
				 Element thisNode = (Element)allOrganNodes.get(tbog.getId());
				 if ( thisNode != null ) {    //缓存中已经有了此ITEMID了
					 //调用此节点下创建子节点方法
					 handler(temp, allOrganKeyValus, allOrganNodes,type);					
					 break;	 
				 }				 
				 // Example: C's parent is B, B's parent is root A, and none is built yet. The
				 // stack ends as C, B, A with A on top. A is attached under the synthetic node,
				 // and handler then adds B under A and C under B. When B comes up later, its node
				 // is found at once, and handler returns because the stack holds only one id.
				 if ( thisNode == null )    //缓存中没有此节点
					 if(tbog.isRoot()) {
						 //当前节点的根节点,因此挂接到 此根节点
						 Node = TreeNode0.addElement("TreeNode");
						 Node.addAttribute("id", String.valueOf(tbog.getId()));
						 Node.addAttribute("text", String.valueOf(tbog.getOrgName()));
						 Node.addAttribute("orgCode", tbog.getOrgCode());
						 Node.addAttribute("orgStatus", StringUtil.handleNULL(tbog.getOrgStatus(),""));						
						 if(type==0)Node.addAttribute("state", "可用");						
						 allOrganNodes.put(tbog.getId(), Node); //存入全部中
						 //调用此节点下创建子节点方法
						 handler(temp, allOrganKeyValus, allOrganNodes,type);						
						 break;
					 }else{
						 //继续 上找分支
						 tbog = (FrameTbSmOrgan)allOrganKeyValus.get(tbog.getOrgParentid());
					 }
			} //end while
		}//end for
		return new Object[]{new DefaultDocument(root),allOrganNodes }; 
	}
	
	
	/**机构Bean
	 */
	public OrgTreeManager.OrgTreeBean parserAllOrgByOrgId(String orgId) throws PosonException {
		OrgTreeManager.OrgTreeBean ob =  CacheLoaderForAppAdmin
				.loadOrgTree(orgId);
		return ob;
	}

	/**
	 * 处理树节点的方法
	 * function  根据机构父子关系 保存成树型结构
	 * @param temp 包含有池ITEMID索引的表
	 */	
	private void handler(Stack temp, Map allOrgan, Map allOrganNodes, int type) { 
		// A stack of one holds only the organ that is already attached, so there is nothing to
		// add.
		if ( temp.size() <= 1 ) return;
		Integer parentId = null;
		Integer id = null;
		while(true) {
			// The first pass pops two ids: the existing ancestor and its child. Later passes reuse
			// the previous child as the parent, walking down one level per pop.
			if ( parentId == null && id == null ) {
				parentId = (Integer)temp.pop();
				id = (Integer)temp.pop();
			} else {
				if ( temp.size() == 0 )return;
				parentId = id;
				id = (Integer)temp.pop();
			}			
			//子节点
			Element parentNode = (Element)allOrganNodes.get(parentId);
			FrameTbSmOrgan tbog = (FrameTbSmOrgan)allOrgan.get(id);
			Element Node = parentNode.addElement("TreeNode");
			Node.addAttribute("id", String.valueOf(tbog.getId()));
			Node.addAttribute("text", String.valueOf(tbog.getOrgName()));
			Node.addAttribute("orgCode", tbog.getOrgCode());
			Node.addAttribute("orgStatus", StringUtil.handleNULL(tbog.getOrgStatus(),""));
			if(type==0)Node.addAttribute("state", "可用");				
			allOrganNodes.put(tbog.getId(), Node);						
		}		
	}	


	/** * 装载机构 */
	public FrameTbSmOrgan LoadFrameTbSmOrgan(Integer id) {		
		// Hibernate.initialize forces the proxy returned by load to be filled while the session is
		// open. An unknown id fails here rather than on first field access.
		FrameTbSmOrgan aa = (FrameTbSmOrgan)getSession().load(FrameTbSmOrgan.class, id);
		Hibernate.initialize(aa);
		return aa;
	}
	/** * 删除机构 */
	public void deleteObject(HttpServletRequest request,Integer id) throws Exception {		
		// Loaded and initialized before deleting so that the organ's name is still available for
		// the log message afterwards.
		FrameTbSmOrgan Organ = (FrameTbSmOrgan)getSession().load(FrameTbSmOrgan.class, id);
		Hibernate.initialize(Organ);
		Session se = getSession();
		// The children and the organ itself are removed inside this one transaction, which is
		// committed only after both deletes and the logging.
		Transaction tt = se.beginTransaction();
		//首先删除所有下级机构
		int rs1 = deleteChildOrgan(se, id);
		//然后删除自己		
		se.createQuery("delete from FrameTbSmOrgan where Id=?").setInteger(0,id).executeUpdate();
		log.warn("用户"+CommonOper.getCurrentLoginUserName(request)+"删除机构"+Organ.getOrgName()+"成功");
		log.warn("并且删除了其目录下的"+rs1+"个子机构");
		tt.commit();
		
	}	
	
	/** * 递归删除下级机构,返回删除的个数 */
	private int deleteChildOrgan(Session se, Integer id) {
		int count = 0;
		// Recurses into each child before deleting the direct children, so the deepest levels go
		// first. Example: organ 1 has children 2 and 3, and 2 has child 4. Under 4 nothing is
		// deleted. Under 2 one row (4) is deleted, and under 3 nothing. Under 1 two rows (2 and 3)
		// are deleted, giving a total of 3.
		List childs = se.createQuery("select Id from FrameTbSmOrgan where OrgParentid=?").setInteger(0,id).list();
		for (int i = 0; i < childs.size(); i++) {
			count += deleteChildOrgan(se, (Integer)childs.get(i));
		}
		return count + se.createQuery("delete from FrameTbSmOrgan where OrgParentid=?").setInteger(0,id).executeUpdate();
	}

	/**
	 * Walks the same parent-child relation through the given prepared statement. Its first
	 * parameter must be the parent id, and its rows must have an Org_id column. Direct children
	 * come first in the result, then each child's descendants in order.
	 */
	public List queryChildOrgan(PreparedStatement ps2,String id) throws Exception{
		List childs = new ArrayList();					
		ps2.setString(1,id);
		ResultSet rs = ps2.executeQuery();		  
		// All rows are read into the list before recursing, because the recursive calls re-execute
		// the same statement.
		while(rs.next()){
			childs.add(rs.getString("Org_id"));
		}
		List temp = new ArrayList();
		for(int i=0;i<childs.size();i++){
			temp.addAll(queryChildOrgan(ps2,(String)childs.get(i)));
		}
		childs.addAll(temp);
		temp.clear();		
		return childs;		
	}


	/**
	 * This service has no paged search and returns null.
	 */
	protected Page QueryPage(BaseActionForm form) throws Exception {
		return null;
	}

	protected void afterSave(Object entity, Session session) throws Exception {
		
	}

	protected void afterupdate(Object entity, Session session) throws Exception {
		
	}

	/**
	 * function  在增加和修改数据之前 对数据类的特殊处理
	 */
	protected void beforeSave(Object entity, Session session) throws Exception {
		
	}

	/**
	 * function  在增加和修改数据之前 对数据类的特殊处理
	 */
	protected void beforeupdate(Object entity, Session session) throws Exception {
		
	}

	/**
	 * function  初始化数据 把值存放到httpcontext上下文中
	 */
	protected void initHttpContext(BaseActionForm form) throws Exception {
		
	}
	
	
}
