/*
 * Keeps permission menu entries (FrameTbSmPriview) in the database and in the shared in-memory map
 * returned by StaticVariable.getAllPrev(), and renders them as nested TreeNode XML. Each write
 * path (save, update, afterSave, afterupdate, deleteObject) changes the database first and then
 * updates that map, so the map is the source that getAllMenuTree reads to build the full tree.
 * deleteObject uses that tree to find every descendant before deleting them all in one
 * transaction. The two getGrantedPriXmlMenu methods render the menus a user is granted, from
 * MenuLeftHandler, through the recursive createTree.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.IDGetter;
import com.telsanex.common.util.StaticVariable;
import com.telsanex.right.admin.MenuLeftHandler;
import com.telsanex.right.admin.MenuManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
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

public class PrivService extends BaseService {
    private static final Logger log = Logger.getLogger(PrivService.class);

    /**
     * Attribute and element names shared by every generated TreeNode element.
     */
    public final static String id="id";
    public final static String text="text";
    public final static String page_url="page_url";
    public final static String state="state";
    public final static String TreeNode="TreeNode";

    /**
     * The cache entry is keyed by the id the entity holds after the Hibernate save, so later tree
     * builds see the new menu at once.
     */
    public void save(FrameTbSmPriview entity) throws Exception {
        getHibernateTemplate().save(entity);
        StaticVariable.getAllPrev().put(entity.getId(), entity);
    }

    /**
     * Replaces the cached entry under the same id, so tree rendering reflects the edited name, URL
     * or parent.
     */
    public void update(FrameTbSmPriview entity) throws Exception {
        getHibernateTemplate().update(entity);
        StaticVariable.getAllPrev().put(entity.getId(), entity);
    }

    public void deleteObject(HttpServletRequest request,Integer id) throws Exception {
        //delete
        FrameTbSmPriview priv=(FrameTbSmPriview)getHibernateTemplate().load(FrameTbSmPriview.class, id);
        // Forces the proxy to load now, so the menu name is still readable for the log after the
        // row is deleted.
        Hibernate.initialize(priv);
        Session se=getSession();
        Connection conn=se.connection();
        // Descendants are gathered from a freshly built tree before any delete runs; the id must
        // be present in that tree's node map.
        List allChildId=this.getAllChildIds(id, this.getAllMenuTree(0));
        try {
        	// The menu and all its descendants are removed from the menu table, the role-to-menu
        	// table and grant rows of type 'P', each batched in one statement, under one commit.
        	Transaction tt=se.beginTransaction();
        	PreparedStatement ps1=conn.prepareStatement("delete from frame_tb_sm_priview where priview_id=?");
            PreparedStatement ps2=conn.prepareStatement("delete from frame_tb_sm_rolepriv where priview_id=?");
            PreparedStatement ps3=conn.prepareStatement("delete from frame_tb_sm_privgrants where GrantPriv_Type='P' and GrantPriv_RefId=?");
            ps1.setInt(1, id.intValue());
            ps1.addBatch();
            ps2.setInt(1, id.intValue());
            ps2.addBatch();
            ps3.setInt(1, id.intValue());
            ps3.addBatch();
            for(int i=0;i<allChildId.size();i++) {
            	Integer idd=(Integer)allChildId.get(i);
                ps1.setInt(1, idd.intValue());
                ps1.addBatch();
                ps2.setInt(1, idd.intValue());
                ps2.addBatch();
                ps3.setInt(1, idd.intValue());
                ps3.addBatch();
            }
            ps1.executeBatch();
            ps2.executeBatch();
            ps3.executeBatch();
            tt.commit();
            // Cache entries are dropped only after the commit, so a failed delete leaves the cache
            // as it was.
            StaticVariable.getAllPrev().remove(id);
            for(int i=0;i<allChildId.size();i++) {
            	Integer idd=(Integer)allChildId.get(i);
                StaticVariable.getAllPrev().remove(idd);
            }
            log.warn("用户"+CommonOper.getCurrentLoginUserName(request)+"删除菜单"+priv.getPriviewName()+"成功");
            log.warn("并且删除了其目录下的"+allChildId.size()+"个子菜单");
        } catch (Exception e) {
            // Undoes whatever batches ran before the failure and rethrows to the caller.
            conn.rollback();
            throw e;
        }
    }

    /**
     * Expects ob as returned by getAllMenuTree: index 1 maps each menu id to its Element. Returns
     * descendants depth-first in pre-order, without id itself; for A with children B (child C) and
     * D the result is [B, C, D].
     */
    public List getAllChildIds(Integer id,Object[] ob) {
    	StringBuffer childPrev=new StringBuffer();
    	childPrev.append(id.intValue());
        DefaultDocument root=(DefaultDocument)ob[0];
        Map allNode=(Map)ob[1];
    	// An id missing from the node map gives null here, and the loop below then throws.
    	Element rootNeedE=(Element)allNode.get(id);
        List arraylist=new ArrayList();

        for(Iterator it=rootNeedE.elements().iterator();it.hasNext();) {
            Element e=(Element)it.next();
            Integer idd=new Integer(e.attribute("id").getValue().trim());
            arraylist.add(idd);
            // Each child's own descendants follow it directly, giving the pre-order listing.
            arraylist.addAll(getAllChildIds(idd,ob));
        }
        System.out.println("0-0-0----"+arraylist.size());
        return arraylist;
    }

    public String getMenuXml() throws Exception {
        Object[] ob=this.getAllMenuTree(0);
        return ((DefaultDocument)ob[0]).asXML();
    }
    
    /**
     * Builds a root with id 0 holding a fixed node with id -1, under which each cached menu whose
     * isRoot() is true is placed. Type 0 adds a state attribute to every node. Returns {document,
     * map of menu id to Element}.
     */
    public Object[] getAllMenuTree(int type) {
    	Element root=new DefaultElement(TreeNode);
    	root.addAttribute("id", "0");
    	Element TreeNode0=root.addElement(TreeNode);
    	TreeNode0.addAttribute("id", "-1");
    	TreeNode0.addAttribute("text", "系统权限");
    	TreeNode0.addAttribute("page_url", "");
    	if(type==0)
    		TreeNode0.addAttribute("state", "可用");
        Map allprev=StaticVariable.getAllPrev();
        Map allprevNodes=new HashMap();
        for(Iterator it=allprev.values().iterator();it.hasNext();) {
        	FrameTbSmPriview tbsp=(FrameTbSmPriview)it.next();
            // Holds the ids on the walk from the current menu up toward an ancestor that already
            // has a node or is a root, with the top-most on top.
            Stack temp=new Stack();
            while(true) {
            	temp.push(tbsp.getId());
            	Element thisNode=(Element)allprevNodes.get(tbsp.getId());
            	if(thisNode!=null) {
            		// The top of the stack already has a node, so handler only has to attach the
            		// ids below it.
            		handler(temp,allprev,allprevNodes,type);
            		break;
            	}
            	else {
            		if(thisNode==null) {
            			if(tbsp.isRoot()) {//如果该菜单就是父结点
            				Element Node=TreeNode0.addElement(TreeNode);
           	        		Node.addAttribute(id, String.valueOf(tbsp.getId()));
           	        		Node.addAttribute(text,String.valueOf(tbsp.getPriviewName()));
           	        		Node.addAttribute(page_url,String.valueOf(tbsp.getPriviewUrl()));
           	    			if(type==0)
           	        		Node.addAttribute(state,"可用");
           	        		allprevNodes.put(tbsp.getId(),Node);
           	        		handler(temp,allprev,allprevNodes,type);
           	        		break;
            			}
            			else {
            				// Climbs one level; if the parent id is not in the cache the walk
            				// stops and this chain is left out of the tree.
            				tbsp=(FrameTbSmPriview)allprev.get(tbsp.getParentid());
            				   if(tbsp==null) break;
               				continue;
            			}
            		}
            	}
            }
        }
        return new Object[]{new DefaultDocument(root),allprevNodes};
    }
    
    /**
     * Pops the stack from the top, attaching each id under the previous one. Trace for leaf C
     * under B under root A: stack [C,B,A] gives B under A, then C under B, then returns when the
     * stack is empty.
     */
    private void handler(Stack temp,Map allprev,Map allprevNodes,int type) {
        // A single entry is the node that already exists or was just created, so nothing is left
        // to attach.
        if(temp.size()<=1)
        	return;

    	Integer parentId=null;
    	Integer id=null;
    	while(true) {
    		// The first pass takes two ids; later passes reuse the previous child as the parent.
    		if(parentId==null&&id==null) {
    	        parentId=(Integer)temp.pop();
    	    	id=(Integer)temp.pop();
    		}
    		else {
    			if(temp.size()==0) return;
    			parentId=id;
    			id=(Integer)temp.pop();
    		}
    		Element parentNode=(Element)allprevNodes.get(parentId);
    		FrameTbSmPriview tbsp=(FrameTbSmPriview)allprev.get(id);
    		Element Node=parentNode.addElement(TreeNode);
    		Node.addAttribute(PrivService.id, String.valueOf(tbsp.getId()));
    		Node.addAttribute(text,String.valueOf(tbsp.getPriviewName()));
    		Node.addAttribute(page_url,String.valueOf(tbsp.getPriviewUrl()));
			if(type==0)
    		Node.addAttribute(state,"可用");
    		allprevNodes.put(tbsp.getId(),Node);
    	}
    }
  
    public String getGrantedPriXmlMenu(HttpServletRequest request) {
    	MenuLeftHandler mh=new MenuLeftHandler();
    	mh.initMenu(request);
    	// initMenu is expected to leave the user's menu collection in this request attribute; it
    	// is read straight after the call.
    	Collection menus=(Collection)request.getAttribute("menuAttsKey");
        Element root=new DefaultElement(TreeNode);
    	root.addAttribute("id", "0");
    	Iterator it=menus.iterator();
    	createTree(root,it);
    	return new DefaultDocument(root).asXML();
    }

    /**
     * Depth-first: each MenuObj becomes a TreeNode under the given element and its getMenuChild
     * entries nest under it; no state attribute is set here.
     */
    private void createTree(Element root,Iterator it) {
    	while(it.hasNext()) {
    		MenuManager.MenuObj mo=(MenuManager.MenuObj)it.next();
    		Element node=root.addElement(TreeNode);
    		node.addAttribute(id, String.valueOf(mo.getId()));
    		node.addAttribute(text, String.valueOf(mo.getPriviewName()));
    		node.addAttribute(page_url, String.valueOf(mo.getPriviewUrl()));
    		Iterator it1=mo.getMenuChild().iterator();
    		createTree(node,it1);
    	}
    }

    public String getGrantedPriXmlMenu(String staff_id) {
        try {
            Element root=new DefaultElement(TreeNode);
            root.addAttribute("id", "0");
            // Only menus matching the two status codes passed here are taken for the staff id.
            createTree(root,new MenuLeftHandler().parserAuthorMenuInfo(staff_id,new String []{"SOA","SOC"}).iterator());
            return new DefaultDocument(root).asXML();
        } catch (Exception e) {
        	e.printStackTrace();
			return "";
		}
    }
    
    /**
     * Saves one sample top-level menu with parent -1 through save.
     */
    public static void main(String[] args) {
        PrivService ps=new PrivService();
        FrameTbSmPriview sp=new FrameTbSmPriview();
        sp.setMenuRank(new Integer(1));
        sp.setParentid(new Integer(-1));
        sp.setPriviewCode(" ");
        sp.setPriviewName("ss");
        sp.setPriviewStatus("SOA");
        try {
            ps.save(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hooks required by BaseService; this service gives no page query and no request setup.
     */
    @Override
    protected Page QueryPage(BaseActionForm form) throws Exception {
        return null;
    }

    @Override
    protected void initHttpContext(BaseActionForm form) throws Exception {

    }

    /**
     * Mirrors save for the base class's own save path: load the entity fully, then cache it by id.
     */
    @Override
    protected void afterSave(Object entity, Session session) throws Exception {
        Hibernate.initialize(entity);
        StaticVariable.getAllPrev().put(((FrameTbSmPriview)entity).getId(), entity);
    }

    @Override
    protected void afterupdate(Object entity, Session session) throws Exception {
        Hibernate.initialize(entity);
        StaticVariable.getAllPrev().put(((FrameTbSmPriview)entity).getId(), entity);
    }

    /**
     * Runs before insert: assigns the id from a database sequence and sets the menu depth from the
     * cached parent.
     */
    @Override
    protected void beforeSave(Object entity, Session session) throws Exception {
        IDGetter ig=new IDGetter();
        FrameTbSmPriview entityt=(FrameTbSmPriview)entity;
        entityt.setId(new Integer(IDGetter.getKeyIDbySequence(getSession().connection(), "TB_SM_PRIVGRANTS")));
        // Depth is the parent's rank plus one, e.g. parent rank 2 gives 3; with no cached parent
        // the rank is 1.
        FrameTbSmPriview parent=(FrameTbSmPriview)StaticVariable.getAllPrev().get(entityt.getParentid());
        if(parent!=null) {
        	entityt.setMenuRank(new Integer(parent.getMenuRank().intValue()+1));
        }
        else
        	entityt.setMenuRank(new Integer(1));
    }

    @Override
    protected void beforeupdate(Object entity, Session session) throws Exception {

    }

}
