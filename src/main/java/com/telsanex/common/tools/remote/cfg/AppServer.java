/*
 * Holds one remote application server built by AppServerHelper. Parameters are collected with
 * addInitPara, then init() creates the executor named by the "executor" parameter, plus one test
 * or activity checker object for each parameter key starting with "testEntitys." or "clEntitys.".
 * activeTest and recoverableTest then run those objects against this server. addInitPara must come
 * before init, or init throws. Most init and test failures are recorded as text in thisInitError
 * or recoverableTestMsg rather than thrown.
 */
package com.telsanex.common.tools.remote.cfg;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.client.cl.AbstractCl;
import com.telsanex.common.frame.client.test.BaseAppTest;
import com.telsanex.common.frame.client.test.Message;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class AppServer implements Serializable {



    /**
     * appName
     */
    private String serverName;
    private Properties inits;
    private int online = 0;
    public String getServerName() {
		return serverName;
	}

	public String getThisInitError() {
		return thisInitError;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Set by init when a step fails with something other than a PosonException, and by
	 * recoverableTest to the message content of the first test that does not return code "0".
	 */
	private String thisInitError;
    public BaseAppTest[] getAppTests() {
		return appTests;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * This class only assigns STATE_OF_OK itself; any other value arrives through setState.
	 */
	private String state;

    public static final String STATE_OF_OK = "正常";
	public static final String STATE_OF_NOT_OK = "异常或者网络不通";
    public AppExcutor getExecutor() {
		return executor;
	}

	public void setExecutor(AppExcutor executor) {
		this.executor = executor;
	}

	private AppExcutor executor;
    
    /**
     * inits 中存放了appServer 的初始化参数
     */
    
	public Properties getInits() {
		return inits;
	}

	public AbstractCl[] getAcls() {
		return acls;
	}

	private AbstractCl[] acls;
	private BaseAppTest[] appTests;
	
	private String recoverableTestMsg;
	
	public String getRecoverableTestMsg() {
		return recoverableTestMsg;
	}

	/**
	 * Creates the Properties on the first call, which is what lets init pass its null check. A
	 * later value for the same key replaces the earlier one.
	 */
	public void addInitPara(String key,String value){
		if(inits == null)inits = new Properties();
		inits.put(key,value);	
	}
	/**
	 * Returns true when there are no checkers. Otherwise it stops at the first checker that
	 * answers false or throws. For example, with three checkers where the second throws, the
	 * result is false and the third is never asked.
	 */
	public boolean activeTest(){
		if(acls == null || acls.length == 0)return true;
		for(int i=0;i<acls.length;i++){
			try {
				if(!acls[i].isActive(this)){
					return false;			
				}				
			} catch (Throwable e) {
				return false;
			}							
		}
		return true;
		
	}
	/**
	 * Message code "0" means a test passed. The first other code, or a throwable, ends the run
	 * with false. On failure the state is left as it was, so an earlier STATE_OF_OK stays.
	 */
	public boolean recoverableTest(){
		if(appTests == null || appTests.length == 0)return true;
		for(int i=0;i<appTests.length;i++){
			try {
				Message msg = appTests[i].testAppServer(this);
				if(!"0".equals(msg.getMsgCode())){
					thisInitError = msg.getMsgContent();
					return false;
				}				
			} catch (Throwable e) {
				recoverableTestMsg = LoggerHelper.logError(e);
				return false;
			}							
		}
		state = STATE_OF_OK;
		return true;		
	}
	@SuppressWarnings("unchecked")
	public void init() throws PosonException{
		if(getInits() == null){
			throw new PosonException("","初始化AppServer[name="+this.getServerName()+"]异常：初始化参数为空！");		
		}
		try {
			// The executor is created, stored, given a back-reference to this server, and then
			// initialized with the full parameter set, before the checker classes are scanned.
			String exe = getInits().getProperty(Environment.executor);
			AppExcutor ae = (AppExcutor)ReflectUtilPoson.newInstance(exe);
			this.setExecutor(ae);
			ae.setAppServer(this);
			ae.init(getInits());
			ArrayList test = new ArrayList();
			ArrayList cl = new ArrayList();
			// Properties iteration order is unspecified, so the order of tests and checkers in the
			// arrays need not match the config file.
			Iterator it = getInits().entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry<String,Object>)it.next();
				String key = (String)e.getKey();
				if(key.startsWith(Environment.testEntitys)){
					String value = (String)e.getValue();
					test.add(ReflectUtilPoson.newInstance(value));			
				}
				if(key.startsWith(Environment.clEntitys)){
					String value = (String)e.getValue();
					cl.add(ReflectUtilPoson.newInstance(value));			
				}				
			}
			// Each successful init replaces both arrays, so a re-init drops the objects from the
			// previous run.
			acls = new AbstractCl[cl.size()];
			cl.toArray(acls);
			appTests = new BaseAppTest[test.size()];
			test.toArray(appTests);
		} catch (PosonException e) {
			// A PosonException from any step propagates. Other throwables are only recorded, which
			// leaves the arrays as they were and the executor possibly already set.
			throw e;
		}
		catch (Throwable e) {
			thisInitError = LoggerHelper.logError(e);
		}
	}
    public String toString(){
    	StringBuffer sb = new StringBuffer();
    	sb.append("\n");
    	sb.append("\n").append("appName=").append(getServerName());
    	sb.append("\n").append("appExecutor=").append(getExecutor());
    	sb.append("\n").append("paras=");
    	sb.append("\n").append(LoggerHelper.logMap(getInits()));
    	sb.append("\n initError message:");
    	sb.append("\n  ").append(getThisInitError());
    	sb.append("\n recoverableTestMsg:");
    	sb.append("\n ").append(getRecoverableTestMsg());
    	sb.append("\n app 测试恢复类：");
    	if(appTests != null){
	    	for(int i=0;i<appTests.length;i++){    		
	    		sb.append("\n    ").append(appTests[i]);    		
	    	}
    	}
    	sb.append("\n app 活动检测类");
    	if(acls != null){
    		for(int i=0;i<acls.length;i++){    		
    			sb.append("\n    ").append(acls[i]);    		
        	}    		
    	}
    	return sb.toString();
    }


}
