/*
 * Looks up and stores interface call results in a cache, keyed by service name, area code and
 * request values picked by configured xpaths. Before a call, doHandler builds the key and returns
 * the cached bean, or null on a miss. After the call, doAfterIntfHandler rebuilds the same key and
 * stores the output only when getIsCache approves it. Approval comes from the handler parameters
 * iscache.eq, iscache.has and iscache.regex, each of which can be negated with ".not". Their
 * values may carry {name±minutes:pattern} date tags, which calString expands. All settings come
 * from getParas(), and cache.type is passed to CacheClient as the cache type.
 */
package com.telsanex.common.frame.plugins.handler.it;

import com.eshore.ecss.cache.CacheClient;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.it.CacheUtil;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class CacheHandler extends AbstractHandler {
	/**
	 * Condition paths that start with "in/" read from the request and those with "out/" read from
	 * the response; paths with neither prefix also read from the response.
	 */
	String input="in/";
	String output="out/";
	/**
	 * Response paths are resolved under this fixed node, while request paths use the empty prefix
	 * and so start at the request root.
	 */
	private static final String FRAME_PREX_OUT = "AppOutSet/";
	private static final String FRAME_PREX_IN = "";
	private static final Logger log = Logger.getLogger(CacheHandler.class);

	// 缓存KEY前缀：intf_服务名_区号_
	private String getPrefix(AbstractService as){
		// Service "qry" in area "020" gives "intf_qry_020_"; the xpath values are appended after
		// it by CacheUtil.
		return "intf_"+as.getServiceName()+"_"+as.getCAreaCode()+"_";
	}
	public DynaBeanPoson doHandler(AbstractService as, DynaBean in) throws PosonException {
		// Passes no event entity, so no isCache entry is logged.
		return doHandler(as, in, null);
	}

	@Override
	public DynaBeanPoson doHandler(AbstractService as, DynaBean in,EventEntity ee) throws PosonException {

		String cacheType=(String)this.getParas().get("cache.type");
		// Without cache.type the method returns null, just as it does on a miss.
		if (cacheType==null){//缓存类型
			log.error(as.getServiceName() + " 接口没有配置CacheHandler的cache.type参数，接口不使用缓存!");
			return null;
		}
		// The key must be built exactly as in doAfterIntfHandler so that a stored result is found
		// again; a null key skips the lookup and returns null.
		String key = CacheUtil.getCacheKey(getPrefix(as),in, getCacheXpath());
		DynaBeanPoson cacheDynaBan = null;
		if (key != null){//缓存KEY存在
			cacheDynaBan =(DynaBeanPoson) CacheClient.get(cacheType, key);
			if (ee != null) {
				// Records a hit as Y and a miss as N in the event log.
				ee.getEventLogs().put("isCache", cacheDynaBan != null ? "Y" : "N");
			}
			if (log.isDebugEnabled()) {
				// Logs where the Xerces factory class was loaded from; if the class is absent,
				// only a stack trace is printed.
				String cn = "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl";
				try {
					Class xercesImplClass = Class.forName(cn);
					log.debug(cn + ":"
							+ xercesImplClass.getProtectionDomain()
									.getCodeSource().getLocation());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				log.debug("调用参数：" + in);
			}
			if (log.isInfoEnabled()){
				log.info("获取 " + as.getServiceName() + " 接口的缓存(KEY："+key+"),缓存"+ (cacheDynaBan == null ? "不存在" : "存在"));
			}
		}
		
		return cacheDynaBan;
	}
	/**
	 * 接口调用后，满足缓存条件时把调用结果保存到缓存
	 * 
	 * @param as
	 * @param in
	 * @param out
	 * @param ee
	 * @throws PosonException 
	 */
	@Override
	public void doAfterIntfHandler(AbstractService as, DynaBean in, DynaBean out, EventEntity ee) throws PosonException {
		String cacheType=(String)this.getParas().get("cache.type");
		// The key is rebuilt from the same request as the lookup, so a later call with equal key
		// values hits this entry.
		String key = CacheUtil.getCacheKey(getPrefix(as),in, getCacheXpath());
		// When no iscache.* parameter is configured, getIsCache returns true and any output with a
		// non-null key is stored.
		if (getIsCache(in, (DynaBean) out) && key != null) {
			boolean b = CacheClient.put(cacheType, key, out);
			if (log.isInfoEnabled()){
				log.info(as.getServiceName() + " 接口把的缓存KEY：" + key + ",保存结果："
						+ b);
			}
		} else {
			if (log.isInfoEnabled()){
				log.info(as.getServiceName() + " 接口把的缓存KEY：" + key
						+ ",返回不符合缓存条件，不缓存");
			}
		}
		return;
	}

	

	/**
	 * 判断接口调用结果是否缓存，调用结果中节点是否满足等式
	 * 
	 * @param value 配置的等式
	 * @param in 调用接口的 报文对像
	 * @param out 调用接口后返回结果
	 * @return
	 */
	private boolean eq(String value, DynaBean in, DynaBean out) {
		boolean eq = false;
		// Splitting tries ">=" and "<=" before the single-character operators, so "out/a/b>=10"
		// yields ["out/a/b", "10"].
		String[] splits = value.replace("\\s", "").split(">=|<=|>|<|=");
		if (log.isDebugEnabled()) {
			log.debug("判断接口调用结果是否缓存，调用结果中节点是否满足等式: " + value);
		}
		DynaBean db = out;
		String prex = FRAME_PREX_OUT;// 写死的节点
		String realPath = splits[0];
		if (splits[0].startsWith(input)){
			prex=FRAME_PREX_IN;
			db=in;
			realPath = realPath.substring(input.length());
		}else if (splits[0].startsWith(output)){
			realPath = realPath.substring(output.length());
		}
		int start = 0;
		int end = 0;
		int startIndex = 0;
		int endIndex = 0;
		if ((startIndex = realPath.indexOf("(")) != -1 && (endIndex = realPath.indexOf(")")) != -1){
			if (end >= start){
				String str = realPath.substring(startIndex + 1, endIndex);
				String[] split = str.split(",");
				if (split.length >= 1) {
					try {
						start = Integer.parseInt(split[0]);
					} catch (Exception e) {
					}

				}
				if (split.length >= 2) {
					try {
						end = Integer.parseInt(split[1]);
					} catch (Exception e) {
					}
				}
			}
			realPath = realPath.substring(0, startIndex);
		}
		String inftValue = CacheUtil.getValue(db, (prex + realPath).split("/"), 0);// 获取接口调用结果节点内容
		// The cut applies only when end > start and the value is long enough: with "(0,8)",
		// "20120505123000" becomes "20120505". Otherwise the whole value is compared.
		if (inftValue!=null && inftValue.length() >= end && end > start){
			inftValue = inftValue.substring(start, end);
		}
		if (log.isInfoEnabled()) {
			log.info("接口调用结果节点路径(" + prex + splits[0] + " )的值为：" + inftValue);
		}
		// An "=" right after the path means exact string equality, and a null node value never
		// equals the literal.
		if (value.startsWith(splits[0] + "=")) {
			if (splits.length == 2 && !splits[1].equals(inftValue)) {
				return false;
			} else if (splits.length == 2 && splits[1].equals(inftValue)) {
				eq = true;
			}
		} else if (inftValue != null) {
			// When both sides are all digits they are compared as longs, so 9 < 10. Otherwise
			// compareTo orders them as text, where "9" > "10". The operator is taken from the raw
			// value, with >= and <= checked before > and <.
			if (splits.length == 2 && inftValue.toString().matches("\\d+")
					&& splits[1].matches("\\d+")) {
				long inftLong = Long.valueOf(inftValue.toString());
				long splitLong = Long.valueOf(splits[1]);
				if (value.indexOf(">=") != -1) {
					eq = inftLong >= splitLong;
				} else if (value.indexOf("<=") != -1) {
					eq = inftLong <= splitLong;
				} else if (value.indexOf(">") != -1) {
					eq = inftLong > splitLong;
				} else if (value.indexOf("<") != -1) {
					eq = inftLong < splitLong;
				}
			} else if (splits.length == 2) {
				int result = inftValue.compareTo(splits[1]);
				if (value.indexOf(">=") != -1) {
					eq = result >= 0;
				} else if (value.indexOf("<=") != -1) {
					eq = result <= 0;
				} else if (value.indexOf(">") != -1) {
					eq = result > 0;
				} else if (value.indexOf("<") != -1) {
					eq = result < 0;
				}
			}
		}
		return eq;
	}

	/**
	 * 判断接口调用结果是否缓存，调用结果中节点是否存在
	 * 
	 * @param value
	 * @param in 调用接口的 报文对像
	 * @param out
	 * @return
	 */
	private boolean has(String value, DynaBean in, DynaBean out) {
		// The comma-separated paths are tried in turn, and the first one that exists makes the
		// result true, so the check passes if any path exists.
		String[] splits = value.split(",");
		boolean has = false;
		for (int i = 0; i < splits.length; i++) {
			DynaBean db = out;
			String prex = FRAME_PREX_OUT;
			String realPath = splits[i];
			if (realPath.startsWith(input)){
				prex=FRAME_PREX_IN;
				db=in;
				realPath = realPath.substring(input.length());
			}else if (realPath.startsWith(output)){
				realPath = realPath.substring(output.length());
			}
			String path = prex + realPath;
			// The path is split on "/" and walked from segment 0.
			if (CacheUtil.hasBean(db, path.split("/"), 0)) {
				if (log.isDebugEnabled()) {
					log.debug("接口调用结果包括节点: " + value);
				}
				has = true;
				break;
			} else {
				if (log.isDebugEnabled()) {
					log.debug("接口调用结果不包括节点: " + path);
				}
				has = false;
			}
		}
		return has;
	}

	/**
	 * 判断接口调用结果是否缓存，接口调用结果是否满足正则表达式
	 * 
	 * @param value 匹配内容
	 * @param in 接口调用参数
	 * @param out 接口调用结果
	 * @return
	 */
	private boolean regex(String value, DynaBean in, DynaBean out) {
		DynaBean db = out;
		// The "in/" prefix switches the test to the request bean; a null out still gives false.
		if (value.startsWith(input)){
			db=in;
			value = value.substring(input.length());
		}else if (value.startsWith(output)){
			value = value.substring(output.length());
		}
		boolean regex = false;
		if (out != null) {
			// The bean text, with line breaks removed, must match the whole pattern, so a
			// substring search needs ".*" on both sides.
			if (!db.toString().replace("\n", "").replace("\r", "").matches(value)) {

				if (log.isInfoEnabled()) {
					log.info("接口调用结果不包括字符串 :" + value);
				}
				regex = false;
			} else {
				if (log.isInfoEnabled()) {
					log.info("接口调用结果包括字符串 :" + value);
				}
				regex = true;
			}
		}
		return regex;
	}

	/**
	 * 判断接口调用结果是否缓存，支持等于、包括(节点是否存在)和正则三种关系
	 * 
	 * @param in 接口调用参数
	 * @param out 接口调用结果
	 * @return
	 */
	private boolean getIsCache(DynaBean in, DynaBean out) {
		// Every iscache.* parameter must pass. A ".not" key inverts its condition, so
		// iscache.has.not=out/err fails when that node exists. The first failure breaks the loop,
		// so iteration order does not change the outcome.
		String eq = "iscache.eq";
		String has = "iscache.has";
		String regex = "iscache.regex";
		String not = ".not";
		boolean isHasIscacheXpath = false;// 是否有配置缓存条件
		boolean isCache = false;
		try {
			Map map = this.getParas();// 获取 handler 的参数
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (value != null && key != null && key.startsWith(eq)) {// 实体配置node:
																			// iscache.eq=
					value = calString(value);
					isHasIscacheXpath = true;
					boolean isnot = key.indexOf(not) != -1;
					boolean result = eq(value, in, out);
					if (!isnot && !result) {
						isCache = false;
						break;
					} else if (isnot && result) {
						isCache = false;
						break;
					} else {
						isCache = true;
					}
				} else if (value != null && key != null
						&& key.startsWith(has)) {// 实体配置node:
													// iscache.has=
					value = calString(value);
					isHasIscacheXpath = true;
					boolean isnot = key.indexOf(not) != -1;
					boolean result = has(value, in, out);
					if (!isnot && !result) {
						isCache = false;
						break;
					} else if (isnot && result) {
						isCache = false;
						break;
					} else {
						isCache = true;
					}
				} else if (value != null && key != null
						&& key.startsWith(regex)) {// 实体配置node:
													// iscache.regex=
					value = calString(value);
					isHasIscacheXpath = true;
					boolean isnot = key.indexOf(not) != -1;
					boolean result = regex(value, in, out);
					if (!isnot && !result) {
						isCache = false;
						break;
					} else if (isnot && result) {
						isCache = false;
						break;
					} else {
						isCache = true;
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
		// If no iscache.* parameter matched, isHasIscacheXpath stays false and the result is true.
		if (isHasIscacheXpath && !isCache) {
			return false;
		}
		return true;
	}

	/**
	 * 获取接口的缓存Key xpath 路径，按配置序号排序
	 * 
	 * @return
	 */
	private String[] getCacheXpath() {
		// Parameters named cacheKey.xpath.N are sorted by the number N, so suffixes 2, 1 and 10
		// give the order 1, 2, 10. A non-numeric suffix maps to Integer.MAX_VALUE, so several such
		// entries collide and only one is kept.
		String xpath = "cacheKey.xpath.";
		Map map = this.getParas();// 获取 handler 的参数
		Map treeMap = new TreeMap();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			if (key != null && key.startsWith(xpath)) {
				int index = Integer.MAX_VALUE;
				try {
					index = Integer.parseInt(key.substring(xpath.length()));
				} catch (Exception e) {
				}
				treeMap.put(index, value);
			}
		}
		if (treeMap.values() == null) {
			return null;
		}
		// With no xpath parameters, this returns an empty array.
		return (String[]) treeMap.values().toArray(new String[] {});
	}

	// 格式 {date-3600:yyyyMMddHHmmss}
	public String calString(String msg) {
		// Each {expr:pattern} tag is replaced by the current time formatted with pattern through
		// DateUtil. Tags without a colon, or with an empty pattern, stay unchanged.
		String datePrefix = "date:";
		String cal = "\\+|\\-";
		String result = msg;
		if (result != null) {
			List<String> tags = getTag(msg, "{", "}");
			for (int i = 0; i < tags.size(); i++) {
				String tag = tags.get(i);
				int index = -1;
				if (tag != null && (index = tag.indexOf(":")) != -1
						&& !tag.endsWith(":")) {
					String tagVal = tag.substring(0, index);
					String[] tagVals = tagVal.split(cal);
					String tagPattern = tag.substring(index + 1);
					Calendar c = Calendar.getInstance();
					// Only the form name±N is shifted, with N in minutes. For example,
					// {date-60:yyyyMMddHH} at 10:30 formats 09:30. {date:yyyyMMdd} uses the
					// current time unshifted.
					if (tagVals.length == 2 && tagVals[1].matches("\\d*")) { // 只支持分钟的加减
						long time = Long.valueOf(tagVals[1]) * 1000 * 60;
						if (tagVal.indexOf("+") != -1) {
							c.setTimeInMillis(new Date().getTime() + time);
						} else {
							c.setTimeInMillis(new Date().getTime() - time);
						}
					}
					try {
						result = result.replace("{" + tag + "}",
								DateUtil.convertDateToString(c.getTime(),
										tagPattern));
					} catch (Exception e) {
						// If formatting fails, the tag stays in the result and only a stack trace
						// is printed.
						e.printStackTrace();
					}
				}
			}
		}
		if (log.isInfoEnabled()) {
			log.info("格式 化配置参数,把参数 " + msg + " 变成 " + result);
		}

		return result;
	}

	/**
	 * Collects the text between each start marker and the next end marker, without nesting. For
	 * example, "{a}x{b}" gives [a, b]. A start marker with no end after it is skipped.
	 */
	private List<String> getTag(String msg, String start, String end) {
		List<String> list = new ArrayList<String>();
		int index = -1;
		while ((index = msg.indexOf(start, index)) != -1) {
			int endIndex = -1;
			if ((endIndex = msg.indexOf(end, index + start.length())) != -1) {
				list.add(msg.substring(index + start.length(), endIndex));
				index = endIndex + end.length();
			} else {
				index = index + start.length();
			}
		}
		return list;
	}

	public static void main(String[] args) {
		CacheHandler c = new CacheHandler();
		// 14400 minutes is ten days back.
		System.out.println(c.calString("{date-14400:yyyyMMddHHmmss}"));
		String str = ">=|>";
		System.out.println("12".matches("\\d+"));
		String[] splits = "1>=2=3>4".split(str);
		for (int i = 0; i < splits.length; i++) {
			System.out.println(splits[i]);
		}
		String dateStr = "2012-05-05";
		String dateStrw = "2201-05-05";
		System.out.println("609".compareTo("2012-11-30"));

	}
	@Override
	public boolean isPassThisHandler(AbstractService as, DynaBean in) throws Exception {
		// Returns true whatever the service or request; cache use is decided inside doHandler.
		return true;
	}
}
