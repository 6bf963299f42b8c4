/*
 * Builds runtime objects from configuration parsers: interface services from a ConfigParser and
 * application configs from an AppConfigParser. Each build copies the parsed handlers and events
 * and then adds mandatory ones that were not configured. The static initializer runs
 * ConfigAllFormDb.InitCommon once at class load, before either builder can run. TestConfig parses
 * an XML request string, looks up the service named by its ServiceKey attribute in ConfigCache,
 * and executes it.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.config.app.AppConfigParser;
import com.telsanex.common.frame.config.it.ConfigParser;
import com.telsanex.common.frame.config.it.cfg.AbstractCfg;
import com.telsanex.common.frame.config.it.cfg.ItAreaCfg;
import com.telsanex.common.frame.config.proxy.CfgMap;
import com.telsanex.common.frame.it.control.util.DefaultService;
import com.telsanex.common.frame.plugins.event.app.AppCountEvent;
import com.telsanex.common.frame.plugins.event.it.CountEvent;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.event.it.ItLogEvent;
import com.telsanex.common.frame.plugins.handler.app.MaxHandlerControl;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;
import com.telsanex.common.frame.plugins.handler.it.ControlHandler;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

public class ConfigAll {
	static {
		ConfigAllFormDb.InitCommon();
	}

	/**
	 * 根据配置解析器生成接口服务
	 * 
	 * @param parser
	 *            接口配置解析器
	 * @return 配置后的ServiceBean
	 * @throws PosonException 
	 */
	public static DefaultService parserInterfaceservices(
			ConfigParser parser) throws PosonException {

		DefaultService service = new DefaultService();
		service.setExcuter(parser.getExcuter());
		// 设置handler
		AbstractHandler[] handler = parser.parserHandler();
		boolean isCtHandler = false;
		if (handler != null) {
			for (int i = 0; i < handler.length; i++) {
				if (handler[i] instanceof ControlHandler) {
					isCtHandler = true;
				}
				// Handlers are added in the order the parser returns them.
				service.addHandler(handler[i]);
			}
		}
		// 设置事件
		Event[] evs = parser.parserEvent();
		// 因为每个接口必须有监控，必须有接口日志，如果外面没有配置，这里默认加上
		boolean ismonitor = false;
		boolean isLog = false;
		boolean isControl = false;
		if (evs != null) {
			for (int i = 0; i < evs.length; i++) {
				if (evs[i] instanceof ItLogEvent) {
					isLog = true;
				}
				if (evs[i] instanceof CountEvent) {
					isControl = true;
				}
				service.addEvent(evs[i]);
			}
		}
		// 强制事件
		if (!isControl) {
			// A CountEvent and an ItLogEvent are appended after the configured events, but only
			// when no event of that type was configured.
			service.addEvent(new CountEvent());
		}
		if (!isLog) {
			service.addEvent(new ItLogEvent());
		}
		// 初始化定义
		service.setInits(parser.parserInit());

		service.setParaMeterBean(parser.parserParaBean());
		service.setServiceName(parser.getServiceName());
		service.setOutEncoding(parser.getPropertyValue("interfaceOutEncoding"));

		try {
			// A missing or non-numeric interfaceMaxentitys falls back to 10. For example, "abc" or
			// null makes parseInt throw NumberFormatException, which leads to 10.
			service.setMaxEntitys(Integer.parseInt(parser
					.getPropertyValue("interfaceMaxentitys")));
		} catch (NumberFormatException e) {
			service.setMaxEntitys(10);
		}
		
		service.setServicedisPlayname(parser.getPropertyValue("interfaceName"));
		// 根据初始化信息，初始化区域变量
		AbstractCfg cfg = new ItAreaCfg();
		// Area variables are derived from the inits set above, so setInits must come first.
		Map areaInits = cfg.config(service.getInits());
		service.setAreaInits(areaInits);
		
		// The executor is linked back to the service last, after every setting is in place, and
		// takes its encoding from the service.
		service.getExcuter().setAs(service);
		service.getExcuter().getInterfaceType().setExCoding(service.getLoacalEncoding());
		return service;
	}
	
	public static AppConfig parserAppCfgByParser(AppConfigParser parser) throws PosonException {
		AppConfig appCfg = new AppConfig();
		// 获取全部区域实现类配置
		ImpConfig[] icc = parser.parserImpConfig();
		ConfigAllFormDb.log.info("FrameTbAppAreaImp icc = " + icc);
		if (icc != null) {
			ConfigAllFormDb.log.info("FrameTbAppAreaImp icc.length = " + icc.length);
			// The map is keyed by area code, so if two configs share a code the later one wins.
			// When icc is null, allImps is left unset.
			Map iccm = new HashMap<String, ImpConfig>(icc.length);
			for (int i = 0; i < icc.length; i++) {
				ConfigAllFormDb.log.info("FrameTbAppAreaImp icc.areacode = " + icc[i].getAreaCode());
				iccm.put(icc[i].getAreaCode(), icc[i]);
			}
			appCfg.setAllImps(new CfgMap(iccm));
		}
		// 设置appKey
		appCfg.setAppKey(parser.parserAppKey());
		// 设置输入输出
		ParaMeterBean dparas = parser.parserParaClass();
		// parserParaClass must return a non-null bean, since its in and out are read directly.
		appCfg.setIn(dparas.getIn());
		appCfg.setOut(dparas.getOut());
		com.telsanex.common.frame.plugins.handler.app.AbstractHandler[] hs = parser.parserHandler();
		boolean isControl = false;
		if (hs != null) {
			for (int i = 0; i < hs.length; i++) {
				appCfg.addHandler(hs[i]);
				if (hs[i] instanceof MaxHandlerControl) {
					isControl = true;
				}
			}
		}
		if (!isControl) {
			// When no MaxHandlerControl was configured, a default one is added with empty
			// parameters, code "-10000", and the app display name followed by a busy notice as its
			// content.
			MaxHandlerControl handler = new MaxHandlerControl();
			handler.setParas(new CfgMap(new HashMap()));
			handler.setCode("-10000");
			handler.setContent(parser.parserAppdisplayName() + " 繁忙");
			appCfg.addHandler(handler);
		}
		appCfg.setHandlers(hs == null ? null : Arrays.asList(hs));
		
		com.telsanex.common.frame.plugins.event.app.Event[] es = parser.parserEvent();
		boolean appControl = false;
		if (es != null) {
			for (int i = 0; i < es.length; i++) {
				appCfg.addEvent(es[i]);
				if (es[i] instanceof AppCountEvent) {
					appControl = true;
				}
			}
		}
		// 强制事件
		if (!appControl){
			// An AppCountEvent is added only when none was configured.
			appCfg.addEvent(new AppCountEvent());
		}
		
		appCfg.setDefaultImpClass(parser.parserDefaultClass());
		
		appCfg.setName(parser.parserAppdisplayName());
		// The in and out display names are copied from the app name, so setName must run before
		// these two lines.
		appCfg.getIn().setNamedisplay(appCfg.getName());
		appCfg.getOut().setNamedisplay(appCfg.getName());
		return appCfg;
	}
	
	public String TestConfig(String docin) {

		XMLConfiguration doc = new XMLConfiguration();
		Reader inReader = new StringReader(docin);
		try {
			// 禁止解析外部实体
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			// The entity-restricted builder is installed before load, so the string is parsed with
			// those features.
			doc.setDocumentBuilder(factory.newDocumentBuilder());
			doc.load(inReader);
			
			// The root's ServiceKey attribute picks which cached service handles the document.
			String serviceName = DefaultConfigurationNodeHandler.valueAttribute(doc.getRoot() , "ServiceKey");
			DefaultService service = (DefaultService) ConfigCache.getServices(serviceName);
			// The result is printed and returned. Any exception is printed instead, and the method
			// then returns "error".
			String str = service.execute(doc);
			System.out.println(str);

			return str;
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error";
	}

	public static void main(String[] args) {
	}
}
