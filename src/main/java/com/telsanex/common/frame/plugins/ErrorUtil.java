/*
 * Turns failures of interface calls and app calls into error log rows and into the exceptions
 * handed back to callers. Each store method takes a key from ErrorKeyUtil and maps the thrown
 * exception to a convert exception carrying that key. It builds a step-by-step text with
 * createLogdetail and exceptionToString and saves an entity through a Hibernate session on the
 * dbHis database. Failures while saving are only logged, and the mapped exception is still
 * returned. App errors can also be stored on the logPool executor through AppErrorLogRunable.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.AppConvertException;
import com.telsanex.common.frame.exception.ItConvertException;
import com.telsanex.common.frame.exepool.PoolExecutors;
import org.apache.commons.io.IOUtils;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.am.entity.FrameTbAppErrorLog;
import com.telsanex.right.cf.entity.FrameTbConfigContent;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLog;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;

/**
 * 错误日志通用方法
 *
 */
public abstract class ErrorUtil {

	public static final String DB_DEFAULT = "dbHis";
	public static final String LOG_POOL = "logPool";

	public static final Logger logger = Logger.getLogger(ErrorUtil.class);

	/**
	 * 获取异常日志
	 * 
	 * @param o
	 * @return
	 */
	public static String logItLog(Object[] o) {
		// Joins the values with "&end&" between them and "&&" after the last, writing null entries
		// as empty text. {"a", null, 3} gives "a&end&&end&3&&", an empty array gives "" and a null
		// array gives "null".
		if (o == null)
			return "null";
		String str = "";
		for (int i = 0; i < o.length; i++) {
			str += o[i] == null ? "" : o[i].toString();
			if (i != o.length - 1)
				str += "&end&";
			else
				str += "&&";
		}
		return str;
	}
	
	/**
	 * 
	 * 记录接口错误
	 * 
	 * @param ev
	 *            接口日志参数
	 * 
	 * @param e
	 *            异常
	 * 
	 * @return PosonException 异常
	 */
	public static PosonException storeItErrorLog(EventEntity ev, Throwable e) {
		String errcode = ErrorKeyUtil.getInstance().getItErrorKey();
		// Strips everything up to and including the first 'i' of the key; with no 'i', indexOf
		// gives -1 and the whole key is kept.
		String code = errcode.substring(errcode.indexOf('i') + 1);// 去掉标识i
		PosonException pe = null;
		// An ItConvertException is returned as is with the new code. Any other PosonException is
		// rewrapped with its message and its cause, not itself, and any other throwable becomes
		// the cause of a generic interface exception.
		if (e instanceof ItConvertException) {
			pe = (ItConvertException) e;
			// 接口调用错误
			((ItConvertException) pe).setErrorCode(code);
		} else if (e instanceof PosonException) {
			pe = (PosonException) e;
			// 接口调用错误
			pe = new ItConvertException(code, pe.getErrorMessage(), e.getCause());
			pe.setErrorCode(code);
		} else
			pe = new ItConvertException(code, "接口调用异常", e);
		// 接口错误日志(FRAME_TB_INTERFACE_ERROR_LOG), 由接口错误日志界面查询
		Transaction tt = null;
		try {
			FrameTbInterfaceErrorLog log = new FrameTbInterfaceErrorLog();
			log.setErrcode(errcode);
			log.setErrorDailText(createLogdetail(ev).append("\n异常信息描述:").append(exceptionToString(e)).toString());
			log.setItKey(ev.getAs().getServiceName());
			log.setName(ev.getAs().getServicedisPlayname());
			log.setCareaCode(ev.getAs().getCAreaCode());
			// "SOA" covers every PosonException, including ItConvertException; anything else is
			// "SOB".
			log.setErrotype(e instanceof PosonException ? "SOA" : "SOB");
			log.setLogTime(DateUtil.currentTime());
			DbUtil du = JdbcUtil.initDbUtil(ErrorUtil.DB_DEFAULT);
			tt = du.getSe().beginTransaction();
			du.getSe().save(log);
			tt.commit();
			du.getSe().evict(log);
		} catch (Throwable e1) {
			logger.error("保存接口异常日志出错", e1);
			try {
				if (tt != null)
					tt.rollback();
			} catch (Throwable e2) {
				logger.error("保存日志异常，回滚事务错误", e2);
			}
		}
		return pe;

	}

	/**
	 * 
	 * 构造日志详细信息
	 * 
	 * @param ev
	 *            封装接口调用参数
	 * @return
	 */
	public static StringBuffer createLogdetail(EventEntity ev) {
		StringBuffer sb = new StringBuffer("接口异常日志产生详细步骤：\n");
		// Sections are added cumulatively by step: 10 adds the environment, 30 the input bean, 40
		// the call parameters, 50 the raw return and 60 the output bean. At step 45 the first
		// three appear.
		if (ev.getStep() >= 10) {
			sb.append("\n第一步： 进入接口执行环境...");
			sb.append("\n inits=\n").append(
					LoggerHelper.logMap(ev.getAs().getInits()));
			// Area settings are added only when the service has an area code; a failure loading
			// the cached configuration is written into the text instead of thrown.
			if ((ev.getAs() != null) && (ev.getAs().getCAreaCode() != null)) {
				// 本地静态配置
				sb.append("\n areaInits=\n")
						.append(LoggerHelper.logMap((Map) ev.getAs()
								.getAreaInits().get(ev.getAs().getCAreaCode())));
				CfTypeManager.CfTypeBean ct = null;
				sb.append("\n staticAreaParas=");
				try {
					ct = CacheLoaderForAppAdmin.loadConfigByTypeCode(ev.getAs()
							.getCAreaCode());
					FrameTbConfigContent[] ft = ct.getContents();
					if (ft != null) {
						for (int i = 0; i < ft.length; i++) {
							sb.append("\n code=").append(ft[i].getContentCode())
									.append(",value=").append(ft[i].getContentValue())
									.append(",name=").append(ft[i].getContentName());
						}
					} else {
						sb.append("\n null");
					}

				} catch (Throwable e1) {
					sb.append("\n 获取地区静态配置时错误 :\n").append(LoggerHelper.logError(e1));
				}
			}
		}
		try {
			// Input and output bean rendering sit in their own try blocks, so a toString failure
			// is recorded and the later sections still follow.
			if (ev.getStep() >= 30) {
				sb.append("\n第二步： 开始解析dynaBean 成接口参数 ... \n DynaBean参数：\n");
				sb.append(ev.getAsInBean() == null ? "null" : ev.getAsInBean()
						.toString());
			}
		} catch (Throwable e) {
			sb.append("转化InBean参数成xml时发生错误 :\n").append(LoggerHelper.logError(e));
		}

		if (ev.getStep() >= 40) {
			sb.append("\n第三步： 开始执行接口调用 ... \n 接口调用使用参数为：\n");
			// The filtered parameter text is preferred, and the raw original parameters are used
			// only when filtering gives null.
			String origin = ItErrorUtil.filterOriginparas(ev);
			if (origin == null)
				sb.append(ev.getOriginParas() == null ? "null" : ev
						.getOriginParas().toString());
			else
				sb.append(origin);
		}
		if (ev.getStep() >= 50) {
			sb.append("\n第四步： 开始解析接口返回参数为DynaBean ... \n 接口返回参数为：\n");
			sb.append(ErrorUtil.toString(ev.getOriginOutReturn()));
		}
		try {
			if (ev.getStep() >= 60) {
				sb.append("\n第五步： 解析接口返回参数成Dynabean 成功 ... \n DynaBean 为：\n");
				sb.append(ev.getAsOutBean() == null ? "null" : ev
						.getAsOutBean().toString());
			}
		} catch (Throwable e) {
			sb.append("转化InBean结果 成xml时发生错误 :\n").append(
					LoggerHelper.logError(e));
		}
		return sb;
	}
	
	/**
	 * 
	 * 构造日志详细信息
	 * 
	 * @param ev
	 *            封装App调用参数
	 * @return
	 */
	public static StringBuffer createLogdetail(
			com.telsanex.common.frame.plugins.event.app.EventEntity ev) {
		StringBuffer sb = new StringBuffer("App调用异常日志产生详细步骤：\n");
		// Nested checks make the sections cumulative: step 0 adds the original parameters, 1 the
		// parsed input and 2 the result. A negative step leaves only the heading.
		if (ev.getStep() >= 0) {
			sb.append("\n第一步： 进入App执行环境...");
			sb.append("\n 输出参数=\n").append(ev.getOrginParas());
			if (ev.getStep() >= 1) {
				sb.append("\n第二步： 解析输入参数成功...");
				sb.append("\n 解析后的parser为 ");
				sb.append("\n ").append(ev.getInputInfo());
				if (ev.getStep() >= 2) {
					sb.append("\n第三步： App执行成功...");
					sb.append("\n 执行结果为 ");
					sb.append("\n ").append(ev.getOut());
				}
			}
		}
		return sb;
	}

	/**
	 * 异步方式存储App调用错误日志
	 * 
	 * @param ev
	 * @param e
	 */
	public static void storeAppErrorLogRunabled(
			com.telsanex.common.frame.plugins.event.app.EventEntity ev, Throwable e) {
		Runnable r = new AppErrorLogRunable(ev, e);
		try {
			// A submission failure is logged with the executor's message and the original
			// exception.
			PoolExecutors.execute(r, LOG_POOL);
		} catch (Exception e1) {
			logger.error("保存APP异常调用日志失败：" + e1.getMessage(), e);
		}
	}

	/**
	 * 工具方法，异常堆栈信息转记录转字符串
	 * 
	 * @param e
	 * @return
	 */
	public static String exceptionToString(Throwable e) {
		return exceptionToString(e, null);
	}

	/**
	 * 
	 * 工具方法，异常堆栈信息转记录转字符串
	 * 
	 * @param e
	 * @param eSet
	 * @return
	 */
	public static String exceptionToString(Throwable e, Set eSet) {
		if (e == null)
			return "";
		if (eSet == null) {
			eSet = new HashSet();
		}

		// The set records every throwable already printed, so a cause chain that loops back stops
		// instead of recursing forever; a repeat yields "".
		if (!eSet.add(e))
			return "";

		StringBuffer sb = new StringBuffer();
		// Each level prints its message, possibly "null", then one line per stack frame indented
		// by three spaces, then its cause in the same way.
		sb.append(e.getMessage()).append("\n");
		StackTraceElement[] es = e.getStackTrace();
		if (es != null) {
			for (int i = 0; i < es.length; i++) {
				sb.append("   ").append(es[i]).append("\n");
			}
		}
		if (e.getCause() != null)
			sb.append(exceptionToString(e.getCause(), eSet));
		return sb.toString();
	}	
	
	/**
	 *WEB 系统错误日志
	 *
	 * @param ev  - app 订阅者
	 * @param e   - 异常对象
	 * @return
	 */
	public static PosonException storeAppErrorLog(com.telsanex.common.frame.plugins.event.app.EventEntity ev ,Throwable e){
		// App errors draw their number from the interface key counter.
		String errcode = ErrorKeyUtil.getInstance().getItErrorKey();
		String code = errcode.substring(errcode.indexOf('i') + 1);// 去掉标识i
		PosonException pe = null;
		// Same mapping as storeItErrorLog, with AppConvertException in place of
		// ItConvertException.
		if (e instanceof AppConvertException) {
			pe = (AppConvertException) e;
			// 接口调用错误
			((AppConvertException) pe).setErrorCode(code);
		} else if (e instanceof PosonException) {
			pe = (PosonException) e;
			// 接口调用错误
			pe = new AppConvertException(code, pe.getErrorMessage(), e
					.getCause());
			pe.setErrorCode(code);
		} else
			pe = new AppConvertException(code, "接口调用异常", e);
		// The detail text is built before the try, so an exception there leaves this method.
		StringBuffer sb = createLogdetail(ev);
		sb.append("\n异常信息描述:");
		sb.append(exceptionToString(e));
		Transaction tt = null;
		DbUtil du = null;
		try {
			FrameTbAppErrorLog log = new FrameTbAppErrorLog();
			log.setErrcode(errcode);
			log.setErrorDailText(sb.toString());
			// Without input info, the app key, name and area code stay unset. With it, a failing
			// name or area lookup falls back to "null it AppName" or "no".
			if(ev.getInputInfo() != null ){
				log.setAppKey(StringUtil.handleNULL(ev.getInputInfo().getAppKey(), "null it AppKey"));
				try {
                    log.setName(StringUtil.handleNULL(ev.getInputInfo().getAppConfig().getName(), "null it AppName"));
                } catch (Throwable ee) {
                    log.setName("null it AppName");
                }
                try {
                    log.setCareaCode(ev.getInputInfo().getClientInfo().getAreaCode());
                } catch (Throwable ee) {
                    log.setCareaCode("no");
                }				
			}
			
			if (e instanceof PosonException) {
				log.setErrotype("SOA");	
			} else
				log.setErrotype("SOB");
			log.setLogTime(DateUtil.currentTime());
			 du = JdbcUtil.initDbUtil(ErrorUtil.DB_DEFAULT);
			tt = du.getSe().beginTransaction();
			du.getSe().save(log);
			tt.commit();
			du.getSe().evict(log);// 在刷新之前释放内存
		} catch (Throwable e1) {
			logger.error("保存异常出错", e1);
			try {
				if (tt != null)
					tt.rollback();
			} catch (Throwable e2) {
				logger.error("保存日志异常，回滚事务错误", e2);
			}
		} finally {
			try {
				// The session is flushed whether or not the save succeeded, and flush errors are
				// only logged.
				if ((du != null) && (du.getSe() != null))
					du.getSe().flush();// 刷新缓存
			} catch (Throwable e1) {
				logger.error("保存日志异常，刷新缓存错误", e1);
			}
		}
		return pe;
	}
	
	
	/**
	 * 工具方法，将系统中各种报请转成字符串，主要是转化InputStream
	 * 
	 * @param o
	 * @return
	 */
	public static String toString(Object o) {
		if (o == null)
			return "null";
		// A stream is read to its end, which consumes it, and is decoded with the platform default
		// charset. A read failure returns "result is", the class and the error message.
		if (o instanceof InputStream) {
			InputStream tmp = (InputStream) o;
			byte[] b;
			try {
				b = IOUtils.toByteArray(tmp);
			} catch (Throwable e) {
				return "result is " + o.getClass() + ":" + e.getMessage();
			}
			return new String(b);
		}
		return o.toString();
	}
	
}
