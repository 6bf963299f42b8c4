/*
 * Turns maps, exceptions and dynamic beans into text for log messages. logMapKey and logMap print
 * one line per map entry, and the two error methods print a message followed by one stack frame
 * per line. log and logWithNoNumberStart walk a bean's dynamic properties and append XML-like
 * nodes to a StringBuffer the caller supplies. Simple properties become leaf nodes, one per string
 * value, and nested properties become wrapper nodes that recurse into each child bean.
 */
package com.telsanex.common.log;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringEscapeUtils;

/**
 * 日志帮助类，主要记录handler的消息，
 */
public abstract class LoggerHelper {
	
	/**
	 *按key取出map中对应对象的同名属性值，每条记录后面加个回车 
	 */
	public static String logMapKey(Map map) {
		StringBuffer sb = new StringBuffer();
		if (map == null) {
			sb.append("null map");
			return sb.toString();
		}
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			Object key = it.next();
			Object value = null;
			try {
				// For each key, the property named by that key is read from the object stored
				// under that key. Key "name" mapped to a bean whose getName() returns "a" prints
				// value=a.
				value = PropertyUtils.getProperty(map.get(key), (String) key);
			} catch (Throwable e) {
				// Any Throwable is caught here, including a ClassCastException from a non-String
				// key, so one bad entry is printed as error text and the loop goes on.
				value = "\n" + logError(e) + "\n";
			}
			sb.append("     key=" + String.valueOf(key) + ",value=" + value)
					.append("\n");
		}
		return sb.toString();
	}

	/**
	 *将异常类变成字串 
	 */
	public static String logError(Throwable e) {
		StringBuffer sb = new StringBuffer();
		if (e == null) {
			sb.append("null Exception");
			return sb.toString();
		}
		// A null message is printed as "null", followed by one line per stack frame.
		sb.append(e.getMessage()).append("\n");
		StackTraceElement[] es = e.getStackTrace();
		for (int i = 0; i < es.length; i++) {
			sb.append(es[i]).append("\n");
		}
		return sb.toString();
	}

	/**
	 *将异常类变成字串 
	 */
	public static String logErrorPosonException(PosonException e) {
		StringBuffer sb = new StringBuffer();
		if (e == null) {
			sb.append("null PosonException");
			return sb.toString();
		}
		sb.append("\n ").append(
				"[code=" + e.getErrorCode()).append(
				"],[errormsg=" + e.getErrorMessage())
				.append("]\n");
		StackTraceElement[] es = e.getStackTrace();
		// When there is a cause, its frames replace the exception's own frames, so the trace
		// points to where the wrapped failure began. The code and message still come from the
		// outer exception.
		if (e.getCause() != null) {
			es = e.getCause().getStackTrace();
		}
		for (int i = 0; i < es.length; i++) {
			sb.append(es[i]).append("\n");
		}
		return sb.toString();
	}

	/**
	 * 递归输出模型的值
	 * 
	 * @param sb
	 *            传入所要记录的string对象
	 * @param bean
	 *            所传入的bean
	 */
	public static void log(StringBuffer sb, DynaBean bean) {

		// Each property is either a BasicHandler or is cast to NoBasicProperty below, so the
		// bean's class must return only these two kinds.
		DynaClass dc = (DynaClass) bean.getDynaClass();
		AbstractDynaClassProperty[] aps = (AbstractDynaClassProperty[]) dc
				.getDynaProperties();
		if (aps != null) {
			for (int i = 0; i < aps.length; i++) {
				if (aps[i] instanceof BasicHandler) {
					BasicHandler bh = (BasicHandler) aps[i];
					String[] vals = (String[]) null;
					try {
						vals = bh.getStringValues(bean);
					} catch (PosonException e) {
						// A failed read is written as the node content instead of stopping the
						// walk.
						vals = new String[] { e.getMessage() };
					}
					if (vals == null || vals.length <= 0) {
						continue;
					}
					// One node is written per value, so values ["a","b"] give two sibling nodes
					// with the same name and alias. The values are appended unescaped.
					for (int s = 0; s < vals.length; s++) {
						WriteUtil.appendNodeStart(sb, bh.getName(),
								new String[][] { { "alias", bh.getAlias() } });
						sb.append(vals[s]);
						WriteUtil.appendNodeEnd(sb, bh.getName());
					}
				} else {
					NoBasicProperty bh = (NoBasicProperty) aps[i];
					DynaBean[] vals = (DynaBean[]) null;
					try {
						vals = bh.getDynaBeanValues(bean);
						if (vals == null || vals.length <= 0) {
							// A nested property with no child beans writes nothing at all.
							continue;
						}
						for (int s = 0; s < vals.length; s++) {
							WriteUtil.appendNodeStart(sb, bh.getName(),
									new String[][] { { "alias",
											bh.getAlias() } });
							log(sb, vals[s]);
							WriteUtil.appendNodeEnd(sb, bh.getName());
						}
					} catch (PosonException e) {
					}
				}
			}
		}
	}

	/**
	 *和log逻辑相同，这里输出带一个FRM__前缀的节点，并对值做xml转义 
	 */
	public static void logWithNoNumberStart(StringBuffer sb, DynaBean bean) {

		DynaClass dc = (DynaClass) bean.getDynaClass();
		AbstractDynaClassProperty[] aps = (AbstractDynaClassProperty[]) dc
				.getDynaProperties();
		if (aps != null) {
			for (int i = 0; i < aps.length; i++) {
				if (aps[i] instanceof BasicHandler) {
					BasicHandler bh = (BasicHandler) aps[i];
					String[] vals = (String[]) null;
					try {
						vals = bh.getStringValues(bean);
					} catch (PosonException e) {
						vals = new String[] { e.getMessage() };
					}
					if (vals == null || vals.length <= 0) {
						continue;
					}
					for (int s = 0; s < vals.length; s++) {
						// Node names get the FRM__ prefix, so a property "qty" becomes <FRM__qty
						// alias=...>.
						WriteUtil.appendNodeStart(sb, "FRM__" + bh.getName(),
								new String[][] { { "alias", bh.getAlias() } });
						// A null value becomes empty content, and other values are XML-escaped, so
						// "a<b" is written as "a&lt;b".
						sb.append(vals[s] == null ? "" : StringEscapeUtils
								.escapeXml(vals[s]));
						WriteUtil.appendNodeEnd(sb, "FRM__" + bh.getName());
					}
				} else {
					NoBasicProperty bh = (NoBasicProperty) aps[i];
					DynaBean[] vals = (DynaBean[]) null;
					try {
						vals = bh.getDynaBeanValues(bean);
						if (vals == null || vals.length <= 0) {
							continue;
						}
						for (int s = 0; s < vals.length; s++) {
							WriteUtil.appendNodeStart(sb, "FRM__"
									+ bh.getName(), new String[][] { { "alias",
									bh.getAlias() } });
							logWithNoNumberStart(sb, vals[s]);
							WriteUtil.appendNodeEnd(sb, "FRM__" + bh.getName());
						}
					} catch (PosonException e) {
					}
				}
			}
		}
	}
	/**
	 * 用于不需要动态模型类的情况
	 * 
	 * @param map
	 *            需要记录日志的map
	 * @return 每行一对值的字符串
	 */
	public static String logMap(Map map) {
		StringBuffer sb = new StringBuffer();
		if (map == null) {
			sb.append("null map");
			return sb.toString();
		}
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			Object key = it.next();
			// String concatenation turns a null value into "null". Lines appear in the order the
			// map iterates its keys.
			sb.append("     key=" + String.valueOf(key) + ",value="
					+ map.get(key)).append("\n");
		}
		return sb.toString();
	}

}
