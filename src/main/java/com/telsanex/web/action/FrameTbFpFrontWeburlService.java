/*
 * Builds and maintains an XML tree of front-end web menus, along with the per-org enable flags
 * stored as FrameTbFpFrontWeburlAreal rows. getAreaDocument works in three steps. It first brings
 * one org's flag rows in line with the current menu ids inside a transaction. It then builds the
 * full tree through findAllwebMenuTreeForEdit and addOneMenu. Finally, checkedArealMenu stamps
 * each node that has a flag row with a state attribute. deleteObject removes a menu subtree
 * through delallIds in one transaction, dropping flag rows and cache entries node by node, and
 * saveAreaSet writes Y or N flags for the login org from request parameters named by menu id.
 */
package com.telsanex.web.action;

import com.telsanex.common.PosonException;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.util.CacheLoaderForAppAdmin;
import com.telsanex.web.entity.FrameTbFpFrontWeburlAreal;
import com.telsanex.web.service.FrameTbFpFrontWeburlCacheManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class FrameTbFpFrontWeburlService extends BaseService {
	
	public static final Logger log = Logger.getLogger(FrameTbFpFrontWeburlService.class);
	/**
	 * load the all menu and the selected menulist
	 * 
	 * @param form
	 * @return
	 * @throws Exception
	 */
	public Document findArealwebMenuTreeForEdit(FrameTbFpFrontWeburlForm form) throws Exception {
		// The org comes from the login carried by the request, not from any form field.
		Integer orgId = CommonOper.getCurrentLoginOrgId(form.getRequest()); 
		return getAreaDocument(orgId);
	}
	 /**
	  * 同步前台菜单的id(把之前删除没有的ID和新建的ID同步到orgId中)
	  * @param orgId
	  * @return
	  */
	public Document getAreaDocument(Integer orgId) throws HibernateException, Exception{
		Session se = this.getSession();
		// Both id lists are read before the transaction starts. The loops below compare them with
		// List.contains, so each pass costs the product of the two list sizes.
		List allExist = se.createQuery("select UrlId from FrameTbFpFrontWeburlAreal where OrgId=?")
						.setParameter(0,orgId).list();
		List allIds = se.createQuery("select Id from FrameTbFpFrontWeburl").list();
		Query qdel = se.createQuery("delete from FrameTbFpFrontWeburlAreal where UrlId=?");
		Transaction tt = se.beginTransaction();
		for(int i=0;i<allIds.size();i++){
			Integer id = (Integer)allIds.get(i);
			// A menu with no flag row for this org gets one with HadCheck N, so new menus start
			// unchecked for the org.
			if(!allExist.contains(id)){
				FrameTbFpFrontWeburlAreal fwa = new FrameTbFpFrontWeburlAreal();
				fwa.setHadCheck("N");
				fwa.setOrgId(orgId);
				fwa.setUrlId(id);
				se.save(fwa);
			}
		}
		// Flag rows whose UrlId matches no menu id are removed. The delete filters by UrlId only,
		// so it drops such rows for every org, not only orgId.
		for(int i=0;i<allExist.size();i++){
			Integer id = (Integer)allExist.get(i);
			if(!allIds.contains(id)){
				qdel.setParameter(0, id);
				qdel.executeUpdate();
			}
		}
		// After this commit the map built below has an entry for each menu id read above.
		tt.commit();
		Document all = findAllwebMenuTreeForEdit();
		
		Criteria q = this.getSession().createCriteria(FrameTbFpFrontWeburlAreal.class);
		q.add(Expression.eq("OrgId", orgId));
		List list = q.list();
		Map map = new HashMap(list.size());
		for (int i = 0; i < list.size(); i++) {
			FrameTbFpFrontWeburlAreal ta = (FrameTbFpFrontWeburlAreal) list.get(i);
			// Keys are strings so they can be matched against the tree's id attributes; for
			// example, UrlId 15 becomes key "15".
			map.put(String.valueOf(ta.getUrlId()), ta);
		}		
		Element root = all.getRootElement();
		this.checkedArealMenu(map, root);
		return all ;
	}
	/**
	 * Walks the tree depth first. A node whose id is in the map gets a state attribute, with the
	 * first label only when HadCheck is exactly Y and the second for any other value. A node
	 * without a row, such as the root with id 0, gets no state.
	 */
	private void checkedArealMenu(Map map, Element root ){
		String id = root.attributeValue("id");
		if(map.containsKey(id)){
			FrameTbFpFrontWeburlAreal ftwa = (FrameTbFpFrontWeburlAreal)map.get(id);
			root.addAttribute("state", "Y".equals(ftwa.getHadCheck())?"可用":"不可用");
		}
		List cs = root.elements();
		for(int i=0;i<cs.size();i++){
			Element e = (Element)cs.get(i);
			this.checkedArealMenu(map, e);
		}
	}
	
	/**
	 * Starts a fresh document whose root TreeNode has id 0. Each menu with UrlRank 1 is added
	 * under it and expanded recursively from the cache, and the returned DefaultDocument wraps
	 * that same root.
	 */
	public Document findAllwebMenuTreeForEdit()
	throws Exception {		
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("TreeNode");
		root.addAttribute("id", "0");
		List rs = getHibernateTemplate().find("select Id from FrameTbFpFrontWeburl where UrlRank=1");
		for(int i=0;i<rs.size();i++){
			String id = String.valueOf(rs.get(i));
			this.addOneMenu(root, id);
		}
		return new DefaultDocument(root);
	}
	/**
	 * Adds a TreeNode with id, text, page_url and ViewOrder taken from the cached menu, then
	 * recurses into each child id from getCIds in array order. A null child array ends the branch.
	 */
	private void addOneMenu(Element root,String id) throws PosonException {
		FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj fto = CacheLoaderForAppAdmin.loadFrameTbFpFrontWeburlCacheObj(id);
		Element menu = root.addElement("TreeNode");
		menu.addAttribute("id", String.valueOf(fto.getWebMenu().getId()));
		menu.addAttribute("text", fto.getWebMenu().getUrlName());
		menu.addAttribute("page_url",fto.getWebMenu().getUrl());
		menu.addAttribute("ViewOrder",String.valueOf(fto.getWebMenu().getViewOrder()));
		String[] cids = fto.getCIds();
		if(cids!=null){
			for(int k=0;k<cids.length;k++){
				this.addOneMenu(menu, cids[k]);
			}
		}
	}
	/**
	 * 删除前台菜单及其子菜单
	 * 进行事务处理，如果删除失败，把其他删除的也进行回滚
	 * @param form
	 */
	public void deleteObject(FrameTbFpFrontWeburlForm form){
		// The transaction is declared outside the try so the catch can roll back whatever
		// delallIds already deleted. Any failure is rethrown wrapped in a RuntimeException.
		Transaction tt = null;
		try{
			String sourceId = String.valueOf(form.getId());
			Session se = this.getSession();
			tt = se.beginTransaction();
			// The delete query is built once and reused for every node of the subtree.
			Query del = se.createQuery("delete from FrameTbFpFrontWeburlAreal where UrlId=?");	
			delallIds(sourceId,se,del);
			tt.commit();
			log.info("user=" + CommonOper.getCurrentUserGH(form.getRequest()) + " deleted [webMenuId="
					+ sourceId + "]and deleted the childMenu ");
		}catch(Exception e){
			e.printStackTrace();
			if(tt!=null)tt.rollback();
			throw new RuntimeException(e);
		}
	}
	/**
	 * 递归删除菜单及子菜单，同时清除缓存
	 * @param sourceId
	 * @param se
	 * @param del
	 * @throws PosonException
	 * @throws NumberFormatException
	 */
	private void delallIds(String sourceId,Session se ,Query del) throws PosonException, NumberFormatException{
		// Issues the delete for the menu and for its flag rows in all orgs, then handles each
		// child subtree, and only then evicts the cache entries for the parent and for this menu.
		// For example, deleting menu 5 under parent 2 with child 7 deletes 5, then deletes 7 and
		// evicts 5 and 7, then evicts 2 and 5.
		FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj fto = CacheLoaderForAppAdmin
				.loadFrameTbFpFrontWeburlCacheObj(sourceId);
		log.info("deleteting webMenu ... name=" + fto.getWebMenu().getUrlName());
		se.delete(fto.getWebMenu());
		del.setInteger(0, fto.getWebMenu().getId()).executeUpdate();
		String[] cids = fto.getCIds();
		if(cids!=null){
			for(int k=0;k<cids.length;k++){
				this.delallIds(cids[k],se,del);
			} 
		}
		CacheLoaderForAppAdmin.removeFrameTbFpFrontWeburlCacheObj(String.valueOf(fto.getWebMenu().getParentid()));
		CacheLoaderForAppAdmin.removeFrameTbFpFrontWeburlCacheObj(sourceId);
	}
	/**
	 * 设置前台使用的菜单信息
	 * @param form
	 */
	public void saveAreaSet(FrameTbFpFrontWeburlForm form){
		Integer orgId = CommonOper.getCurrentLoginOrgId(form.getRequest());
		// A null org or -1 stops the save with a message and writes nothing.
		if(orgId==null||orgId==-1){
			form.setMessage("获取你得登陆地区信息出错，请重新登陆后在设置");
			return;			
		}
		// Only existing flag rows for this org are updated here; rows for newly added menus are
		// created by getAreaDocument.
		Criteria q = this.getSession().createCriteria(FrameTbFpFrontWeburlAreal.class);
		q.add(Expression.eq("OrgId", orgId));
		List list = q.list();
		Session se = this.getSession();		
		Transaction tt = se.beginTransaction();
		
		
		if(log.isDebugEnabled())log.debug("loading old areaUrl data from db ...");
		if(log.isDebugEnabled())log.debug("dataSize is "+list.size());
		if(log.isDebugEnabled())log.debug("input paras size is "+form.getRequest().getParameterMap().size()+"]");
		for (int i = 0; i < list.size(); i++) {
			FrameTbFpFrontWeburlAreal ta = (FrameTbFpFrontWeburlAreal) list.get(i);
			String uriId = String.valueOf(ta.getUrlId());
			// Each menu id is used as a request parameter name. A missing, empty or N value stores
			// N, and any other value stores Y; for example, parameter 15=on sets row 15 to Y.
			String hasCheck = form.getRequest().getParameter(uriId);
			if(log.isDebugEnabled())
				log.debug("db data is [menuId="+uriId+"],[orgId="+orgId);			
			if(StringUtil.isEmpty(hasCheck) || "N".equals(hasCheck)){
				 ta.setHadCheck("N");
			}else{
				 ta.setHadCheck("Y");
			}
			se.update(ta);							
		}
		tt.commit();
		form.setMessage("设置菜单成功");				
	}
	/**
	 * for test
	 * @param args
	 */
	 public static void main(String[] args){
		  // Prints the tree for org 13.
		  FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
		  try {
			System.out.println(fs.getAreaDocument(new Integer(13)));
		} catch (HibernateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
}
