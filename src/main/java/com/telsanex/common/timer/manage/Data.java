/*
 * Holds the process-wide table of task entries, keyed by task file path, and a set of
 * task-management methods resolved by reflection. instance() lazily creates the single object,
 * gives it an empty Hashtable and binds the methods to TaskShellManager. The static wrappers then
 * forward each call to whichever class setObjectClass last bound. Those methods are invoked with a
 * null target, so the bound class must declare them public static. Two generic invoke helpers call
 * a no-argument or one-String method on any object by name.
 */
package com.telsanex.common.timer.manage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class Data {
	private static  Data data;
	private  Data(){
		
	}
	/**
	 * Synchronized so that concurrent first calls create only one object. A failure to resolve the
	 * methods is printed and swallowed, which leaves the singleton without bound methods.
	 */
	public static synchronized Data instance(){
		if(data==null){
			data = new Data();
			data.setHashTable(new Hashtable());
			try{
				data.setObjectClass(TaskShellManager.class);
			}catch(Throwable t){
				t.printStackTrace();
			}
		}
		return data;
	}
	private Hashtable hashTable = new Hashtable();
	public Hashtable getHashTable() {
		
		return hashTable;
	}
	public void setHashTable(Hashtable hashTable) {
		this.hashTable = hashTable;
	}
	
	private Object manager ;
	public Object getManager() {
		return manager;
	}
	/**
	 * Also rebinds the reflective methods to the manager's runtime class; a null manager leaves
	 * the current binding unchanged.
	 */
	public void setManager(Object manager) throws SecurityException, NoSuchMethodException {
		this.manager = manager;
		if(manager!=null){
			setObjectClass(manager.getClass());
		}
	}
	private Class objectClass;
	private Method init , runimmediately ,stopTask,reInitTask , initNewTask;
	// Resolves the static task-management methods invoked reflectively below
	public void setObjectClass(Class objectClass)throws SecurityException, NoSuchMethodException {
		this.objectClass = objectClass;
		if(this.objectClass!=null){
			// getMethod finds only public methods. If any of the five names is absent,
			// NoSuchMethodException is thrown after the earlier fields have already been
			// reassigned.
			this.init = this.objectClass.getMethod("init",new Class[]{});
			this.reInitTask = this.objectClass.getMethod("reInitTask",new Class[]{String.class});
			this.stopTask  = this.objectClass.getMethod("stopTask",new Class[]{String.class});
			this.runimmediately = this.objectClass.getMethod("runimmediately",new Class[]{String.class});
			this.initNewTask = this.objectClass.getMethod("initNewTask",new Class[]{});
			
		}
	}
	static Logger log =  Logger.getLogger("com.telsanex.timerMoon");
	public static void init()throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Data.instance().init.invoke(null,new Object[]{});
	}
	public static void runimmediately(String taskKey)throws Exception {
		Data.instance().runimmediately.invoke(null,new Object[]{taskKey});
		
	}

	public static void stopTask(String taskKey)throws Exception {
		Data.instance().stopTask.invoke(null,new Object[]{taskKey});
		
	}
	public static void initNewTask()throws Exception {
		Data.instance().initNewTask.invoke(null,new Object[]{});
		
	}
	public static void reInitTask(String taskKey)throws Exception {
		
		Data.instance().reInitTask.invoke(null,new Object[]{taskKey});
		
	}
	/**
	 * Returns null without any lookup when obj is null. Otherwise the method is looked up on the
	 * runtime class, so it must be public.
	 */
	public static Object invoke(Object obj ,String mName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		if(obj!=null){
			Class c = obj.getClass();
			Method m = c.getMethod(mName, new Class[]{});
			return m.invoke(obj, new Object[]{});
		}
		return null;
	}
	
	public static Object invoke(Object obj ,String mName , String args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		if(obj!=null){
			Class c = obj.getClass();
			Method m = c.getMethod(mName, new Class[]{String.class});
			return m.invoke(obj, new Object[]{args});
		}
		return null;
	}
	public static void main(String[] args){

	}

}
