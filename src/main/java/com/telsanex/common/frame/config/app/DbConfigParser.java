package com.telsanex.common.frame.config.app;

import com.telsanex.classLoader.HotClassLoader;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.plugins.event.app.AbstractEvent;
import com.telsanex.common.frame.plugins.event.app.Event;
import com.telsanex.common.frame.plugins.handler.app.AbstractHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.frame.util.CommonConfigHelper;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;
import com.telsanex.right.am.entity.FrameTbAppEvent;
import com.telsanex.right.am.entity.FrameTbAppEventPara;
import com.telsanex.right.am.entity.FrameTbAppHandler;
import com.telsanex.right.am.entity.FrameTbAppHandlerparas;
import com.telsanex.right.am.entity.FrameTbAppImpPara;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * The raw List and Map values returned by the HQL queries are cast element by element below.
 */
@SuppressWarnings("unchecked")
public class DbConfigParser implements AppConfigParser {

	/**
	 * Bound as the FunctionId filter in every query.
	 */
	protected Integer functionId;

	public FrameTbFpFunctionInfo getFtfinfo() {
		return ftfinfo;
	}

	public void setFtfinfo(FrameTbFpFunctionInfo ftfinfo) {
		this.ftfinfo = ftfinfo;
	}

	protected FrameTbFpFunctionInfo ftfinfo;
	/**
	 * Stays null unless hot deploy is enabled. It is passed as is to ReflectUtilPoson.findClass.
	 */
	protected HotClassLoader hc;

	public DbConfigParser(Integer functionId) {
		this.functionId = functionId;
		Session se = SessionFactory.currentSession();
		// Session.load may return an uninitialized proxy. init forces it through
		// Hibernate.initialize, so a missing row surfaces there as a Hibernate exception.
		ftfinfo = (FrameTbFpFunctionInfo) se.load(FrameTbFpFunctionInfo.class, functionId);
		// 初始化数据
		init();
	}

	public DbConfigParser(FrameTbFpFunctionInfo ftfinfo) {
		// ftfinfo must be non-null, because its id is read immediately.
		this.functionId = ftfinfo.getId();
		this.ftfinfo = ftfinfo;
		// 初始化数据
		init();
	}

	private void init() throws HibernateException {
		Hibernate.initialize(ftfinfo);
		// Only "Y" after trimming, compared case-sensitively, enables hot deploy. A null value or
		// any other value leaves hc null.
		if (ftfinfo.getHotDeploy() != null && ftfinfo.getHotDeploy().trim().equals("Y")) {
			// 实现热部署的功能
			String classes = ftfinfo.getHotClasses();
			// The thread's context loader is preferred as parent; this class's loader is used when
			// the thread has none.
			ClassLoader parent = Thread.currentThread().getContextClassLoader();
			if (parent == null) {
				parent = this.getClass().getClassLoader();
			}

			if (!StringUtil.isEmpty(classes)) {
				// Newlines are removed before splitting on commas. Example: "a.B,\nc.D" becomes
				// "a.B,c.D", which splits to ["a.B","c.D"]. Other whitespace inside the list is
				// kept.
				classes = classes.trim().replaceAll("\n", "").replaceAll("\t\n", "").replaceAll("\n\t", "");
				hc = new HotClassLoader(parent, classes.split(","));
			} else {
				// An empty loader is still created, so later addNeed calls have a target.
				hc = new HotClassLoader(parent, new ArrayList());
			}
		}
	}

	/**
	 * 解析配置，获得这个app的Key（AppKey）
	 */
	public String parserAppKey() throws PosonException {
		if (ftfinfo == null)
			return null;
		return ftfinfo.getAppKey();
	}

	public String parserAppdisplayName() throws PosonException {
		if (ftfinfo == null)
			return null;
		return this.ftfinfo.getFunctionName();
	}

	/**
	 * 解析配置文件，返回Event的定义信息
	 */
	public Event[] parserEvent() throws PosonException {
		CommonService cs = new CommonService();
		try {
			// Only rows with states "SOA" for this function are read. Array order follows the
			// order the query returns them in.
			List rs = cs.getHibernateTemplate().find("from FrameTbAppEvent where states=? and FunctionId=?",
					new Object[] { "SOA",functionId });
			// Returns null, not an empty array, when no rows match.
			if (rs == null || rs.size() == 0) {
				return null;
			} else {
				AbstractEvent[] es = new AbstractEvent[rs.size()];
				for (int i = 0; i < es.length; i++) {
					FrameTbAppEvent ei = (FrameTbAppEvent) rs.get(i);
					// Instantiated by the class name stored in the row, without going through hc.
					Object o = ReflectUtilPoson.newInstance(ei.getEventClass());
					if (!(o instanceof AbstractEvent)) {
						throw new ConfigException("10100017",
								"定义的app event类类型错误 ,没有继承 AbstractEvent 类", null);
					}
					es[i] = (AbstractEvent) o;
					// 只有为N的时候才不忽略错误
					es[i].setIgnoreException(!"N".equalsIgnoreCase(ei.getIgnoreExceptions()));
					List rs1 = cs.getHibernateTemplate().find("from FrameTbAppEventPara where appEventId =?",
							new Object[] { ei.getId() });
					// An event with no parameter rows keeps whatever paras it was constructed
					// with. A handler in the same case gets an empty map instead.
					if (rs1 != null && rs1.size() > 0) {
						Map paras = new HashMap(rs1.size());
						for (int j = 0; j < rs1.size(); j++) {
							FrameTbAppEventPara para = (FrameTbAppEventPara) rs1.get(j);
							paras.put(para.getParaCode(), para.getParaValue());
						}
						es[i].setParas(paras);
					}
				}
				return es;
			}
		} catch (ConfigException e) {
			// Type errors propagate to the caller. Any other failure, including a failed
			// instantiation, is printed and the whole result becomes null.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析配置文件，返回App Handler的定义信息
	 */
	public AbstractHandler[] parserHandler() throws PosonException {
		CommonService cs = new CommonService();
		try {
			// For handlers, the state column is state1 rather than states.
			List rs = cs.getHibernateTemplate().find("from FrameTbAppHandler where state1=? and FunctionId=?",
					new Object[] { "SOA",functionId });
			if (rs == null || rs.size() == 0) {
				return null;
			} else {
				AbstractHandler[] handlers = new AbstractHandler[rs.size()];
				for (int i = 0; i < handlers.length; i++) {
					FrameTbAppHandler ei = (FrameTbAppHandler) rs.get(i);
					Object o = ReflectUtilPoson.newInstance(ei.getHanderImp());
					if (!(o instanceof AbstractHandler)) {
						throw new ConfigException("10100019",
								"定义的app handler类类型错误 ,没有继承 AbstractHandler 类", null);
					}
					handlers[i] = (AbstractHandler) o;
					List rs1 = cs.getHibernateTemplate().find("from FrameTbAppHandlerparas where handerId =?",
							new Object[] { ei.getId() });
					if (rs1 != null && rs1.size() > 0) {
						Map paras = new HashMap(rs1.size());
						for (int j = 0; j < rs1.size(); j++) {
							FrameTbAppHandlerparas para = (FrameTbAppHandlerparas) rs1.get(j);
							paras.put(para.getParaCode(), para.getParaValue());
						}
						handlers[i].setParas(paras);
					} else {
						handlers[i].setParas(new HashMap(0));
					}
				}
				return handlers;
			}
		} catch (ConfigException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析配置文件， 返回ImpConfig的数组
	 */
	public ImpConfig[] parserImpConfig() throws PosonException {
		CommonService cs = new CommonService();
		try {
			List rs = cs.getHibernateTemplate().find("from FrameTbAppAreaImp where states=? and FunctionId=?",
					new Object[] { "SOA" ,functionId });
			ConfigAllFormDb.log.info("FrameTbAppAreaImp size = " + rs.size()+",FunctionId="+this.functionId);
			if (rs == null || rs.size() == 0) {
				return null;
			} else {
				ImpConfig[] imps = new ImpConfig[rs.size()];
				ConfigAllFormDb.log.info("FrameTbAppAreaImp size1 = " + imps.length+",FunctionId="+this.functionId);
				for (int i = 0; i < imps.length; i++) {
					FrameTbAppAreaImp ei = (FrameTbAppAreaImp) rs.get(i);
					Class o = null;
					try {
						// A blank class name, or any lookup failure that is swallowed below,
						// leaves o null. The ImpConfig is still created with a null class.
						if (!StringUtil.isEmpty(ei.getImpClass())) {
							if (hc != null) {
								// addNeed runs before findClass is given hc, in the same order as
								// in parserDefaultClass.
								hc.addNeed(ei.getImpClass());
							}
							o = ReflectUtilPoson.findClass(ei.getImpClass(), hc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A null class passes this check; only a resolved class that does not extend
					// BaseImp is rejected.
					if (o != null && !ReflectUtilPoson.isSuperClass(o, BaseImp.class)) {
						throw new ConfigException("10100019",
								"定义的app imp类类型错误 ,没有继承 BaseImp 类", null);
					}
					imps[i] = new ImpConfig();
					imps[i].setAppImpClass(o);
					imps[i].setAreaImp(ei);
					// maxEntity keeps ImpConfig's own value when the column is null.
					Integer max = ei.getAppimpMaxentities();
					if (max != null)
						imps[i].setMaxEntity(max);
					imps[i].setAreaCode(ei.getAreaCode());
					List rs1 = cs.getHibernateTemplate().find("from FrameTbAppImpPara where ImpId =?",
							new Object[] { ei.getId() });
					if (rs1 != null && rs1.size() > 0) {
						Map paras = new HashMap(rs1.size());
						for (int j = 0; j < rs1.size(); j++) {
							FrameTbAppImpPara para = (FrameTbAppImpPara) rs1.get(j);
							paras.put(para.getParaCode(), para.getParaValue());
						}
						imps[i].setInits(paras);
					} else {
						// An imp with no parameter rows gets an empty map rather than null.
						imps[i].setInits(new HashMap(0));
					}
				}
				return imps;
			}
		} catch (ConfigException e) {
			throw e;
		} catch (Exception e) {
			// Non-type failures are logged at info level and yield null.
			ConfigAllFormDb.log.info("", e);
			return null;
		}
	}

	/**
	 * 解析配置文件，获得imp的参数配置
	 */
	public ParaMeterBean parserParaClass() throws PosonException {
		// This method has no catch, so any exception from resolving or parsing the XML reaches the
		// caller.
		String xmlFileName = NameSpaceDefine.getAbsolutlyFileName(this.ftfinfo.getParaXmlPath());
		ParaMeterBean pmb = CommonConfigHelper.parserXmlconfig(xmlFileName);
		// The parsed in and out classes are passed to CommonStaticValue, and its results replace
		// them.
		pmb.setIn(CommonStaticValue.createNewAppInClass(pmb.getIn()));
		pmb.setOut(CommonStaticValue.createNewAppOutClass(pmb.getOut()));
		return pmb;
	}

	/**
	 * 返回默认imp类，必须继承BaseImp
	 */
	public Class parserDefaultClass() throws PosonException {
		if (hc != null) {
			hc.addNeed(ftfinfo.getDefaultImp());
		}
		Class o = ReflectUtilPoson.findClass(ftfinfo.getDefaultImp(), hc);
		// Returns the class only when it extends BaseImp; otherwise it throws ConfigException
		// 10100019, the same code used for handler and imp type errors.
		if (ReflectUtilPoson.isSuperClass(o, BaseImp.class)) {
			return o;
		}
		throw new ConfigException("10100019",
				"定义的默认app imp类类型错误 ,没有继承 BaseImp 类", null);
	}

	public static void main(String[] args) {
	}
}
