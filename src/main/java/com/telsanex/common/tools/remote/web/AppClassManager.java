/*
 * Builds the in or out class definition for a remote app when a cache key of the form type_appKey
 * is requested. It splits the key, finds the executor registered for the appKey, and returns that
 * executor's origin class. Storing an entry is always refused.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;

import java.util.StringTokenizer;

public class AppClassManager extends SingleObjManager {
    public static String type_in="in";
    public static String type_out="out";
    
    // id has the form "<type>_<appKey>"
    public Object loadVObj(String id) throws PosonException {
    	// For "in_ORDER", type becomes "in" and appKey becomes "ORDER". Any tokens after the
    	// second are ignored.
    	StringTokenizer st=new StringTokenizer(id ,"_");
    	String type="";
    	String appKey="";
    	if(st.hasMoreTokens()){
    		type=st.nextToken();
    	}
    	if(st.hasMoreTokens()){
    		appKey=st.nextToken();
    	}
    	AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
    	// Any type other than "in", including an empty one, returns the out class.
    	if(type_in.equals(type)){
    		return ae.getOriginIn(appKey);
    	}else{
    		return ae.getOriginOut(appKey);
    	}
 
    }

    public String storeVObj(Object vObj) throws PosonException {
        throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
    }
}
