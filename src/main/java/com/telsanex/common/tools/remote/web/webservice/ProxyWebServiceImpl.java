/*
 * Exposes the remote service entry points, each handing its input to AppExcutor and turning any
 * failure into a PosonException. The single-string doService converts a serialized bean in and out
 * through DynaBeanConvert. The keyed variants pass the payload to AppExcutor by app key and reject
 * a null result. getInDynaClass reads an app's configured input or output class from ConfigCache
 * after initializing the configuration. The keyed methods and getInDynaClass end in a finally
 * block calling JdbcUtil.ReleaseAllDbUtil, so it runs whether the call returns or throws.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.excutor.AppExcutor;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.util.jdbc.JdbcUtil;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class ProxyWebServiceImpl implements ProxyWebSerivce 
{
    /**
     * The logger is named after the interface ProxyWebSerivce rather than this class, so its
     * output appears under that category.
     */
    public static final Logger log = Logger.getLogger(ProxyWebSerivce.class);

	/**
	 * 所有服务 <br>
	 * 入口
	 */
    public String doService(String input) throws PosonException
    {
    	// The debug guard skips building the concatenated message when debug logging is off.
    	if(log.isDebugEnabled())
    	{
    		log.debug("webservice app input :" + input);
    	}
    	
        try
		{
        	// The input string is parsed into a bean, then cast to DynaBeanPoson for AppExcutor; a
        	// string that converts to another DynaBean type fails here with ClassCastException,
        	// which the catch below wraps like any other error.
        	DynaBean db = DynaBeanConvert.strToDynBeanPoson(input);
        	DynaBeanPoson rs = AppExcutor.execute((DynaBeanPoson)db);
        	if(log.isDebugEnabled())
        	{
        		log.debug("webservice app result :" + rs);
        	}
            // The result goes back as a string carrying both the values and their dyna class, so
            // the caller can rebuild the bean.
            return DynaBeanConvert.getStrAndDynaClassStr(rs);
        }
        catch (Exception e)
        {
        	log.error(e.getMessage(), e);
            // The original exception is kept as the cause here, while the other entry points pass
            // on only its message text.
            throw new PosonException("doService",e.getMessage(),e);
        }
    }

    /**
     * 发送xml的调用服务。
     * @param appKey
     *     服务名。
     * @param xmlStr
     *     xml 节点。
     * @return String
     *     xml字符串。
     */
    public String doService(String appKey, String xmlStr) throws PosonException
    {
      try
	   {
	       String rs = AppExcutor.excuteCommonXML(appKey,xmlStr);
	       // A null result is treated as a failure; the exception thrown here is itself caught by
	       // the Throwable handler below and rethrown with its message appended to the same text.
	       if (rs == null)
	       {
	           throw new PosonException("ProxyWebServiceImpl","调用webService出错!");
	       }
	       else
	       {
	           return rs;
	       }
	   }
        catch (Throwable e)
	   {
	       e.printStackTrace();
	       throw new PosonException("ProxyWebServiceImpl","调用webService出错!"+e.getMessage());
	   }
	   finally
	   {
	       // Runs on every exit, including after the rethrow in the catch block.
	       JdbcUtil.ReleaseAllDbUtil();
	   }
    }
    
    
    /**
     * 按调用类别发送数据的调用服务。
     * @param appKey
     *     服务名。
     * @param xml
     *     调用数据。
     * @param callType
     * 	   远程调用类别
     * @return Object
     *     调用结果。
     */
    public Object doService(String appKey, Object xml, int callType) throws PosonException
    {
    	try
    	{
    		// callType is passed through unchanged; this method does not interpret it.
    		Object rs = AppExcutor.excuteCallType(appKey, xml, callType);
    		if (rs == null)
    		{
    			throw new PosonException("ProxyWebServiceImpl","调用webService出错!");
    		}
    		else
    		{
    			return rs;
    		}
    	}
    	catch (Throwable e)
    	{
    		e.printStackTrace();
    		throw new PosonException("ProxyWebServiceImpl","调用webService出错!"+e.getMessage());
    	}
    	finally
    	{
    		JdbcUtil.ReleaseAllDbUtil();
    	}
    }  
    
    
    
    /**
     * 发送xml的调用服务。带前缀的服务名
     * @param appKey
     *     服务名。
     * @param xmlStr
     *     xml 节点。
     * @return String
     *     xml字符串。
     */
    public String doServiceWithPrefix(String appKey, String xmlStr) throws PosonException
    {
      try
	   {
	       // Same flow as doService(appKey, xmlStr) but through the prefixed-key executor, and
	       // failures go to the logger instead of standard error.
	       String rs = AppExcutor.excuteCommonXMLWithPrefix(appKey,xmlStr);
	       if (rs == null)
	       {
	           throw new PosonException("ProxyWebServiceImpl","调用webService出错!");
	       }
	       else
	       {
	           return rs;
	       }
	   }
        catch (Throwable e)
	   {
	       log.error("调用app出错,",e);
	       throw new PosonException("ProxyWebServiceImpl","调用webService出错!"+e.getMessage());
	   }
	   finally
	   {
	       JdbcUtil.ReleaseAllDbUtil();
	   }
    }

    /**
     * 获取app配置的输入或输出class。
     * @param appKey
     *     服务名。
     * @param type
     * 	 2: 输出class  其他: 输入class
     * @return String
     *     class的字符串形式。
     */
    
    public String getInDynaClass(String appKey,int type) throws PosonException
    {
    	try
		{
	    	// Configuration is initialized before each lookup so that ConfigCache can answer for
	    	// appKey.
	    	ConfigAllFormDb.InitCommon();
	    	AppConfig ac =  ConfigCache.getAppImp(appKey);
	    	if(ac != null)
	    	{
	    		// Only type 2 selects the output class; any other value, such as 0 or 1, returns
	    		// the input class.
	    		if(2==type)
	    		{
	    			return DynaBeanConvert.dynaClassToStrAndRoot(ac.getOut());
	    		}
	    		else
	    		{
	    			return DynaBeanConvert.dynaClassToStrAndRoot(ac.getIn());
	    		}				
			}
			else
			{
				// An unknown appKey ends here; the catch below rewraps it, so the final message
				// names the appKey twice.
				throw new PosonException("ProxyWebServiceImpl getInDynaClass","获取app 配置class错误[appkey=" + appKey + "]");
			}
		}catch (Throwable e)
		{
			log.error("获取app 配置class错误[appkey=" + appKey + "]",e);
			throw new PosonException("ProxyWebServiceImpl getInDynaClass","获取app 配置class错误[appkey=" + appKey + "]"+e.getMessage());
		}
		finally
		{
			JdbcUtil.ReleaseAllDbUtil();
		}
    }
}
