/*
 * Copies every row of a Hibernate entity from a source session into a target session in batched
 * transactions; main runs this for the SysIdSerial mapping.
 */
package com.telsanex.common.tools.helper.cfg;

import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.hib.cfg.SessionFactoryProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.mapping.PersistentClass;

public abstract class MoveToOracle {
	public static void move(Session target,Session source,String entityName){
		// All rows are read into memory first. A commit follows every 50th save (i%50==49), so 120
		// rows give commits after rows 50 and 100 and a final one for 20. On failure only the open
		// batch is rolled back, and earlier batches stay committed.
		List sss = source.createQuery("from "+entityName).list();
		int i=0;
		Transaction tt = null;
		try{
			tt = target.beginTransaction();
			for(i=0;i<sss.size();i++){
				target.save(sss.get(i));
				if(i%50==49){
					tt.commit();
					tt = target.beginTransaction();
				}
			}
			tt.commit();
			System.out.println("move "+sss.size()+" rows [i="+i+"] to target");
		}catch(Throwable e){
			System.out.println("move "+entityName+" failed at row [i="+i+"]");
			e.printStackTrace();
			if(tt!=null)tt.rollback();
			
		}
	}
	
	public static void moveItError(Session target,Session source,String entityName){
		// Same steps and batching as move.
		List sss = source.createQuery("from "+entityName).list();
		int i=0;
		Transaction tt = null;
		try{
			tt = target.beginTransaction();
			for(i=0;i<sss.size();i++){
				target.save(sss.get(i));
				if(i%50==49){
					tt.commit();
					tt = target.beginTransaction();
				}
			}
			tt.commit();
			System.out.println("move "+sss.size()+" rows [i="+i+"] to target");
		}catch(Throwable e){
			System.out.println("move "+entityName+" failed at row [i="+i+"]");
			e.printStackTrace();
			if(tt!=null)tt.rollback();
			
		}
	}	
	
	public static List getCfgHibObj(){
		List ss = new ArrayList();
		
		return ss;
	}

	public static void main(String[] args) {
		// Target comes from SessionFactoryProxy, source from SessionFactory.
		Session target =SessionFactoryProxy.currentSession();
		Session source = SessionFactory.currentSession();	
		
		List sig = new ArrayList();
		sig.add("FrameStaffDataPriv");
		sig.add("FrameTbsystemstaticvalue");
		sig.add("FrameTbDataPrivgrants");
		sig.add("FrameTbDataPrivgrants");
		sig.add("FrameTbQosAttrValueRela");		
		
		// Walks the mappings of the proxy that supplies the target session, using each node name
		// as the HQL entity name.
		for(Iterator classes = SessionFactoryProxy.getClassMappings(); classes.hasNext();) {
			PersistentClass model = (PersistentClass) classes.next();
			String entityName = model.getNodeName();

			if("SysIdSerial".equals(entityName)){
				System.out.println(entityName);
				move(target,source,entityName);
			}
		}
	}

}
