/*
 * Runs an app request from start to finish. Each public entry point picks a parser for its input:
 * a mapping XML string or dom4j Document, a dyna bean, a plain or prefixed XML string, or a parser
 * chosen by call type. It parses the input, copies the parser's details into LocalParam through
 * setContext, and then hands over to the private execute. That method runs before-events and
 * handlers, falls back to the implementation class, and finishes with after-events or
 * exception-events. Most failures come back as an output bean with a message entry instead of a
 * thrown exception, and every entry point's finally block releases JDBC helpers and closes the
 * session.
 */
package com.telsanex.common.frame.app.control.excutor;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.control.parser.DynaBeanParser;
import com.telsanex.common.frame.app.control.parser.MappingParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.xml.BXMLHelper;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.frame.plugins.event.app.EventEntity;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;

/**
 * App的总执行类
 */
public class AppExcutor implements Serializable {
	public final static Logger log = Logger.getLogger(AppExcutor.class);
	static {
		// Runs once, when the class is first loaded, so shared configuration is in place before
		// any entry point can run.
		ConfigAllFormDb.InitCommon();

	}

	/**
	 * 执行app的总入口方法
	 */
	public final static DynaBeanPoson excuteXmlMappingRequest(String xmlrequest) {
		// The event entity follows the request through events and error logging; its step is 0
		// before parsing, 1 after parsing in some entry points, and 2 after a successful run.
		EventEntity e = new EventEntity();
		e.setStep(0);
		e.setOrginParas(xmlrequest);
		try {
			AbstractParser parser = new MappingParser();
			try {
				parser.parserAndInit(xmlrequest);
				e.setInputInfo(parser);
				// Must come after parsing, because it reads client, control and input data from
				// the parsed parser.
				setContext(parser);
			} catch (PosonException e1) {
				log.error("", e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				// A parse failure has no AppConfig yet, so passing null makes the handler build a
				// generic output class.
				return handlerPosonException(null, e1);
			} catch (Exception e2) {
				log.error("", e2);
				ErrorUtil.storeAppErrorLogRunabled(e, e2);
				return handlerException(null, e2);
			}
			// Called outside the inner try because execute already turns its own failures into an
			// output bean; the outer finally still cleans up afterwards.
			return execute(parser, e);
		} finally {
			// Cleanup runs on success and on failure, so pooled JDBC helpers, the session and
			// LocalParam values do not carry over to the next request.
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
			LocalParam.clear();
		}

	}

	/**
	 * 执行app的总入口方法
	 */
	public final static DynaBeanPoson excuteXmlMappingRequest(Document xmlrequest) {
		// Follows the same steps as the String overload, but takes an already parsed dom4j
		// Document.
		EventEntity e = new EventEntity();
		e.setStep(0);
		e.setOrginParas(xmlrequest);
		try {
			AbstractParser parser = new MappingParser();
			try {
				parser.parserAndInit(xmlrequest);
				e.setInputInfo(parser);
				setContext(parser);
			} catch (PosonException e1) {
				log.error("", e1);
				return handlerPosonException(null, e1);
			} catch (Exception e2) {
				log.error("", e2);
				return handlerException(null, e2);
			}
			return execute(parser, e);
		} finally {
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
			LocalParam.clear();
		}
	}

	private static DynaBeanPoson execute(AbstractParser parser, EventEntity e) {
		AppConfig ac = null;
		// Local lists hold the configured handlers and events; a null list in the config becomes
		// an empty list, so later calls never see null.
		List handers = new ArrayList();
		List events = new ArrayList();
		try {
			if (log.isDebugEnabled()) {
				log.debug(parser.toString());
			}
			ac = parser.getAppConfig();
			if (ac.getHandlers() != null) {
				handers.addAll(ac.getHandlers());
			}
			if (ac.getEvents() != null) {
				events.addAll(ac.getEvents());
			}
			ImpConfig ic = parser.getAealImpConfig();

			AppConfig acf = parser.getAppConfig();
			BaseImp imp = null;
			// With no ImpConfig, the app's default implementation class is created; otherwise the
			// configured one is, in both cases by reflection and cast to BaseImp.
			if (ic == null) {
				imp = (BaseImp) ReflectUtilPoson.newInstance(acf.getDefaultImpClass());
			} else {
				imp = (BaseImp) ReflectUtilPoson.newInstance(ic.getAppImpClass());
			}

			// Set before the events run, so listeners and error logs can see which implementation
			// handled the request.
			e.setImpClassName(imp.getClass().getName());
			// 执行事件
			ac.beforeEvents(events, e);
			// A non-null result from the handlers short-circuits the run: it is returned as it is
			// and the implementation class is never called.
			DynaBeanPoson out = ac.excuteHandlers(handers, parser);
			if (out == null) {
				// The implementation's output becomes the only element of the out bean's entity
				// property, and the message becomes the standard OK message bean.
				DynaBeanPoson outP = imp.execute(parser);

				out = acf.getOut().newInstancePoson();

				DynaBeanHandler h = acf.getOut().findEntityProperty();

				h.setValue(out, new DynaBeanPoson[] { outP });
				DynaBeanPoson mBean = CommonStaticValue.getAppMessageOk();
				out.set("message", new DynaBeanPoson[] { mBean });

			}
			// Step 2 marks a completed run before the after-events see the entity.
			e.setStep(2);
			e.setOut(out);
			ac.afterEvents(events, e);
			return out;
		} catch (PosonException e1) {
			log.error("", e1);
			// A null ac means getAppConfig was never reached or failed, so there are no exception
			// events to fire.
			if (ac != null) {
				if (e != null) {
					e.setException(e1);
				}
				// A failure inside the exception events is only logged, so the original error
				// response is still returned.
				try {
					ac.exceptionEvents(events, e);
				} catch (PosonException e3) {
					log.error("", e3);
				}
			}
			ErrorUtil.storeAppErrorLogRunabled(e, e1);
			return handlerPosonException(ac, e1);
		} catch (Throwable e2) {
			log.error("", e2);

			if (ac != null) {
				if (e != null) {
					e.setException(e2);
				}
				try {
					ac.exceptionEvents(events, e);
				} catch (Throwable e3) {
					log.error("", e3);
				}
			}
			ErrorUtil.storeAppErrorLogRunabled(e, e2);
			return handlerException(ac, e2);

		} finally {
			// 一些清理工作
			if (ac != null) {
				// Runs on success and on failure whenever an AppConfig was obtained.
				ac.finalyDo();
			}
		}
	}

	/**
	 * Builds the error output with code 19900001: the prefix and the exception message come first,
	 * then each stack frame with a newline after it. For example, message "boom" with frames A and
	 * B gives "App运行期异常:boomA\nB\n". Returns null if the output bean itself cannot be built.
	 */
	private static DynaBeanPoson handlerException(AppConfig ac, Throwable e2) {
		try {
			DynaClass outClass = null;
			if (ac != null) {
				outClass = ac.getOut();
			} else {
				outClass = CommonStaticValue.createNewAppOutClass(null);
			}
			DynaBeanPoson out = outClass.newInstancePoson();
			StringBuffer sb = new StringBuffer();
			sb.append("App运行期异常:" + e2.getMessage());
			StackTraceElement[] es = e2.getStackTrace();
			for (int i = 0; i < es.length; i++) {
				sb.append(es[i]).append("\n");
			}
			DynaBeanPoson message = CommonStaticValue.getAppMessageBean("19900001", sb.toString());
			out.set("message", new DynaBeanPoson[] { message });
			return out;
		} catch (PosonException e1) {
			log.error("", e1);
			return null;
		}

	}

	/**
	 * Like handlerException, but the message code comes from the exception's own error code and no
	 * stack trace is added.
	 */
	private static DynaBeanPoson handlerPosonException(AppConfig ac, PosonException e1) {
		try {
			DynaClass outClass = null;
			if (ac != null) {
				outClass = ac.getOut();
			} else {
				outClass = CommonStaticValue.createNewAppOutClass(null);
			}
			DynaBeanPoson out = outClass.newInstancePoson();
			StringBuffer sb = new StringBuffer();
			sb.append("App运行期异常:" + e1.getMessage());
			DynaBeanPoson message = CommonStaticValue.getAppMessageBean(e1.getErrorCode(), sb.toString());
			out.set("message", new DynaBeanPoson[] { message });
			return out;
		} catch (PosonException e2) {
			log.error("", e2);
			return null;
		}

	}

	/**
	 * Takes input that is already a dyna bean; out stays null only when parsing succeeds, so
	 * execute runs only in that case.
	 */
	public final static DynaBeanPoson execute(DynaBeanPoson in) {
		try {
			EventEntity e = new EventEntity();
			e.setStep(0);
			e.setOrginParas(in);
			DynaBeanPoson out = null;
			AbstractParser parser = new DynaBeanParser();
			try {
				parser.parserAndInit(in);
				e.setStep(1);
				e.setInputInfo(parser);

				setContext(parser);
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
			} catch (Throwable e2) {
				log.error("", e2);
				out = handlerException(null, e2);
				ErrorUtil.storeAppErrorLogRunabled(e, e2);
			}
			if (out == null)
				out = execute(parser, e);
			return out;
		} finally {
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
			LocalParam.clear();
		}

	}

	/**
	 * Publishes the parser, client info, control info and appKey into LocalParam, where later code
	 * in the same call can read them until an entry point clears them.
	 */
	public static void setContext(AbstractParser parser) {
		if (parser != null) {
			LocalParam.setAbstractParser(parser);
			LocalParam.setClientInfo(parser.getClientInfo());
			LocalParam.setControlInfo(parser.getControlInfo());
			LocalParam.setValue("appKey", parser.getAppKey());
			if (parser.getInBean() != null) {
				try {
					// Reads recommend_man from the input's baseOrderInfo sub-bean; any failure
					// here is logged and does not stop the request.
					DynaBeanPoson base = parser.getInBean().getSingerDynaBeanByValuename("baseOrderInfo");
					if (base != null) {
						LocalParam.setRecommendMan(base.getSingerValueByName("recommend_man"));
					}
				} catch (Exception e) {
					log.error("设置推荐人失败 " + e.getMessage(), e);
				}
			}

		}

	}

	/**
	 * The appKey selects the app for the XML parser; the result goes back to XML through
	 * BXMLHelper, and if that fails the fixed text "create out error!" is returned.
	 */
	public static String excuteCommonXML(String appKey, String xmlStr) {
		try {
			EventEntity e = new EventEntity();
			e.setStep(0);
			e.setOrginParas(xmlStr);
			DynaBeanPoson out = null;
			AbstractParser parser = new com.telsanex.common.frame.app.control.parser.BXMLParser(appKey);
			try {

				parser.parserAndInit(xmlStr);
				e.setStep(1);
				e.setInputInfo(parser);
				setContext(parser);
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
			} catch (Throwable e2) {
				log.error("", e2);
				out = handlerException(null, e2);
				ErrorUtil.storeAppErrorLogRunabled(e, e2);
			}
			if (out == null)
				out = execute(parser, e);
			try {
				String  s = BXMLHelper.toAppOutString(out);
				return s;
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				return "create out error!";

			}

		} finally {
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
			LocalParam.clear();
		}

	}

	public static String excuteCommonXMLWithPrefix(String appKey, String xmlStr) {
		try {
			EventEntity e = new EventEntity();
			e.setStep(0);
			e.setOrginParas(xmlStr);
			DynaBeanPoson out = null;
 			AbstractParser parser = new com.telsanex.common.frame.app.control.parser.BXMLParserWithPrefix(appKey);
			try {
				parser.parserAndInit(xmlStr);
				e.setStep(1);
				e.setInputInfo(parser);
				setContext(parser);
				// Unlike excuteCommonXML, execute runs inside this try, so anything it throws is
				// handled by the same catch blocks as parse errors.
				out = execute(parser, e);
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
			} catch (Throwable e2) {
				log.error("", e2);
				out = handlerException(null, e2);
				ErrorUtil.storeAppErrorLogRunabled(e, e2);
			}
			try {
				// The output is written with the prefixed serializer to match the prefixed parser.
				String s = BXMLHelper.toAppOutStringWithPrefix(out);
				return s;
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				// If serialization fails, the caller still gets well-formed XML built by
				// createDefaultErrMsg.
				return createDefaultErrMsg("app在处理返回值时发生了异常！");

			}

		} finally {
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
			LocalParam.clear();
		}

	}

	/**
	 * Builds a minimal error reply with code 1 and the message escaped as XML; for example, "a<b"
	 * becomes content "a&lt;b".
	 */
	public static String createDefaultErrMsg(String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append("<appRoot><message><code>1</code><content>");
		sb.append(StringEscapeUtils.escapeXml(msg));
		sb.append("</content></message></appRoot>");
		return sb.toString();
	}

	/**
	 * callType 1 selects BXMLParser, 2 selects ColXMLBeanParser and 3 selects ColXMLBeanParser2;
	 * any other value throws before any parsing or database work.
	 */
	public static Object excuteCallType(String appKey, Object obj, int callType) throws PosonException {
		AbstractParser parser = new com.telsanex.common.frame.app.control.parser.BXMLParser(appKey);

		if (callType == 1) {
			parser = new com.telsanex.common.frame.app.control.parser.BXMLParser(appKey);
		} else if (callType == 2) {
			parser = new com.telsanex.common.frame.app.control.parser.ColXMLBeanParser(appKey);
		} else if (callType == 3) {
			parser = new com.telsanex.common.frame.app.control.parser.ColXMLBeanParser2(appKey);
		} else {
			throw new PosonException("", "没有找到合适的callType");
		}
		try {
			EventEntity e = new EventEntity();
			e.setStep(0);
			e.setOrginParas(obj);
			DynaBeanPoson out = null;
			try {
				parser.parserAndInit(obj);
				e.setStep(1);
				e.setInputInfo(parser);
			} catch (PosonException e1) {
				log.error("", e1);
				e.setException(e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
				out = handlerPosonException(null, e1);
				ErrorUtil.storeAppErrorLogRunabled(e, e1);
			} catch (Throwable e2) {
				log.error("", e2);
				out = handlerException(null, e2);
				ErrorUtil.storeAppErrorLogRunabled(e, e2);
			}
			if (out == null) {
				out = execute(parser, e);
			}
			// The chosen parser converts the output bean into its own result form, so the runtime
			// type of the returned object depends on callType.
			return parser.createResult(out);
		} finally {
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
		}
	}

}
