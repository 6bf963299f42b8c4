/*
 * Calls a remote EJB service agent on behalf of web requests, turning dynamic input beans or XML
 * into service calls and remote failures into AppException. Every call creates a fresh Agent from
 * agentHome and then uses one of its doService variants or class lookups. Any failure first
 * re-runs the JNDI lookup through init, so the next call gets a new home. An UnmarshalException
 * whose text mentions OptionalDataException goes through changeApp instead, which can move all
 * instances to the ".BAK" connection settings through the static useBak flag. agentHome must be
 * set by init or setAgentHome before any call, and getRequestInfo enriches ClientInfo from the
 * HTTP request before exe packs it.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.user1.User;
import com.telsanex.common.user1.track.TrackBean;
import com.telsanex.ecs.SessionHelper;
import com.telsanex.common.ODELog;
import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.tools.remote.util.CookieUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.interfaceEjb.core.Agent;
import com.telsanex.interfaceEjb.core.AgentHome;

import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Adds the EJB transport on top of AppExcutor and relies on getAppServer() for its configuration
 * Properties and for the state text shown for the server.
 */
public class EjbExcutor  extends AppExcutor{

	private static final long serialVersionUID = 1L;
	/** 日志句柄 */
    protected static final Logger log  = Logger.getLogger(EjbExcutor.class);
    
    /** 日志句柄 */
    protected static final Logger odeLog  = Logger.getLogger(ODELog.class);
    
    /**
     * Home looked up by initBak or injected through the setter; each service method calls create()
     * on it, so a null home surfaces as a NullPointerException caught by the Throwable branch.
     */
    protected AgentHome agentHome;
    /**
     * Static, so one switch to the backup settings affects every instance in the JVM; changeApp
     * sets it to true, and while it stays true later switches re-read the ".BAK" settings without
     * a new notification.
     */
    protected static  boolean useBak = false;
	public AgentHome getAgentHome() {
		return agentHome;
	}

	public void setAgentHome(AgentHome agentHome) {
		this.agentHome = agentHome;
	}
    /**
     * 执行一个app服务
     */
    public  DynaBeanPoson exe(DynaBeanPoson in,ClientInfo cinfo,PageInfo pinfo,String appKey)  throws PosonException {
    	 // Declared outside the try only so it is in scope; the catch blocks do not use it.
    	 Agent agent = null ;
         try {

             if(log.isDebugEnabled()){
                   log.debug("开始调用远程app服务:[appKey=" + appKey + "]!");
              }
   
             //连接agent
             agent = agentHome.create();
             if(log.isDebugEnabled()){
                   log.debug("连接ejb成功!");
             }
             
             // The cached input class, not the one the remote agent holds, defines the outer bean;
             // the caller's bean is placed inside it as the entity property.
             FrameDynaClass inclass = (FrameDynaClass) getOriginInDynaClass(appKey);
             DynaBeanPoson dbp = (DynaBeanPoson) inclass.newInstancePoson();
             // Wraps the caller's bean as the single value of the entity property, so the outer
             // bean carries business data plus the ClientInfo and ControlInfo sections set below.
             inclass.findEntityProperty().setDynaBeanValues(dbp, new DynaBeanPoson[]{in});
             // With a null cinfo the ClientInfo section is omitted entirely, but ControlInfo is
             // still always attached.
             if(cinfo !=null){
            	  DynaBeanPoson  cin = inclass.newPropertyValueInstance("ClientInfo");
	              cin.setValueByAliasName("areaCode", new String[]{cinfo.getAreaCode()});
	              cin.setValueByAliasName("clientId", new String[]{cinfo.getClientId()});
	              cin.setValueByAliasName("clientType", new String[]{cinfo.getClientType()});
	              cin.setValueByAliasName("clientPassWordType", new String[]{cinfo.getClientPassWordType()});
	              // Must run before the exIterator loop, because it adds the cookie and session
	              // values to the extended properties that the loop copies into the "properties"
	              // list.
	              this.getRequestInfo(cinfo);
	              try{
	            	  // Each extended property becomes one key/value bean; if any step fails, the
	            	  // error is logged and the call goes on without a "properties" list, since
	            	  // the set on the last line of the try is skipped.
	            	  List dynabeans = new ArrayList();
	            	  int i=0;
            	      for(Iterator it=cinfo.exIterator();it.hasNext();){
            	    	  DynaBeanPoson  p = cin.getDynaClassPoson().newPropertyValueInstance("properties");
            	    	  Map.Entry entry = (Map.Entry) it.next();
	            	      String name = (String)entry.getKey();
	            	      String value = (String)entry.getValue();
	            	      p.setValueByAliasName("key", new String[]{name});
	            	      p.setValueByAliasName("value", new String[]{value});
	            	      dynabeans.add(p);
            	      }
	            	  cin.setValueByAliasName("properties", dynabeans.toArray());
	              }catch(Exception e){
	            	  log.error(e.getMessage(),e);
	              }
	              
	              // The iterator is checked for null, so a ClientInfo without plain properties
	              // just skips this loop; each key and value is converted with String.valueOf, so
	              // a null becomes the text "null".
	              for(Iterator it=cinfo.iterator();it!=null && it.hasNext();){
	            	  Map.Entry e = (Map.Entry)it.next();
	            	  cin.setValueByAliasName(String.valueOf(e.getKey()), new String[]{String.valueOf(e.getValue())});
	              }
	              dbp.setValueByAliasName("ClientInfo", new DynaBeanPoson[]{cin});
             }
            	  // Service credentials come from the app server's init properties; when absent
            	  // they are passed through StringUtil.handleNULL with a built-in fallback, and
            	  // they travel in the ControlInfo section with the appKey.
            	  String userName = (String) getAppServer().getInits().get("userName");
                  String password = (String) getAppServer().getInits().get("password");
                  userName = StringUtil.handleNULL(userName, "ECSS");
                  password = StringUtil.handleNULL(password, "123456");
                  ControlInfo  ci = new ControlInfo(userName,password,appKey);
           
	              DynaBeanPoson  cin = inclass.newPropertyValueInstance("ControlInfo");
	              cin.setValueByAliasName("userName", new String[]{ci.getUserName()});
	              cin.setValueByAliasName("password", new String[]{ci.getPassword()});
	              cin.setValueByAliasName("appKey", new String[]{ci.getAppKey()});
	              dbp.setValueByAliasName("ControlInfo", new DynaBeanPoson[]{cin});
             return (DynaBeanPoson)agent.doService(dbp);
             
         } catch(UnmarshalException un){
             // Matches on the exception's string form, so only an UnmarshalException whose text
             // contains OptionalDataException triggers the server switch; other unmarshal errors
             // just reconnect to the same settings.
             if (un != null && un.toString() != null
                             && un.toString().indexOf("OptionalDataException") >= 0) {
                         odeLog.error("发生了OptionalDataException异常", un);
                         odeLog.error("发生OptionalDataException异常时,app_key="
                                         + appKey);
                         // If changeApp itself fails, its PosonException propagates instead of the
                         // AppException on the next line.
                         changeApp();
                         throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
             }

             odeLog.error("发生了UnmarshalException异常", un);
        	 // Re-looks up the home with the primary settings before rethrowing, so the failed
        	 // call is not retried but the next one uses a new home.
        	 init(this.getAppServer().getInits());
             throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
         
        }catch(RemoteException e){
        	log.error("发生了RemoteException异常", e);
       	 	init(this.getAppServer().getInits());
             throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
         
        }catch(CreateException e){
             log.error("", e);
        	 init(this.getAppServer().getInits());
             throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
         
         }catch(Throwable e){
             log.error("", e);
             // An interruption is rethrown at once without re-running init, so the lookup is not
             // redone while the thread is being stopped.
             if(e instanceof InterruptedException){
            	 throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
             }
        	 init(this.getAppServer().getInits());
             throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
         }
    }
    
	/**
	 * Picks the connection settings after an OptionalDataException. Already on backup: re-look up
	 * ".BAK". Not yet, with all four backup properties present: set useBak, look up ".BAK", and
	 * notify the numbers from notify.number. Otherwise re-look up the primary settings. useBak is
	 * set before initBak, so a failed backup lookup still leaves it true and skips the
	 * notification.
	 */
	protected void changeApp() throws PosonException {
		if (useBak) {
		    initBak(getAppServer().getInits(), ".BAK");
		}else if(canUseBak(getAppServer().getInits())){
		    useBak = true;
		    initBak(getAppServer().getInits(), ".BAK");
		    sendMsg();
		}else {
		    init(getAppServer().getInits());
		}
	}
	
	/**
	 * Notification failures are only logged, so they never hide the AppException that the calling
	 * service method goes on to throw.
	 */
	private void sendMsg() {
		try{
			String number = (String)this.getAppServer().getInits().getProperty("notify.number");
	        if (number == null || number.length() == 0) return;
	        // A list such as "a,b" makes two NotifyWeiHu.notify calls; an exception from one stops
	        // the rest because the inner try wraps the whole loop.
	        String[] arg = number.split(",");
	        if (arg == null || arg.length < 1) return;
	        
	        try{
	        	for(int i=0;i<arg.length; ++i) {
	        		NotifyWeiHu.notify(arg[i]);
	        	}
	        }catch(Throwable tt) {
	        	log.error("发生短信通知人员时发生异常!",tt);
	        }
		}catch(Throwable t) {
			log.error("发生短信通知人员时发生异常!",t);
		}
	}
	   
    /**
     * Does nothing without a servlet request. Otherwise it records the client IP, the logged-in
     * user's area, login number and business type, the tracked session, selected cookies and three
     * rule-based values into cinfo for exe to send.
     */
    protected void getRequestInfo(ClientInfo cinfo){
    	   if( cinfo.getRequest()!= null){
    		      User user = SessionHelper.getUser(cinfo.getRequest());
    		      // The header-derived IP is stored first, and the TrackBean branch below adds
    		      // userIp again with the IP it recorded.
    		      cinfo.addProperty("userIp", getIpAddr(cinfo.getRequest()));
	              if(user !=null){
	            	  cinfo.addProperty("loginLatnId", user.getAreaCode());
	            	  cinfo.addProperty("loginUid", user.getLoginNumber());
	            	  cinfo.addProperty("loginBusiType", user.getLoginNumBusiType());
	              }
	              //session信息：userIp,sessionId
	              if(cinfo.getRequest().getSession() !=null ){
	            	  // Only a TrackBean stored under this session key is used; any other object
	            	  // there is ignored.
	            	  Object o  = cinfo.getRequest().getSession().getAttribute("track_session_key");
	            	  if(o !=null && o instanceof TrackBean){
	            		   TrackBean temp = (TrackBean)o;
	            		   cinfo.addProperty("userIp", temp.getReqIp());
	            		   cinfo.addProperty("sessionId", temp.getSessionId());
	            	  }
	              }//所有的cookie都全获取  如果包含登陆信息  后面解析的时候  后面的会覆盖前面的
		          Cookie[] cs = cinfo.getRequest().getCookies();
		          if(cs !=null){
		        	  for( int i = 0; i < cs.length; ++i ){
		        		    // Cookies with a null value are skipped, so only cookies that carry a
		        		    // value reach the name checks.
		        		    if( cs[i] == null || cs[i].getValue() == null)  continue;
		        		    Cookie c = cs[i];
		        		    if( c!=null )
		        		    {
		        		    
						                   if("gdUserInfo".equals(c.getName()))
						                   {
						                	   // The single-argument URLDecoder.decode uses the
						                	   // platform default charset. The value is split into
						                	   // name=value pairs on ";", and each name is trimmed
						                	   // while each value is kept as is.
						                	   String decodeStr = URLDecoder.decode(c.getValue());
						                	   String[] split = decodeStr.split(";");
						                		for(int j=0 ;j<split.length ;j++){
						                			String[] nameValue = split[j].split("=");
						                			// Pairs without a value are dropped:
						                			// "topBackGround=" splits into one element and is
						                			// skipped. "memberLevel= 1" stores memberLevel as "
						                			// 1", and "a=b=c" keeps only "b".
						                			if(nameValue.length>1) cinfo.addExProperties(nameValue[0]==null?"null":nameValue[0].trim(), nameValue[1]);
						                		}
						                   }else if("APPCOOKIES".equals(c.getName())){
						                	 // ic_name=name;ic_photo=xxxxxx;topBackGround=;memberLevel= 1;csharp=ON|20131210_61_15;SID=; memberType=1
						                	   String decodeStr = URLDecoder.decode(c.getValue());
						                	   String[] split = decodeStr.split(";");
						                		for(int j=0 ;j<split.length ;j++){
						                			String[] nameValue = split[j].split("=");
						                			// Unlike gdUserInfo and s_sess, APPCOOKIES values
						                			// are URL-decoded a second time after the whole
						                			// cookie is decoded, so "%2541" becomes "%41" and
						                			// then "A".
						                			if(nameValue.length>1) cinfo.addExProperties(nameValue[0]==null?"null":nameValue[0].trim(), URLDecoder.decode(nameValue[1]));
						                		}
						                   }
						                   else if("gdLogin".equals(c.getName()))
						                   {
						                	    // These cookies are copied whole, and some are
						                	    // renamed: adslAccount becomes adsl_account and
						                	    // JSESSIONID becomes session_id.
						                	    cinfo.addExProperties("gdLogin" , c.getValue());
						                   }
						                   else if("adslAccount".equals(c.getName()))
						                   {
						                        cinfo.addExProperties("adsl_account"   , c.getValue());
						                   }
						                   else if("svid".equals(c.getName())){
						                       cinfo.addExProperties("svid",  c.getValue());
						                   }else if("JSESSIONID".equals(c.getName())){
						                	   cinfo.addExProperties("session_id",  c.getValue());
						                   }else if("referrer".equals(c.getName())){
						                	   cinfo.addExProperties("referrer",  c.getValue());
						                   }else if("s_sess".equals(c.getName())){
						                	   	// Parsed in the same way as gdUserInfo, with one
						                	   	// decode of the whole cookie and no decoding of the
						                	   	// single values.
						                	   	String decodeStr = URLDecoder.decode(c.getValue());
						                	   	String[] split = decodeStr.split(";");
						                		for(int j=0 ;j<split.length ;j++){
						                			String[] nameValue = split[j].split("=");
						                			if(nameValue.length>1) cinfo.addExProperties(nameValue[0]==null?"null":nameValue[0].trim(), nameValue[1]);
						                		}
						                   }
		        			
		        		    }
		        	  }
		          }
		      // The three values are looked up by CookieUtil rules and stored under d_source,
		      // appid and open_id even when the lookup yields null.
		      String source = CookieUtil.getValueFromRule(cinfo.getRequest(), "source", "source", "d_source");
              cinfo.addExProperties("d_source", source);
              String appid = CookieUtil.getValueFromRule(cinfo.getRequest(), "appid", "appid", "d_appid");
              cinfo.addExProperties("appid", appid);
              String openid = CookieUtil.getValueFromRule(cinfo.getRequest(), "open_id", "open_id","d_openId");
              cinfo.addExProperties("open_id", openid);
    	  }
      }
	
    /**
     * 执行一个应用服务command
     * @param  appKey  应用服务键值
     * @param  comXml  应用服务入参的XML
     */
    public  String exe(String appKey,String comXml)  throws PosonException {
    	 Agent agent = null ;
         try {

             if(log.isDebugEnabled()){
                 log.debug("开始调用远程app服务:[comXml=" + comXml + "]!");
             }
 
            //连接agent
            agent = agentHome.create();
            if(log.isDebugEnabled()){
                log.debug("连接ejb成功!");
            }

            return agent.doService(appKey,comXml);
            
        }catch(UnmarshalException un){
                if (un != null && un.toString() != null
                                && un.toString().indexOf("OptionalDataException") >= 0) {
                            odeLog.error("发生了OptionalDataException异常", un);
                            odeLog.error("发生OptionalDataException异常时,app_key="
                                            + appKey);
                            changeApp();
                            throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
                }

                odeLog.error("发生了UnmarshalException异常", un);
           	 	init(this.getAppServer().getInits());
                throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            
           }catch(RemoteException e){
           	log.error("发生了RemoteException异常", e);
          	 	init(this.getAppServer().getInits());
                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
           }catch(CreateException e){
                log.error("", e);
           	 	init(this.getAppServer().getInits());
                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
            }catch(Throwable e){
                log.error("", e);
           	 	init(this.getAppServer().getInits());
                throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
            }
    }
    
    /**
     * Hands the whole HTTP request text to the agent's web mapping. Unlike the other calls, a
     * CreateException here is rethrown without re-running init, and the OptionalDataException log
     * carries no appKey.
     */
    public DynaBeanPoson exeHttpReq(String httpReq)throws PosonException {
        Agent agent = null ;
        try {
            agent = agentHome.create();            
            return (DynaBeanPoson)agent.doServiceWebMapping(httpReq);
        }catch(UnmarshalException un){
           if (un != null && un.toString() != null
                           && un.toString().indexOf("OptionalDataException") >= 0) {
                       odeLog.error("发生了OptionalDataException异常", un);
                       changeApp();
                       throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
           }

           odeLog.error("发生了UnmarshalException异常", un);
       	   init(this.getAppServer().getInits());
           throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            
       }catch(RemoteException e){
    	   log.error("发生了RemoteException异常", e);
      	   init(this.getAppServer().getInits());
           throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
       }catch(CreateException e){
           e.printStackTrace();
            log.error("", e);
            throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
        }catch(Throwable e){
           e.printStackTrace();
            log.error("", e);
       	   init(this.getAppServer().getInits());
            
            throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
        }
    }
    
    /**
     * Backup is usable only when all four ".BAK" connection properties exist; an empty string
     * counts as present, and ejbJNDIname is not checked because the backup lookup reuses it.
     */
    private boolean canUseBak(Properties p){
    	  String factory = p.getProperty("Context.INITIAL_CONTEXT_FACTORY.BAK");
          String url = p.getProperty("Context.PROVIDER_URL.BAK");
          String user = p.getProperty("Context.SECURITY_PRINCIPAL.BAK");
          String passwd = p.getProperty("Context.SECURITY_CREDENTIALS.BAK");
          // For example, with PROVIDER_URL.BAK missing this returns false, and changeApp falls
          // back to the primary settings.
          if(factory==null || url==null || user==null || passwd==null ){
        	  return false;
          }
          return true;
    }
    
    /**
     * 根据传递进来的设定值,
     * 初始化AppExcutor
     * @param p 初始化环境需要的设定值
     */
    @SuppressWarnings("unchecked")
	public void init(Properties p) throws PosonException {
        // An empty postfix reads the primary keys such as "Context.PROVIDER_URL"; changeApp passes
        // ".BAK" to read "Context.PROVIDER_URL.BAK" instead.
        initBak(p,"");
    }
    
    @SuppressWarnings("unchecked")
	private void initBak(Properties p,String postfix) throws PosonException {
        Hashtable _hash=new Hashtable();
        _hash.put(Context.INITIAL_CONTEXT_FACTORY, p.getProperty("Context.INITIAL_CONTEXT_FACTORY"+postfix));
        _hash.put(Context.PROVIDER_URL,p.getProperty("Context.PROVIDER_URL"+postfix));
        _hash.put(Context.SECURITY_PRINCIPAL, p.getProperty("Context.SECURITY_PRINCIPAL"+postfix));
        _hash.put(Context.SECURITY_CREDENTIALS, p.getProperty("Context.SECURITY_CREDENTIALS"+postfix));
        if(log.isInfoEnabled()){
            log.info("Context.INITIAL_CONTEXT_FACTORY=" + p.getProperty("Context.INITIAL_CONTEXT_FACTORY"+postfix));
            log.info("Context.PROVIDER_URL=" + p.getProperty("Context.PROVIDER_URL"+postfix));
            log.info("Context.SECURITY_PRINCIPAL=" + p.getProperty("Context.SECURITY_PRINCIPAL"+postfix));
            // The credential is masked in the log, and the same mask is used in the error text
            // below.
            log.info("Context.SECURITY_CREDENTIALS=******");
        }
        Context ctx = null;
        try{
            ctx = new InitialContext(_hash);
            // The JNDI name has no postfix, so the primary and backup servers must bind the home
            // under the same name.
            Object ref = ctx.lookup(p.getProperty("ejbJNDIname"));
            // narrow is the RMI-IIOP-safe cast for a remote home; agentHome is replaced only after
            // a successful lookup, so on failure the previous home stays in place.
            this.agentHome = (AgentHome) PortableRemoteObject.narrow(ref, AgentHome.class);
            this.getAppServer().setState("正常");
        }catch (NamingException e) {
        	e.printStackTrace();
        	StringBuffer sb = new StringBuffer();
        	sb.append("Context.INITIAL_CONTEXT_FACTORY=" + p.getProperty("Context.INITIAL_CONTEXT_FACTORY"+postfix)).append("\n")
        	.append("Context.PROVIDER_URL=" + p.getProperty("Context.PROVIDER_URL"+postfix)).append("\n")
        	.append("Context.SECURITY_PRINCIPAL=" + p.getProperty("Context.SECURITY_PRINCIPAL"+postfix)).append("\n")
        	.append("Context.SECURITY_CREDENTIALS=******").append("\n")
        	.append("查找远程 ejb 实例出错:" + e.getMessage());
        	log.error(sb.toString() ,e);
        	this.getAppServer().setState("异常或者网络不通");
            throw new AppException("19900003",
                              "查找远程 ejb 实例出错:"+e.getMessage(),e);
        } catch (Throwable e) {
        	this.getAppServer().setState("异常或者网络不通");
        	log.error("初始化AppExcutor 出错：！",e);
            throw new AppException("19900003",
                              "查找远程 ejb 实例系统异常:"+e.getMessage(),e);
        } finally {
			try {
				// The context is closed on every path, and the home obtained from it stays in
				// agentHome for later create() calls.
				if(ctx!=null)ctx.close();
				ctx = null;
			} catch (NamingException e) {
				log.error("",e);
			}
		}
    }
    
    /**
     * 根据传递进来的应用服务名称,创建对应的应用服务的输入Bean。
     * @param appKey 应用服务名称
     * @param cinfo 客户端信息对象
     * @param pinfo 页面处理信息对象
     */
    public DynaBeanPoson createInDynaBean(String appKey,ClientInfo cinfo,PageInfo pinfo) throws PosonException {
    	 Agent agent = null ;
         try {
            //连接agent
            agent = agentHome.create();
            FrameDynaClass inclass = agent.getInDynaClass(appKey, 1);
            DynaBeanPoson inBean = (DynaBeanPoson) inclass.newInstancePoson();
            /**
             * 设置客户端信息
             */
            if(cinfo !=null){
	              DynaBeanPoson  cin = inclass.newPropertyValueInstance("ClientInfo");
	              cin.setValueByAliasName("areaCode", new String[]{cinfo.getAreaCode()});
	              cin.setValueByAliasName("clientId", new String[]{cinfo.getClientId()});
	              cin.setValueByAliasName("clientType", new String[]{cinfo.getClientType()});
	              inBean.setValueByAliasName("ClientInfo", new DynaBeanPoson[]{cin});
            }
            return inBean;
        }catch(UnmarshalException un){
            if (un != null && un.toString() != null
                            && un.toString().indexOf("OptionalDataException") >= 0) {
                        odeLog.error("发生了OptionalDataException异常", un);
                        odeLog.error("发生OptionalDataException异常时,app_key="
                                        + appKey);
                        changeApp();
                        throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            }

            odeLog.error("发生了UnmarshalException异常", un);
       		init(this.getAppServer().getInits());
            throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            
       }catch(RemoteException e){
                 log.error("发生了RemoteException异常", e);
                init(this.getAppServer().getInits());
                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
           }catch(CreateException e){
                e.printStackTrace();
                log.error("", e);
                init(this.getAppServer().getInits());
                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
            
            }catch(Throwable e){
                e.printStackTrace();
                log.error("", e);
                init(this.getAppServer().getInits());
                
                throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
            }
    }

 
    /**
     * 根据传递进来的应用服务名称,创建一个对应的业务bean类型对象
     * @param appKey 应用服务名称
     */
    public DynaClass getOutDynaClass(String appKey) throws PosonException {
        // Returns only the entity part of the cached output class, the business bean type without
        // the ClientInfo and ControlInfo wrappers.
        return this.getOriginOutDynaClass(appKey).findEntityDynaClass();
    }
    
    public DynaClass getInDynaClass(String appKey) throws PosonException {
    	return this.getOriginInDynaClass(appKey).findEntityDynaClass();
	}
    
    @SuppressWarnings("unchecked")
	public DynaBeanPoson exeOrigin(DynaBeanPoson in,String appKey)  throws PosonException {
   	 Agent agent = null ;
        try {
           agent = agentHome.create();
           return (DynaBeanPoson) agent.doService(in);
       }catch(UnmarshalException un){
           if (un != null && un.toString() != null
                           && un.toString().indexOf("OptionalDataException") >= 0) {
                       odeLog.error("发生了OptionalDataException异常", un);
                       odeLog.error("发生OptionalDataException异常时,app_key="
                                       + appKey);
                       changeApp();
                       throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
           }

           odeLog.error("发生了UnmarshalException异常", un);
      	 	init(this.getAppServer().getInits());
           throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
        
       }catch(RemoteException e){
           log.error("发生了RemoteException异常", e);
         	 	init(this.getAppServer().getInits());
           throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
        
       }catch(CreateException e){
            log.error("", e);
      	 	init(this.getAppServer().getInits());
            throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
        
        }catch(Throwable e){
            log.error("", e);
      	 	init(this.getAppServer().getInits());
            throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
        }
   }
    
    public DynaClass getOriginInDynaClass(String appKey) throws PosonException{
    	// The cache key is AppClassManager.type_in, an underscore and the appKey;
    	// ConfigCacheHelper is given AppClassManager.class, and the result is cast to
    	// FrameDynaClass.
    	return (FrameDynaClass)ConfigCacheHelper.getVObj(AppClassManager.type_in+"_"+appKey,AppClassManager.class);
    }
    
    public DynaClass getOriginOutDynaClass(String appKey) throws PosonException{
    	return (FrameDynaClass)ConfigCacheHelper.getVObj(AppClassManager.type_out+"_"+appKey,AppClassManager.class);
    }

	/**
	 * Reads the remote input class with type 1, the same call that createInDynaBean makes;
	 * getOriginOut below differs only in passing 2.
	 */
	public DynaClass getOriginIn(String appKey) throws PosonException {
		   Agent agent = null ;
	       try {
	            agent = agentHome.create();
	            FrameDynaClass inClass = agent.getInDynaClass(appKey, 1);
	            return  inClass;
	        }catch(UnmarshalException un){
	            if (un != null && un.toString() != null
	                            && un.toString().indexOf("OptionalDataException") >= 0) {
	                        odeLog.error("发生了OptionalDataException异常", un);
	                        odeLog.error("发生OptionalDataException异常时,app_key="
	                                        + appKey);
	                        this.changeApp();
	                        throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
	            }

	            odeLog.error("发生了UnmarshalException异常", un);
	       		init(this.getAppServer().getInits());
	            throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
	            
	       }catch(RemoteException e){
	                log.error("发生了RemoteException异常", e);
	               init(this.getAppServer().getInits());
	                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
	            
	           }catch(CreateException e){
	                log.error("", e);
	                init(this.getAppServer().getInits());
	                throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
	            
	            }catch(Throwable e){
	                log.error("", e);
	                init(this.getAppServer().getInits());
	                
	                throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
	            }
	}

	public DynaClass getOriginOut(String appKey) throws PosonException {
		Agent agent = null ;
        try {
            agent = agentHome.create();
            FrameDynaClass inClass = agent.getInDynaClass(appKey, 2);
            return  inClass;
        }catch(UnmarshalException un){
            if (un != null && un.toString() != null
                            && un.toString().indexOf("OptionalDataException") >= 0) {
                        odeLog.error("发生了OptionalDataException异常", un);
                        odeLog.error("发生OptionalDataException异常时,app_key="
                                        + appKey);
                        changeApp();
                        throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            }

            odeLog.error("发生了UnmarshalException异常", un);
       	 	init(this.getAppServer().getInits());
            throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
            
       	}catch(RemoteException e){
            log.error("发生了RemoteException异常", e);
           init(this.getAppServer().getInits());
            throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
        
       	}catch(CreateException e){
           	e.printStackTrace();
            log.error("", e);
            init(this.getAppServer().getInits());
            throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
        
        }catch(Throwable e){
            e.printStackTrace();
            log.error("", e);
            init(this.getAppServer().getInits());
            
            throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
        }
	}
	
	@Override
	public DynaBeanPoson exe(String comXml) throws PosonException {
		return null;
	}
	
	/**
	 * Passes the key, the payload of any type and callType unchanged to the agent's three-argument
	 * doService, and returns its result as is.
	 */
	public Object doService(String appKey, Object xml, int callType) throws PosonException {
   	 Agent agent = null ;
        try {

            if(log.isDebugEnabled()){
                log.debug("开始调用远程app服务:[comXml=" + xml + "]!");
            }

           //连接agent
           agent = agentHome.create();
           if(log.isDebugEnabled()){
               log.debug("连接ejb成功!");
           }

           return agent.doService(appKey,xml,callType);
           
       }catch(UnmarshalException un){
               if (un != null && un.toString() != null
                               && un.toString().indexOf("OptionalDataException") >= 0) {
                           odeLog.error("发生了OptionalDataException异常", un);
                           odeLog.error("发生OptionalDataException异常时,app_key="
                                           + appKey);
                           changeApp();
                           throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
               }

               odeLog.error("发生了UnmarshalException异常", un);
          	 	init(this.getAppServer().getInits());
               throw new AppException("19900003", "远程创建ebj实例异常:" + un.getMessage(), un);
           
          }catch(RemoteException e){
          		log.error("发生了RemoteException异常", e);
         	 	init(this.getAppServer().getInits());
               throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
           
          }catch(CreateException e){
               log.error("", e);
         	 	init(this.getAppServer().getInits());
               throw new AppException("19900003", "远程创建ebj实例异常:" + e.getMessage() , e);
           
           }catch(Throwable e){
               log.error("", e);
          	   init(this.getAppServer().getInits());
               throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage() , e);
           }
	}
	
	/**
	 * 
	 * @param request
	 * @return 获取客户访问真实IP地址
	 */
	public String  getIpAddr(HttpServletRequest request){   
	    // A missing request yields the literal "unknown", the same marker the checks below treat
	    // as no value.
	    if (request == null) {   
	         return "unknown";   
	     }   
	    String ip = request.getHeader("X-Forwarded-For");   
	    if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {   
	         ip = request.getHeader("x-forwarded-for");   
	     }   
	     if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {   
	         ip = request.getHeader("Proxy-Client-IP");   
	     }   
	     if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {   
	         ip = request.getHeader("WL-Proxy-Client-IP");   
	     }   
	     if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {   
	         ip = request.getRemoteAddr();   
	     }   
	    return ip;   
	}

}
