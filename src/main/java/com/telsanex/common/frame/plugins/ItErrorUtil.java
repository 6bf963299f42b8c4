/*
 * Turns interface-call failures into IntfException values carrying a configured error code, and
 * builds a step-by-step text log of an EventEntity call with password fields in the request
 * masked. storeItErrorLog picks the code, wraps the throwable and calls createLogdetail.
 * createLogdetail appends each stage that ev.getStep() has reached, using filterOriginparas for
 * the request and toString for the raw response. filterOriginparas masks either by tag regex
 * through replaceWithTag or by XPath on a dom4j document, driven by the area's init map.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.PosonException;
import com.telsanex.common.exception.IntfException;
import org.apache.commons.io.IOUtils;
import com.telsanex.common.frame.it.type.ibpc.TuxedoCRM;
import com.telsanex.common.frame.it.type.ibpc.TuxedoESB;
import com.telsanex.common.frame.it.type.ibpc.TuxedoESBCBS;
import com.telsanex.common.frame.it.type.ws.MalFunctionESBInter;
import com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS;
import com.telsanex.common.frame.it.type.ws.WsImpStringForEsbRES;
import com.telsanex.common.frame.it.type.ws.WsImpStringForEsbRES2;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.log.LoggerHelper;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public abstract class ItErrorUtil {
	
	public static final Logger logger = Logger.getLogger(ItErrorUtil.class);
	
	public static PosonException storeItErrorLog(EventEntity ev, Throwable e) {
		String errcode = ErrorKeyUtil.getInstance().getItErrorKey();
		// Keeps only what follows the first 'i', so a key of "abci42" gives "42"; with no 'i',
		// indexOf gives -1 and the whole key is used.
		String code =  errcode.substring(errcode.indexOf('i') + 1 );
		PosonException pe = null;
		if(e instanceof IntfException) {
			// An incoming IntfException is reused and changed in place, not copied.
			pe = (IntfException) e;
			pe.setErrorCode(code);
		}else if(e instanceof PosonException) {
			pe = (PosonException) e;
			// A plain PosonException is rewrapped, keeping its message and its own cause rather
			// than the exception itself.
			pe = new IntfException(code,pe.getErrorMessage(),e.getCause());
			pe.setErrorCode(code);
		}else {
			pe = new IntfException(code,"接口调用异常",e);
		}
		StringBuffer sb = createLogdetail(ev);
		sb.append("\n异常信息描述:").append(e.getMessage()).append("\n");
		 e.getStackTrace();
		sb.append(pe.getMessage());
		return pe;
	}
	
	public static StringBuffer createLogdetail(EventEntity ev) { 
		StringBuffer sb = new StringBuffer("接口调用日志详细步骤：\n");
		// Each stage appears only once the step counter reaches its threshold, so step 45 logs
		// stages one to three and step 20 only stage one.
		if(ev.getStep() >= 10) {
			sb.append("\n第一步： 进入接口执行环境...");
		}
		// Bean toString can fail, so the failure text goes into the log instead of aborting the
		// whole detail.
		try {
		if(ev.getStep() >= 30) {
			sb.append("\n第二步： 开始解析dynaBean 成接口参数 ... \n DynaBean参数：\n");
			sb.append(ev.getAsInBean() == null ? "null" : ev.getAsInBean().toString());
		}
		}catch(Throwable ex) {
			sb.append("转化InBean参数成xml时发生错误 :\n").append(LoggerHelper.logError(ex));
		}
		if(ev.getStep() >= 40) {
			sb.append("\n第三步： 开始执行接口调用 ... \n 接口调用使用参数为：\n");
			String origin = filterOriginparas(ev);
			if(origin == null) {
				sb.append(ev.getOriginParas() == null ? "null" : ev.getOriginParas().toString());
			}else {
				sb.append(origin);
			}
		}
		if(ev.getStep() >= 50) {
			sb.append("\n第四步： 开始解析接口返回参数为DynaBean ... \n 接口返回参数为：\n");
			sb.append(toString(ev.getOriginOutReturn()));
		}
		try {
		if(ev.getStep() >= 60) {
			sb.append("\n第五步： 解析接口返回参数成Dynabean 成功 ... \n DynaBean 为：\n");
			sb.append(ev.getAsOutBean() == null ? "null" : ev.getAsOutBean().toString());
		}
		}catch(Throwable ex) {
			sb.append("转化InBean结果 成xml时发生错误 :\n").append(LoggerHelper.logError(ex));
		}
		return sb;
	}
	
	public static String filterOriginparas(EventEntity ev) {
		try {
			// A null result tells createLogdetail to print the raw parameters, or "null".
			if(ev.getOriginParas() == null) {
				return null;
			}
			String oringinParas = ev.getOriginParas().toString().trim();
			// Payloads that are not XML are returned as they are, with nothing masked.
			if(!oringinParas.startsWith("<")) {
				return oringinParas;
			}
			
			String keyStr = "INPUT.SENSITIVE.INFO";
			String xmlnsStr = "INPUT.SENSITIVE.XMlNS";
			String replaceTag = "INPUT.REPLACETAG";
			Map map = ev.getAs().getExcuter().getAs().getAreaInits();
			Map areaMap = (Map) map.get(ev.getAs().getCAreaCode());
			List<String> l = new ArrayList<String>();
			List<String> xmlnsList = new ArrayList<String>();
			List<String> replaceTagList = new ArrayList<String>();
			if(areaMap != null) {
				Map.Entry e;
				Iterator<Map.Entry> it = areaMap.entrySet().iterator();
				while(it.hasNext()) {
					e = it.next();
					String key = (String) e.getKey();
					String value = (String) e.getValue();
					// Config keys only need the prefix, so several numbered entries can each add
					// one XPath, namespace prefix or tag.
					if(key.startsWith(keyStr)) {
						l.add(value);
					}
					if(key.startsWith(xmlnsStr)) {
						xmlnsList.add(value);
					}
					if(key.startsWith(replaceTag)) {
						replaceTagList.add(value);
					}
				}
			}
			// The "gddx" entries are added to whatever the caller's area already supplied whenever
			// XPaths or replace tags are still missing.
			if(l.size() == 0 || replaceTagList.size() == 0) {
				areaMap = (Map) map.get("gddx");
				if(areaMap != null) {
					Map.Entry e;
					Iterator<Map.Entry> it = areaMap.entrySet().iterator();
					while(it.hasNext()) {
						e = it.next();
						String key = (String) e.getKey();
						String value = (String) e.getValue();
						if(key.startsWith(keyStr)) {
							l.add(value);
						}
						if(key.startsWith(xmlnsStr)) {
							xmlnsList.add(value);
						}
						if(key.startsWith(replaceTag)) {
							replaceTagList.add(value);
						}
					}
				}
			}
			// When any replace tag is configured, regex masking is used and the XPath lists are
			// ignored.
			if(replaceTagList.size() > 0 ) {
				String newXml = oringinParas;
				for(String tag : replaceTagList) {
					newXml = replaceWithTag(newXml,tag,"******");
				}
				return newXml;
			}
			// Built-in XPaths per interface type apply only when no area configuration supplied
			// any; other types get none.
			if(l.size() == 0) {
				if((ev.getAs().getExcuter().getInterfaceType() instanceof TuxedoCRM )
						|| (ev.getAs().getExcuter().getInterfaceType() instanceof TuxedoESB )) {
					l.add("/Business/BaseInfo/SysPwd");
					l.add("/Business/SendData/inputdatas/controlinfo/password");
				}else if((ev.getAs().getExcuter().getInterfaceType() instanceof TuxedoESBCBS )) {
					l.add("/Business/BaseInfo/SysPwd");
				}else if((ev.getAs().getExcuter().getInterfaceType() instanceof MalFunctionESBInter )) {
					l.add("/ROOT/BaseInfo/m:SysPwd");
					xmlnsList.add("m");
					xmlnsList.add("xsi");
				}else if((ev.getAs().getExcuter().getInterfaceType() instanceof WsImpStringForEsbOCS )) {
					l.add("/ROOT/m:control/m:SysPwd");
					l.add("/ROOT/control/m0:SysPwd");
					l.add("/ROOT/control/SysPwd");
					xmlnsList.add("m");
					xmlnsList.add("m0");
					xmlnsList.add("m2");
				}else if((ev.getAs().getExcuter().getInterfaceType() instanceof WsImpStringForEsbRES )) {
					l.add("/ROOT/ser:in0/ser:sysPwd");
					xmlnsList.add("ser");
				}else if((ev.getAs().getExcuter().getInterfaceType() instanceof WsImpStringForEsbRES2 )) {
					l.add("/ROOT/ser:in0/ser:sysPwd");
					xmlnsList.add("ser");
				}
			}
			Document doc = null;
			String path = null;
			String newXml = oringinParas;
			// A fragment without an XML declaration is wrapped in a ROOT element so it parses as
			// one document; each prefix is bound to a made-up URI numbered by its list index, so
			// prefixed elements can be read.
			if(!oringinParas.startsWith("<?")) {
				path = "ROOT";
				StringBuffer sb;
				if(xmlnsList.size() > 0) {
					sb = new StringBuffer();
					sb.append("<").append(path).append(" ");
					for(int i=0;i<xmlnsList.size();i++) {
						sb.append("xmlns:").append(xmlnsList.get(i)).append("=\"").append("ns.carrier.example").append(i).append("\" ");
					}
					sb.append(">").append(oringinParas).append("</").append(path).append(">"); 
					newXml = sb.toString();
				}else {
					newXml = new StringBuilder("<").append(path).append(">").append(oringinParas).append("</").append(path).append(">").toString();
				}
			}
			//dom4j工具不能省略xmlns定义的命名空间
			SAXReader reader = new SAXReader();
			// Parsing the logged payload does not resolve external entities or load external DTDs.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(newXml));
			for(int i=0;i<l.size();i++) {
				String xpath = l.get(i);
				// Every node matching an XPath has its text set to the mask; XPaths that match
				// nothing are skipped.
				List<Node> nodeList = (List<Node>) doc.selectNodes(xpath);
				for(int j=0;nodeList != null && j<nodeList.size();j++) {
					nodeList.get(j).setText("******");
				}
			}
			// For a wrapped fragment, only ROOT's children are serialised, and the made-up xmlns
			// declarations are stripped by string replacement so the output resembles the input.
			if(path != null) {
				StringBuffer sb = new StringBuffer();
				Element root = (Element) doc.selectSingleNode(new StringBuilder("/").append(path).toString());
				for(Iterator it = root.elementIterator();it.hasNext();){
					Element node = (Element) it.next();
					Namespace m = new Namespace("m","ns.carrier.example0");
					node.remove(m);
				    sb.append(node.asXML());
				}
				String newXMl = sb.toString();
				for(int i=0;i<xmlnsList.size();i++) {
					newXMl = newXMl.replace(new StringBuilder(" xmlns:").append(xmlnsList.get(i)).append("=\"ns.carrier.example").append(i).append("\"").toString(), "");
				}
				return newXMl;
			}
			// A payload with its own declaration is returned whole, declaration included.
			String resultXml = doc.asXML();
			return resultXml;
		}catch(Exception e) {
			// On any parse or config failure the whole payload is replaced by the mask rather than
			// logged unmasked.
			logger.error(e.getMessage(),e);
			System.out.println("a");
		}
		return "******";
	}
	
	public static String toString(Object o) {
		if(o == null) {
			return "null";
		}
		if(o instanceof InputStream) {
			InputStream tmp = (InputStream) o;
			// Reads the stream to its end, so it is consumed, and decodes with the platform
			// default charset.
			try {
				byte[] b = IOUtils.toByteArray(tmp);
				return new String(b);
			}catch(Throwable e) {
				// A read failure yields a description of the object's class and the error instead
				// of content.
				return new StringBuilder("result is ").append(o.getClass()).append(":").append(e.getMessage()).toString();
			}
		} 
		return o.toString();
	}

	/*
	 * 对正则表达式进行替换
	 */
	public static String replaceWithTag(String text, String replaceTag, String replaceStr) {
		// The tag is put into the pattern unescaped; group 1 keeps attributes, and the lazy groups
		// match each element separately, but not across line breaks. For tag "pwd", <pwd
		// a="1">x</pwd> becomes <pwd a="1">******</pwd>.
		Pattern p = Pattern.compile(new StringBuilder("<").append(replaceTag).append("(.*?)>(.*?)</").append(replaceTag).append(">").toString());
		Matcher m = p.matcher(text);
		StringBuffer sb = new StringBuffer();
		while(m.find()) {
		    m.appendReplacement(sb, new StringBuilder("<").append(replaceTag).append(m.group(1)).append(">").append(replaceStr).append("</").append(replaceTag).append(">").toString());
		}
		m.appendTail(sb);
		// appendTail copies the unmatched text, so sb is empty only when text was empty.
		if("".equals(sb.toString())) {
			return text;
		}else {
			return sb.toString();
		}
	}
}
