/*
 * Plain bean with one account ID, an ID array and an array of DynaBeans, plus a main that fills
 * DynaBeans and copies their values onto it through BeanUtils.setProperty. The setters keep the
 * passed arrays themselves, so caller and bean share them.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.IntegerHandler;
import com.telsanex.common.frame.beans.property.StringHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;

public class acountDetialBean {
	private String acountID;
	private DynaBean[] operation;
	private String[] acountIDs;

	public String getAcountID() {
		return acountID;
	}

	public void setAcountID(String string) {
		acountID = string;
	}

	public DynaBean[] getOperation() {
		return operation;
	}

	public void setOperation(DynaBean[] strings) {
		operation = strings;
	}

	public String[] getAcountIDs() {
		return acountIDs;
	}

	public void setAcountIDs(String[] strings) {
		acountIDs = strings;
	}
	
	public static void main(String[] args) throws IllegalAccessException, InvocationTargetException, InstantiationException, Exception{
		acountDetialBean aa = new acountDetialBean();
		AbstractDynaClassProperty[] dp= new  AbstractDynaClassProperty[3];
		// The three handlers are built with different constructor forms and type arguments, one
		// taking a single type.
		dp[0]= new StringHandler("any",Object[].class,List.class);
		dp[1]= new StringHandler("any1",String.class);
		dp[2]= new IntegerHandler("any111",Integer[].class,String.class);
		DynaClass cClass =  DynaClass.newInstance("test",dp);
		DynaBean db=cClass.newInstance();
		db.set("any",new String[]{"any1","any2"});
		db.set("any1","any1");
		db.set("any111",new String[]{"any1","any2"});
		db.get("any");
		
		AbstractDynaClassProperty[] dp1= new  AbstractDynaClassProperty[2];
		dp1[0]= new DynaBeanHandler("any",Object[].class,DynaBean.class);
		
		DynaClass cClass1 =  DynaClass.newInstance("test",dp);
		DynaBean db1=cClass1.newInstance();
		db1.set("any",new DynaBean[]{db});
		Object acountID=new String("aaaaa");
		Object[] as = new String[]{"aaa","bbb","ccc"};
		Object[] ddd  = new Object[1];
		ddd[0]=db;
		// BeanUtils.setProperty finds the setter by property name, so "acountIDs" reaches
		// setAcountIDs; the names must match the bean's getters and setters.
		BeanUtils.setProperty(aa,"acountID",acountID);
		BeanUtils.setProperty(aa,"acountIDs",db.get("any"));
		BeanUtils.setProperty(aa,"operation",db1.get("any"));
		System.out.println(aa.getAcountID());
		// Index 1 needs the copied ID array to hold at least two entries.
		System.out.println(aa.getAcountIDs()[1]);
	}

}
