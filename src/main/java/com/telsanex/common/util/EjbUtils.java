/*
 * Reads a JNDI environment entry by name from java:comp/env. Any NamingException, an unknown name
 * included, is logged and gives a null result, so callers get null instead of an exception and
 * must check for it.
 */
package com.telsanex.common.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>Description: 读取容器参数</p>
 */
public class EjbUtils {
	
	private static Logger logger = LogManager.getLogger(EjbUtils.class);

	public static Object getEnvEntry(String entryName) {
		Object value = null;
		try {
            if(logger.isDebugEnabled()){
                logger.debug("entryName is : " + entryName);
            }
			// A new InitialContext is created for each call; no lookup result is cached.
			Context initCtx = new InitialContext();
			Context myEnv = (Context) initCtx.lookup("java:comp/env");
			value = myEnv.lookup(entryName);

		} catch (NamingException e) {
			logger.error(e);
		}
		
		if(logger.isDebugEnabled()){
            logger.debug(entryName+"  value is : " + value);
        }
		return value;
	}
}
