/*
 * Builds tree-shaped XML documents of data-permission nodes for a tree widget and stores which
 * nodes a staff member is granted. Nodes are rows linked by ParentId, with -1 marking top-level
 * rows. loadDataTree fetches one row plus its child ids, and the private recursive iterator turns
 * that into nested TreeNode elements labelled "name[code]". getAthedTrees builds such a tree for
 * one area, then flags the nodes the staff member holds with state="checked". saveAthedTrees
 * replaces a staff member's grants as a whole, and the static helpers add nodes and read grants
 * back as ids or codes.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.admin.sm.entity.FrameStaffDataPriv;
import com.telsanex.right.admin.sm.entity.FrameTbDataPrivgrants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class FrameTbDataPrivgrantsService extends BaseService {
	//创建授数权树
	public Document getAthedTrees(String areaCode,String staffId,Integer parentId){
        // The tree is built from the rank 1 node whose Code equals areaCode; if no such node
        // exists the document holds only the id "0" root, and nothing can be checked.
        DbUtil du=JdbcUtil.initDbUtil();
        Document doc=this.getNoDataTrees(areaCode,1);  //加载数据权限树
        //得到数据权限id
        List exists = HibUtils.find(du.getSe(), "select DpId from FrameStaffDataPriv where StaffId=?", new String[] {staffId} );
        if(exists!=null && exists.size()>0){
        	// Grant ids are turned into strings so that List.contains can match them against the
        	// string id attributes of the tree elements.
        	List ess=new ArrayList(exists.size());
        	for (int i=0;i<exists.size();i++)
        		ess.add(String.valueOf(exists.get(i)));
        	Element e=doc.getRootElement();
        	//迭代授权数据，为选中的数据权限项添加checked标记
        	iterator(ess,e);
        	return doc;
        }else
        	return doc;
	}
	//根据code得到本级权限的根节点ID
	public Integer getLocalRootId(String localCode){
		DbUtil du=JdbcUtil.initDbUtil();
		List exists = HibUtils.find(du.getSe(), "select Id from FrameTbDataPrivgrants where Code=? and ParentId=-1", new String[] {localCode} );
		// Returns null when no top-level row has this code; for "gddx" a matching row must still
		// exist before -1 is returned; any other code gives the id of the first matching row.
		if(exists!=null && exists.size()!=0)
			//"gddx"固定返回-1
			if("gddx".equals(localCode))
				return new Integer(-1);
			else
				return (Integer)exists.get(0);
		else
			return null;
	}
	private void iterator(List ess,Element e){
		// Depth-first walk over every descendant, so a granted node is flagged however deep it
		// sits; nodes whose id is not in the list are left unchanged.
		Iterator it=e.elementIterator();
		while(it.hasNext()){
			Element e0=(Element)it.next();
			String id=e0.attributeValue("id");
			if(ess.contains(id)){
				e0.addAttribute("state","checked");
			}
			iterator(ess,e0);
		}
	}
	//加载所有的未分配数据权限TreeXml
    public Document getNoDataTrees(Integer parentId){
		Element	root=DocumentHelper.createElement("TreeNode");
		root.addAttribute("id","0");
		// loadDataTree reads a null or negative parentId as -1, so the children found are the
		// top-level rows; when no row has the id itself, those children hang directly under the
		// root instead of under a node of their own.
		DbUtil du=JdbcUtil.initDbUtil();
		Session se=du.getSe();
		DataTree ss=loadDataTree(se,parentId);
		Element e=root;
		if(ss.fd!=null){
			e=root.addElement("TreeNode");
			e.addAttribute("id",String.valueOf(ss.fd.getId()));
			e.addAttribute("text",ss.fd.getName()+"["+ss.fd.getCode()+"]");
		}
		if(ss.cids!=null)
			for(int i=0;i<ss.cids.length;i++){
				DataTree tmp=loadDataTree(se,ss.cids[i]);
				iterator(tmp,e,se);
			}
		return DocumentHelper.createDocument(root);
    }
	//加载所有的未分配数据权限TreeXml
    public Document getNoDataTrees(String parentCode,int parentRank){
		Element	root=DocumentHelper.createElement("TreeNode");
		root.addAttribute("id","0");
		DbUtil du=JdbcUtil.initDbUtil();
		Session se=du.getSe();
		// Only the first row with this code and rank is used; codes can repeat at lower ranks, as
		// main shows with "gdqx" under two parents.
		List rss=HibUtils.find(se, "select Id from FrameTbDataPrivgrants where Code=? and Rank=?", new Object[] {parentCode,new Integer(parentRank)} );
		if(rss!=null&&rss.size()>0)
		{
			Integer parentId=(Integer)rss.get(0);
			DataTree ss=loadDataTree(se,parentId);
			Element e=root;
			if(ss.fd!=null){
				e=root.addElement("TreeNode");
				e.addAttribute("id",String.valueOf(ss.fd.getId()));
				e.addAttribute("text",ss.fd.getName()+"["+ss.fd.getCode()+"]");
			}
			if(ss.cids!=null)
				for(int i=0;i<ss.cids.length;i++){
					DataTree tmp=loadDataTree(se,ss.cids[i]);
					iterator(tmp,e,se);
				}
		}
		return DocumentHelper.createDocument(root);
    }
    //加载数据权限TreeXml
    public Document getDataTrees(){
		Element	root=DocumentHelper.createElement("TreeNode");
		root.addAttribute("id","0");
		// Fixed placeholder node with id -1, the ParentId value that marks top-level rows.
		Element TreeNode0=root.addElement("TreeNode");
		TreeNode0.addAttribute("id","-1");
		TreeNode0.addAttribute("text","数据权限");
		return DocumentHelper.createDocument(root);
    }
	//加载数据权限TreeXml
    public Document getDataTrees(Integer parentId){
		Element	root=DocumentHelper.createElement("TreeNode");
		root.addAttribute("id","0");
		Element TreeNode0=root.addElement("TreeNode");
		TreeNode0.addAttribute("id","-1");
		TreeNode0.addAttribute("text","数据权限");
		DbUtil du=JdbcUtil.initDbUtil();
		Session se=du.getSe();
		DataTree ss=loadDataTree(se,parentId);
		// Unlike getNoDataTrees, the loaded subtree hangs under the fixed -1 node rather than
		// directly under the root.
		Element e=TreeNode0;
		if(ss.fd!=null){
			e=TreeNode0.addElement("TreeNode");
			e.addAttribute("id",String.valueOf(ss.fd.getId()));
			e.addAttribute("text",ss.fd.getName()+"["+ss.fd.getCode()+"]");
		}
		if(ss.cids!=null)
			for(int i=0;i<ss.cids.length;i++){
				DataTree tmp=loadDataTree(se,ss.cids[i]);
				iterator(tmp,e,se);
			}
		 return DocumentHelper.createDocument(root);
    }
    private void iterator(DataTree trees, Element e0,Session se){
    	// Child ids come from rows whose ParentId is this node, so each one loads a row. Every
    	// node costs one get and one child query, so a tree of n nodes makes 2n database calls.
    	Element e=e0.addElement("TreeNode");
		e.addAttribute("id",String.valueOf(trees.fd.getId()));
		e.addAttribute("text",trees.fd.getName()+"["+trees.fd.getCode()+"]");
    	if(trees.cids!=null){
    		for(int i=0;i<trees.cids.length;i++){
    			DataTree tmp=loadDataTree(se,trees.cids[i]);
    			iterator(tmp,e,se);
    		}
    	}
    }
    //加载数据权限树
    public DataTree[] loadDataTrees(Session se,Integer parentId){
		Integer[] paras=(Integer[])null;
		if(parentId!=null&&parentId.intValue()>=0)
			paras=new Integer[]{parentId};
		else
			paras=new Integer[]{new Integer(-1)};
		// Returns null rather than an empty array when there are no children; each child is loaded
		// with its own child id list but no deeper.
		List ss=HibUtils.find(se,"select Id from FrameTbDataPrivgrants where ParentId=?",paras);
		if(ss!=null&&ss.size()>0){
			DataTree[] dts=new DataTree[ss.size()];
			for(int i=0;i<dts.length;i++){
				dts[i]=loadDataTree(se,(Integer)ss.get(i));
			}
			return dts;
		}else
			return null;
    }
    //加载数据权限节点
    public DataTree loadDataTree(Session se,Integer dtId){
		// Ids below zero, and null, become -1 as in loadDataTrees, so loadDataTree(se, null) finds
		// the top-level rows as its children.
		Integer paras=null;
		if(dtId!=null&&dtId.intValue()>=0)
			paras=dtId;
		else
			paras=new Integer(-1);
		// fd stays null when no row has this id, and cids stays null when no row names this id as
		// its parent.
		FrameTbDataPrivgrants fd=(FrameTbDataPrivgrants)se.get(FrameTbDataPrivgrants.class,paras);
		DataTree dt=new DataTree();
		dt.fd=fd;
		List rss=HibUtils.find(se,"select Id from FrameTbDataPrivgrants where ParentId=?",new Object[]{paras});
		if(rss!=null&&rss.size()>0){
			dt.cids=new Integer[rss.size()];
			rss.toArray(dt.cids);
		}
		return dt;
    }
    /**
     * Holds one node and the ids of its direct children, not their rows; the service reads the
     * fields directly and loads children by id only when it walks down to them.
     */
    public class DataTree implements Serializable{
    	FrameTbDataPrivgrants fd;
    	Integer[] cids;
    	//	子节点ID数组
    	public Integer[] getCids(){
    		return cids;
    	}
    	public FrameTbDataPrivgrants getFd(){
    		return fd;
    	}
    }
    /**
	 * addDataType
	 * add a new data acmod type
	 * @param parentId - the parent acmod id
	 * @param code - the acmod code
	 * @param name - the acmod name
	 * @param des - the acmod description
	 * @return Integer - the new acmod id
	 */
    public static Integer addDataType(Integer parentId,String code,String name,String des){
        DbUtil du=JdbcUtil.initDbUtil();
        Integer parents=parentId;
        int rank=1;
        // Only a positive parent id counts as a parent: rank is the parent's rank plus one, so a
        // child of the rank 1 node "020" gets rank 2. A null, zero or negative id makes a
        // top-level row with ParentId -1 and rank 1.
        if(parentId!=null&&parentId.intValue()>0){
            FrameTbDataPrivgrants pa=(FrameTbDataPrivgrants)HibUtils.get(du.getSe(),FrameTbDataPrivgrants.class,parentId);
            rank=pa.getRank().intValue()+1;
        }else
            parents=new Integer(-1);
        FrameTbDataPrivgrants f=new FrameTbDataPrivgrants();
        f.setCode(code);
        f.setName(name);
        f.setParentId(parents);
        f.setRank(new Integer(rank));
        f.setRemark(des);
        Transaction tt=du.getSe().beginTransaction();
        // save assigns the generated identifier, which is why getId can be returned after the
        // commit.
        du.getSe().save(f);
        tt.commit();
        return f.getId();
    }
	/**
	 * getDataTypeId
	 * get the data acmod id for the user
	 * @param parentId - the parent data acmod id (if null,this parameter will be ignored)
	 * @param staffId - the user's id
	 * @return Integer[] - the data acmod id array for the user
	 */
    public static Integer[] getDataTypeId(Integer parentId,String staffId) {
        DbUtil du=JdbcUtil.initDbUtil();
        // With a parent id, only grants on that node's direct children are returned; otherwise all
        // of the staff member's grant ids are returned. Both branches return null, not an empty
        // array, when nothing matches.
        if (parentId!=null) {
            List rss=HibUtils.find(du.getSe(),
            						"select a.DpId from FrameStaffDataPriv a,FrameTbDataPrivgrants b"
									+" where a.DpId=b.Id and b.ParentId=? and a.StaffId=?",
									new Object[] {parentId,staffId});
            if(rss==null||rss.size()==0)
            	return null;
            else {
            	Integer[] s=new Integer[rss.size()];
            	// toArray into an Integer array needs every returned DpId to be an Integer, or it
            	// throws ArrayStoreException.
            	rss.toArray(s);
            	return s;
            }
        }else{
            List rss=HibUtils.find(du.getSe(),
									"select DpId from FrameStaffDataPriv where StaffId=?",
									new String[] {staffId});
            if (rss==null||rss.size()==0)
            	return null;
            else {
            	Integer[] s=new Integer[rss.size()];
            	rss.toArray(s);
            	return s;
            }
        }
    }
	/**
	 * getDataTypeCodes
	 * get the data acmod code for the user
	 * @param parentId - the parent data acmod id (if null,this parameter will be ignored)
	 * @param staffId - the user's id
	 * @return String[] - the data acmod code array for the user
	 */
    public static String[] getDataTypeCodes(Integer parentId,String staffId) {
        DbUtil du=JdbcUtil.initDbUtil();
        // Same split as getDataTypeId, but it returns node codes instead of ids, and null when
        // nothing matches.
        if(parentId!=null){
            List rss=HibUtils.find(du.getSe(),
            						"select b.Code from FrameStaffDataPriv a,FrameTbDataPrivgrants b"
            						+" where a.DpId=b.Id and b.ParentId=? and a.StaffId=?",
									new Object[] {parentId,staffId});
            if(rss==null||rss.size()==0)
            	return null;
            else {
            	String[] s=new String[rss.size()];
            	rss.toArray(s);
            	return s;
            }
        }else{
            List rss=HibUtils.find(du.getSe(),
									"select Code from FrameStaffDataPriv where StaffId=?",
									new String[] {staffId});
            if (rss==null||rss.size()==0)
            	return null;
            else {
            	String[] s=new String[rss.size()];
            	rss.toArray(s);
            	return s;
            }
        }
    }
    /**
	 * main
	 * test the service API
	 * @param args
	 */
    public static void main(String[] args) {
    	FrameTbDataPrivgrantsService dts=new FrameTbDataPrivgrantsService();
    	// Seeds two top-level regions, each with a rank 2 "gdqx" child that holds three rank 3
    	// test nodes, so the same codes occur under different parents.
    	Integer ss1=dts.addDataType(new Integer(-1),"020","广州地区","广州地区数据权限");
    	Integer ss2=dts.addDataType(ss1,"gdqx","工单权限","工单权限");
    	dts.addDataType(ss2,"test1","测试工单1","测试工单1");
    	dts.addDataType(ss2,"test2","测试工单2","测试工单2");
    	dts.addDataType(ss2,"test3","测试工单3","测试工单3");
    	Integer s1=dts.addDataType(new Integer(-1),"gddx","省级数据权限","省级数据权限");
    	Integer s2=dts.addDataType(s1,"gdqx","工单权限","工单权限");
    	dts.addDataType(s2,"test1","测试工单1","测试工单1");
    	dts.addDataType(s2,"test2","测试工单2","测试工单2");
    	dts.addDataType(s2,"test3","测试工单3","测试工单3");
    }
	/**
	 * saveAthedTrees
	 * save the data acmod that is authorised
	 * @param opStaffId - the operate user's id
	 * @param dpIds - the data acmod id array which is authorised
	 * @param staffId - the user's id
	 */
	public void saveAthedTrees(String opStaffId,Integer[] dpIds,String staffId) throws Exception {
        DbUtil du=JdbcUtil.initDbUtil();
        FrameStaffDataPriv fd;
        // The delete and the inserts share one transaction, so the staff member's grants are
        // replaced as a whole; a null array just clears them, and a repeated id yields a repeated
        // row.
        Transaction tt=du.getSe().beginTransaction();
        HibUtils.updateSql(du.getSe(),"delete from FrameStaffDataPriv where StaffId=?",new String[] {staffId});
        if(dpIds!=null)
        for(int i=0;i<dpIds.length;i++){
        	fd=new FrameStaffDataPriv();
        	fd.setStaffId(staffId);
        	fd.setAddDate(DateUtil.currentTime());
        	fd.setAddStaffid(opStaffId);
            fd.setDpId(dpIds[i]);
            du.getSe().save(fd);
        }
        tt.commit();
	}
}
