/*
 * Builds an XML document describing the current login user and their menu tree, and stores it as a
 * string in a request attribute. initMenu gets the user from CommonOper; when there is none it
 * returns false and sets nothing. Otherwise it adds the user fields as child elements, calls
 * MenuLeftHandler.initMenu on the same request and then reads the collection under "menuAttsKey",
 * so that call must come first. menuIterater nests the menu items under the contents element, and
 * the serialized XML is stored under the xmlStringName key.
 */
package com.telsanex.right.admin;

import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.LoginUser;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;

public class NewMenuHelper {
	
	/** 菜单项 */
    public static final String nodeName = "目录项";
    /** 菜单id */
    public static final String menuId = "id";

    /** 菜单项名称 */
    public static final String menuName = "name";

    /** 菜单项等级 */
    public static final String menuLevel = "level";

    /** 菜单项的URL */
    public static final String menuUrl = "url";
    
    /**
     * Request-attribute key for the serialized XML; readers of the request must use the same key.
     */
    public static final String xmlStringName="xmlStringName";

	public boolean initMenu(HttpServletRequest request) {		

		Element root = new DefaultElement("登录信息");
		
		LoginUser luser = CommonOper.getCurrentLoginUser(request);
		
		if(luser!=null){
			Element gh = root.addElement("工号");
			gh.setText(luser.getUSER_LOGIN_STAFFID());
			Element xm = root.addElement("姓名");
			xm.setText(luser.getUSER_LOGIN_NAME());
			Element yyd = root.addElement("营业点");
			yyd.setText(luser.getOrgname());			
			yyd.addAttribute("site", "370");
			Element gw = root.addElement("岗位");
			// gw gets both an empty role attribute here and an empty post attribute below.
			gw.addAttribute("role", "");
			Element bm = root.addElement("部门");
			bm.setText(luser.getOrgname());
			gw.addAttribute("post", "");
			Element mroot = root.addElement("目录内容");
			mroot.addAttribute("id", "0");
			
			MenuLeftHandler mh = new MenuLeftHandler();
			
			mh.initMenu(request);
			// A null collection is allowed: menuIterater then adds nothing and the contents
			// element stays empty.
			Collection menus = (Collection)request.getAttribute("menuAttsKey");			
			this.menuIterater(mroot,menus);	
			
			DefaultDocument de = new DefaultDocument(root);
			request.setAttribute(xmlStringName, de.asXML());
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Depth-first: each MenuObj becomes one element whose attributes are built with
	 * String.valueOf, so a null name or url appears as the text "null". Its getMenuChild
	 * collection is nested under it by recursion, which stops at a null collection. An item that
	 * is not a MenuManager.MenuObj makes the cast throw ClassCastException.
	 */
	private void menuIterater(Element mroot,Collection menus){
		if(menus!=null){
			for(Iterator it = menus.iterator();it.hasNext();){
				MenuManager.MenuObj mo = (MenuManager.MenuObj)it.next();
				Element croot = mroot.addElement(nodeName);
				croot.addAttribute(menuId, String.valueOf(mo.getId()));
				croot.addAttribute(menuName, String.valueOf(mo.getPriviewName()));
				croot.addAttribute(menuLevel, String.valueOf(mo.getMenuRank()));
				croot.addAttribute(menuUrl, String.valueOf(mo.getPriviewUrl()));								 
				 this.menuIterater(croot,mo.getMenuChild());
			}
		}
	}
}
