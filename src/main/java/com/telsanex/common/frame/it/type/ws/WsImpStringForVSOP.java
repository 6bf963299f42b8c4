/*
 * Builds the request text for a SOAP call from a dynamic bean and turns the service's XML reply
 * back into a bean. parseParas reads the operation name from the controlinfo property and writes
 * every other property as XML inside a CDATA SessionBody. It wraps that in an element named after
 * the operation. parseResult undoes the same double layer: it parses the reply, parses the text of
 * its root as a second document, and fills the return bean from the first child of that inner root
 * through recursive setValue.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class WsImpStringForVSOP extends WebSericeAbstract {

	public WsImpStringForVSOP() {

	}

	@Override
	public Object parseParas(DynaBean paras) throws PosonException {

		DynaClass dclass = (DynaClass) paras.getDynaClass();
		AbstractDynaClassProperty dp = dclass
				.findProperty("controlinfo");
		StringBuffer sb = new StringBuffer();
		String funcCode = "";
		// controlinfo is mandatory because the outer element name comes from it.
		if (dp == null) {
			throw new ConfigException("P00076", "ESB 服务类型缺少配置参数 controlinfo");
		}
		String operation_con = "";
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty db = (NoBasicProperty) dp;
			DynaProperty[] dps = db.getValueClass().getDynaProperties();
			DynaBean[] beans = db.getDynaBeanValues(paras);
			// Only the first controlinfo bean is read, so the property must hold at least one
			// value.
			DynaBeanPoson bean = (DynaBeanPoson) beans[0];
			// Properties are scanned in order until one named operation is found. A non-basic
			// property met before it aborts with a ConfigException, and properties after it are
			// not checked. If none matches, funcCode stays empty.
			for (int i = 0; i < dps.length; i++) {
				if (!(dps[i] instanceof BasicHandler)) {
					throw new ConfigException("P00076",
							"ESB服务类型配置参数 controlinfo缺少配置自参数operation");
				}
				BasicHandler op = (BasicHandler) dps[i];
				operation_con = op.getName();
				if ("operation".equals(operation_con)) {
					String vs = bean.getSingerStringValueByName("operation");
					funcCode = vs;
					break;
				}
			}
			// The operation value becomes the element name: an operation of queryOrder gives an
			// element m:queryOrder with the vsop namespace bound to prefix m.
			sb.append("<m:" + funcCode
					+ " xmlns:m=\"http://www.mbossvsop.com.cn/vsop\">");

			sb.append("<request>");
			// CDATA carries the SessionBody markup as plain text inside request, which is why
			// parseResult must parse the root's text a second time.
			sb.append("<![CDATA[");
			sb.append("<SessionBody>");
			this.createEsbInputDataBody(paras, sb);
			sb.append("</SessionBody>");
			sb.append("]]>");
			sb.append("</request>");
			sb.append("</m:" + funcCode + ">");
		} else {
			throw new ConfigException("P00076",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}
		return sb.toString();
	}

	/**
	 * Appends one XML fragment per business property of paras to sb and returns the same buffer.
	 * It recurses for nested beans, so the whole tree lands in one buffer in declaration order.
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras, StringBuffer sb)
			throws PosonException {
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		int i = 0;
		for (i = 0; i < ywps.length; i++) {
			// controlinfo is skipped at every level, including inside nested beans reached by
			// recursion.
			if (!"controlinfo".equals((ywps[i].getName()))) {
				if (ywps[i] instanceof BasicHandler) {
					BasicHandler bh = (BasicHandler) (ywps[i]);
					String[] vs = bh.getStringValues(paras);
					// Each value gets its own element: a property acc holding a and b yields two
					// acc elements in a row. A null entry yields an empty element, and other
					// values are XML-escaped.
					if (vs != null) {
						for (int ss = 0; ss < vs.length; ss++) {
							WriteUtil.appendNodeStart(sb, bh.getName());
							sb.append(vs[ss] == null ? "" : WriteUtil.escapeXml(vs[ss]));
							WriteUtil.appendNodeEnd(sb, bh.getName());
						}
					}
				} else if (ywps[i] instanceof NoBasicProperty) {
					NoBasicProperty nb = (NoBasicProperty) ywps[i];
					DynaBean[] beans = nb.getDynaBeanValues(paras);

					if (beans != null) {
						// All beans of a multi-valued property share one wrapper element named
						// after the property, with their fields written back to back and no
						// per-bean element.
						WriteUtil.appendNodeStart(sb, nb.getName());
						for (int ss = 0; ss < beans.length; ss++) {
							DynaProperty[] dps = beans[ss].getDynaClass()
									.getDynaProperties();
							for (int pp = 0; pp < dps.length; pp++) {
								if (dps[pp] instanceof BasicHandler) {
									BasicHandler adp = (BasicHandler) (dps[pp]);
									WriteUtil.appendNodeStart(sb,
											adp.getName());
									String[] vs = adp
											.getStringValues(beans[ss]);
									// Only the first value of each basic field is written,
									// escaped, or an empty element when there is none.
									sb.append(vs != null && vs.length > 0
											&& vs[0] != null ? WriteUtil.escapeXml(vs[0]) : "");
									WriteUtil.appendNodeEnd(sb, adp.getName());
								} else if (dps[pp] instanceof DynaBeanHandler) {
									// The nested bean's own properties are written between this
									// handler's tags by the recursive call.
									DynaBeanHandler dbh = (DynaBeanHandler) dps[pp];
									WriteUtil.appendNodeStart(sb,
											dbh.getName());
									// 处理字表字段
									this.createEsbInputDataBody(
											dbh.getSingerDyanBean(beans[ss]), sb);
									WriteUtil.appendNodeEnd(sb, dbh.getName());
								} else {
									// Any other property type inside a nested bean stops the build
									// with a PosonException.
									throw new PosonException("A00438",
											"VSOAP 基本结果集中的数据只能是基本数据类型");
								}
							}
						}
						WriteUtil.appendNodeEnd(sb, nb.getName());
					}
				}
			}
		}
		return sb;
	}

	private void createVsoapMsg(StringBuffer sb, DynaBean db, DynaProperty ywps)
			throws PosonException {
		if (ywps instanceof BasicHandler) {
			BasicHandler bh = (BasicHandler) ywps;
			String[] vs = bh.getStringValues(db);
			if (vs != null) {
				for (int ss = 0; ss < vs.length; ss++) {
					WriteUtil.appendNodeStart(sb, bh.getName());
					sb.append(vs[ss] == null ? "" : vs[ss]);
					WriteUtil.appendNodeEnd(sb, bh.getName());
				}
			}
		} else if (ywps instanceof NoBasicProperty) {
			NoBasicProperty nb = (NoBasicProperty) ywps;
			DynaBean[] beans = nb.getDynaBeanValues(db);
			if (beans != null) {
				WriteUtil.appendNodeStart(sb, nb.getName());
				for (int ss = 0; ss < beans.length; ss++) {
					DynaProperty[] dps = beans[ss].getDynaClass()
							.getDynaProperties();
					for (int pp = 0; pp < dps.length; pp++) {
						if (dps[pp] instanceof BasicHandler) {
							BasicHandler adp = (BasicHandler) (dps[pp]);
							WriteUtil.appendNodeStart(sb, adp.getName());
							String[] vs = adp.getStringValues(beans[ss]);
							sb.append(vs != null && vs.length > 0
									&& vs[0] != null ? vs[0] : "");
							WriteUtil.appendNodeEnd(sb, adp.getName());
						} else {
							throw new PosonException("A00438",
									"VSOAP 基本结果集中的数据只能是基本数据类型");
						}
					}
				}
				WriteUtil.appendNodeEnd(sb, nb.getName());
			}
		}
	}

	@Override
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		// 解析Esb反馈的xml返回结果
		if (!(result instanceof String)) {
			// Only String replies can be parsed, and the message reports the actual class or a
			// null reply.
			throw new PosonException("O00033", "结果类型不能被解析[resultClass="
					+ (null == result ? "null para return" : result
					.getClass())
					+ "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		}
		// The bean is created before parsing so that an empty inner payload returns a fresh,
		// unfilled instance.
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		Document doc = null;
		Element elmBody = null;
		String xml = null;
		try {
			doc = parseXml((String) result);
			// The root's text is the CDATA payload; whitespace-only or empty text is treated as no
			// result.
			xml = doc.getRootElement().getText();
			if (StringUtil.isEmpty(xml)) {
				return dynabean;
			} else {
				doc = parseXml(xml);
				elmBody = doc.getRootElement();
			}

		} catch (Exception ex) {
			// Any failure in either parse pass is reported as one PosonException that keeps the
			// cause.
			throw new PosonException("O00202", "解析ESB接口的xml结果错误,返回的xml串不能被解析",
					ex);
		}

		// 处理返回值
		Node node = elmBody.selectSingleNode("*[1]");
		// node is the first child element of the inner root, and setValue looks up every field
		// relative to it.
		setValue(returnDefine, node, dynabean);
		return dynabean;
	}

	// Parses XML text without resolving external entities or DTDs
	private static Document parseXml(String text) throws DocumentException,
			SAXException {
		SAXReader reader = new SAXReader();
		reader.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature(
				"http://xml.org/sax/features/external-parameter-entities",
				false);
		reader.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);
		return reader.read(new StringReader(text));
	}

	@SuppressWarnings("rawtypes")
	private void setValue(DynaClass returnDefine, Node node,
			DynaBeanPoson dynabean) throws PosonException {
		// Fills dynabean from the children of node by matching each property name of returnDefine
		// to a child element name, recursing for nested bean lists.
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) obj;
				String nodeName = bh.getName();
				Node clildrenNode = node.selectSingleNode(nodeName);
				if (clildrenNode != null) {
					String nodeValue = clildrenNode.getText();
					bh.setStringValues(dynabean, new String[] { nodeValue });
				} else {
					// A missing resultcode element is filled with "0", while other missing basic
					// fields are left unset.
					if ("resultcode".equals(nodeName)) {
						bh.setStringValues(dynabean, new String[] { "0" });
					}
				}
			} else if (obj instanceof DynaBeanHandler) {
				DynaBeanHandler dbh = (DynaBeanHandler) obj;
				// Every child element with the handler's name becomes one new bean filled by
				// recursion, so two matching children give an array of two.
				List nodeList = node.selectNodes(dbh.getName());
				DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];
				for (int i = 0; i < nodeList.size(); i++) {
					Node clildrenNode = (Node) nodeList.get(i);
					if (clildrenNode != null) {
						DynaBeanPoson cdbp = dbh.getValueClass()
								.newInstancePoson();
						dybs[i] = cdbp;
						this.setValue(dbh.getValueClass(), clildrenNode, cdbp);
					}
				}
				// With no matching children, an empty array is still set.
				dynabean.set(dbh.getName(), dybs);
			} else {
				// Properties of any other kind in the return definition are rejected as a
				// configuration error.
				throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node="
						+ obj);
			}
		}

	}
}
