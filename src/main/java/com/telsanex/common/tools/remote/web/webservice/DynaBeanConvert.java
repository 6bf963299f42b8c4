/*
 * Converts DynaBeans and their DynaClass descriptions to and from one XML string and back. In that
 * string a FRAME_ROOT element holds FRAME_DYNACLASS, which describes each property as a COL
 * element whose attributes name its type, alias, mapping, length, nullability and default, and
 * FRAME_DYNABEAN, which holds values as FRAME_<name> elements. Reading parses the string twice:
 * dom4j finds the value node, and commons-configuration builds the class through
 * ParserParaPropertyDynaType and ParserParaProperty, which recurse into nested COL children.
 * createBynaBean then fills a bean from the value node. Writing emits the class part and then the
 * value part, URL-encoding each basic value in GBK after replacing control characters.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.IntegerHandler;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.util.StrPattern;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BasicDynaBean;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaClass;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Stateless utility: every member is static, so calls share no data beyond the constants below.
 */
public class DynaBeanConvert {
	/**
	 * Name given to every FrameDynaClass built here, whatever the structure of the source
	 * DynaClass.
	 */
	public static final String APP_ROOT_TAG = "AppMapping";
	/**
	 * Prefix for value element names; getFrameTage turns property "ControlInfo" into the tag
	 * "FRAME_ControlInfo".
	 */
	public static final String PRE_TAG = "FRAME_";

	/**
	 * Charset used to turn the input string into bytes and to load XMLConfiguration; value text
	 * itself is encoded separately in GBK.
	 */
	public static final String ENCODE = "UTF-8";

	/**
	 * Root element name the readers look for. The commIn names that follow are the common
	 * properties that are kept apart from the single entity property.
	 */
	public static final String ROOT_TAG = "FRAME_ROOT";
	public static final String DYNACLASS_TAG = PRE_TAG + "DYNACLASS";
	public static final String DYNABEAN_TAG = PRE_TAG + "DYNABEAN";

	// 公共属性
	public static final String commIn[] = { "ControlInfo", "PageInfo",
			"ClientInfo", "message" };

	/**
	 * DynaClass 到 FrameDynaClass 转换, 到这里，这里的DynaClass 要么是FrameDynaClass也可以是普通的
	 * BasicClass.
	 * <P>
	 * 
	 * App mapping 不管 DynaClass结构如何，都会使用 AppMapping 作为映射名称.
	 * <P>
	 * 这里说个 DynaBeanConvert 内部规则 : AppProperty 必须是NoBasicClass, 其余应该是
	 * AbstractDynaClassProperty 子类.,当写回xml的时候，需要说明这点.
	 * 
	 * @param dc
	 * @return
	 * @throws ConfigException
	 */
	public static FrameDynaClass dynaClassToFrame(DynaClass dc)
			throws ConfigException {

		DynaProperty dp[] = dc.getDynaProperties();

		DynaProperty notSame = null;

		// 公共属性值
		List l = new ArrayList();
		// Null entries and common-name entries are skipped, and a common entry is kept only when
		// it is a NoBasicProperty. Each other entry overwrites notSame, so with several non-common
		// properties the last one in array order wins.
		for (int i = 0; i < dp.length; i++) {
			DynaProperty tmpdp = dp[i];
			if (tmpdp == null || inProperty(tmpdp.getName(), commIn)) {
				if (tmpdp instanceof NoBasicProperty)
					l.add(tmpdp);
				continue;
			}
			notSame = tmpdp;
		}
		NoBasicProperty n[] = (NoBasicProperty[]) l.toArray(new NoBasicProperty[0]);

		// The single non-common property must be a NoBasicProperty so that its value class can
		// become the app property. With none at all, a class made only of common properties is
		// built. A basic non-common property ends in ConfigException.
		if (notSame instanceof NoBasicProperty) {
			NoBasicProperty nnbp = (NoBasicProperty) notSame;
			return createNewFrameDynaClass(n, APP_ROOT_TAG, nnbp.getName(),
					nnbp.getValueClass());
		} else if (notSame == null) {
			// 全部为公共属性
			return createNewFrameDynaClass(n, APP_ROOT_TAG, null, null);
		} else
			throw new ConfigException("DynaClass > FrameDynaClass errot",
					"DynaClass is not entity tage:" + dynaClassToStr(dc));

	}

	/**
	 * DynaClass 到 FrameDynaClass 转换 辅助方法.
	 */
	public static FrameDynaClass createNewFrameDynaClass(NoBasicProperty[] n,
			String mapping, String other, com.telsanex.common.frame.beans.DynaClass originality)
			throws ConfigException {

		// 用户属性
		DynaBeanHandler PropertyIn = new DynaBeanHandler(other,
				DynaBean[].class, DynaBean.class);
		// originality may be null here. The handler is then never placed in the property array,
		// because both branches below that use it require a non-null originality.
		PropertyIn.setValueClass(originality);

		FrameDynaClass inclass = null;
		// Array layout: with two common properties and a non-null originality, ps has three slots,
		// [PropertyIn, n[0], n[1]]. Without originality only the common properties are copied.
		if (n != null && n.length > 0) {

			if (originality == null) {
				AbstractDynaClassProperty[] ps = new AbstractDynaClassProperty[n.length];
				System.arraycopy(n, 0, ps, 0, n.length);

				// 创建框架类
				inclass = new FrameDynaClass(mapping, BasicDynaBean.class,
						ps, other);
			} else {
				AbstractDynaClassProperty[] ps = new AbstractDynaClassProperty[n.length + 1];
				ps[0] = PropertyIn;
				System.arraycopy(n, 0, ps, 1, n.length);
				// 创建框架类
				inclass = new FrameDynaClass(mapping, BasicDynaBean.class,
						ps, other);
			}
		} else {
			// With no common properties, an app value class is required; if both are missing, no
			// class can be formed and ConfigException is thrown.
			if (originality == null)
				throw new ConfigException("10100056",
						"创建框架 FrameDynaClass 错误: 公共属性和App属性均为空!");
			else
				inclass = new FrameDynaClass(mapping, BasicDynaBean.class,
						new AbstractDynaClassProperty[] { PropertyIn }, other);
		}
		return inclass;
	}


	/**
	 * 属性判定
	 * 
	 * @param pName
	 * @param ps
	 * @return
	 */
	private static boolean inProperty(String pName, String ps[]) {
		// Exact, case-sensitive linear match. A null name or a null list counts as not found.
		if (pName == null || ps == null)
			return false;
		boolean ret = false;
		for (int i = 0; i < ps.length; i++) {
			if (pName.equals(ps[i])) {
				ret = true;
				break;
			}
		}
		return ret;
	}


	/**
	 * 解析其属性
	 * 
	 * @param pnode
	 * @return
	 * @throws PosonException
	 */
	private static com.telsanex.common.frame.beans.DynaClass ParserParaPropertyDynaType(DefaultConfigurationNode pnode)

	throws PosonException {

		// Names seen so far, used to reject a second property with the same name inside one node.
		ArrayList pnames = new ArrayList();

		/* 获得定义bean的参数属性 */
		AbstractDynaClassProperty[] propertyes = new AbstractDynaClassProperty[pnode
				.getChildrenCount()];
		int index = 0;

		// frame="true" marks a node that was written from a FrameDynaClass, and the node is then
		// rebuilt as one. Any other value or no attribute gives a plain DynaClass.
		String frame = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
				pnode, "frame");

		// 实例属性中的标识判定
		String Entity = null;

		// Each child is read from index 0 and then removed, so the loop stops once pnode has no
		// children left. Parsing therefore empties the configuration node, and the array sized
		// from the initial child count ends up exactly full.
		if ("true".equals(frame)) {
			// 处理frame节点

			while (pnode.getChildrenCount() > 0) {
				DefaultConfigurationNode node = (DefaultConfigurationNode) pnode
						.getChild(0);

				AbstractDynaClassProperty adp = ParserParaProperty(node);

				// A repeated name aborts the whole parse with ConfigException, reporting the name
				// and alias of the duplicate.
				if (pnames.contains(adp.getName())) {
					throw new ConfigException("","同一bean参数中配置有两个相同得列名[name=" + adp.getName() + "]["
							+ "Alias=" + adp.getAlias() + "]", null);
				} else {
					propertyes[index++] = adp;
					pnames.add(adp.getName());
					pnode.removeChild(node);

					// 实例属性名
					if (Entity == null && !inProperty(adp.getName(), commIn)) {
						// The first property in document order whose name is not in commIn becomes
						// the entity property name. It stays null if all properties are common.
						Entity = adp.getName();
					}
				}

			}
			// Rebuilt under the fixed AppMapping name, with the entity name detected above.
			return new FrameDynaClass(APP_ROOT_TAG, BasicDynaBean.class,
					propertyes, Entity);
		} else {
			// 非frame节点的处理
			while (pnode.getChildrenCount() > 0) {
				DefaultConfigurationNode node = (DefaultConfigurationNode) pnode
						.getChild(0);
				AbstractDynaClassProperty adp = ParserParaProperty(node);
				if (pnames.contains(adp.getName())) {
					throw new ConfigException("","同一bean参数中配置有两个相同得列名[name="
									+ adp.getName() + "][" + "Alias="
									+ adp.getAlias() + "]", null);
				} else {
					propertyes[index++] = adp;
					pnames.add(adp.getName());
					pnode.removeChild(node);
				}
			}
			// A plain class takes its name from the node itself, for example FRAME_DYNACLASS for
			// the top-level class node.
			return com.telsanex.common.frame.beans.DynaClass.newInstance(pnode
					.getName(), propertyes);
		}
	}

	/**
	 * 解析非定义的属性
	 * 
	 * @param pnode
	 * @return
	 * @throws PosonException
	 */
	public static final AbstractDynaClassProperty ParserParaProperty(
			DefaultConfigurationNode pnode) throws PosonException {
		// Builds one property from a COL-style node. The type attribute picks the handler, and the
		// remaining attributes are then applied to whichever handler was chosen.
		AbstractDynaClassProperty returnPropery = null;

		String type = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "type");

		String array = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "array");
		String definealias = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "alias");
		String proName = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "name");
		String mapping = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "mapping");
		String length = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode, "length");


		// A missing type means string. "int" gives an Integer handler, and "dynaBean" gives nested
		// beans. Any other value is treated as a class name.
		if (type == null || "string".equals(type)) {
			returnPropery = new StringHandler(proName, Object[].class, String.class);
		} else if ("int".equals(type)) {
			returnPropery = new IntegerHandler(proName,
					Object[].class, Integer.class);
		} else if ("dynaBean".equals(type)) {
			// The nested class is parsed from this node's own children, which are consumed by that
			// call.
			com.telsanex.common.frame.beans.DynaClass valueType = ParserParaPropertyDynaType((DefaultConfigurationNode) pnode);
			returnPropery = new DynaBeanHandler(proName, DynaBean[].class, DynaBean.class);
			((DynaBeanHandler) returnPropery).setValueClass(valueType);
		} else {
			// The type text is resolved as a Java class, and the node's children still describe
			// the nested DynaClass used as the value class.
			Class beanClass = ReflectUtilPoson.findClass(type);

			com.telsanex.common.frame.beans.DynaClass valueType = ParserParaPropertyDynaType(pnode);
			returnPropery = new JavaBeanHandler(proName, Object[].class, beanClass);
			((JavaBeanHandler) returnPropery).setValueClass(valueType);

		}

		// Only BasicHandler properties accept a default value, read from the "default" attribute,
		// which may be null.
		if (returnPropery instanceof BasicHandler) {
			String defaultValue = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode,"default");
			BasicHandler kk = (BasicHandler) returnPropery;
			kk.setDefaultValue(defaultValue);
		}

		// Only the exact text "false" makes the property non-nullable. No attribute, or any other
		// text, leaves it nullable.
		String isNull = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
				pnode, "null");
		// 非空标识, null属性.

		returnPropery.setNull(isNull == null || !isNull.equals("false"));
		// mapping and alias are stored as read, null included.
		returnPropery.setMapping(mapping); // 返回转换类型
		returnPropery.setAlias(definealias);// 别名

		// length is applied only when the text is non-empty and StrPattern.isUpOrEq0Integer
		// accepts it. Otherwise the handler keeps its own length.
		if (!StringUtil.isEmpty(length)
				&&StrPattern.isUpOrEq0Integer(length) ){
			returnPropery.setLength(Integer.parseInt(length));
		}

		// Only exact "true" marks an array property.
		returnPropery.setArray(array != null && array.equals("true"));

		// Every attribute, the ones consumed above included, is also kept raw in a name-to-string
		// map. A null value becomes the text "null" through String.valueOf.
		List nodes = pnode.getAttributes();
		Map attributes = new HashMap(nodes.size());
		for (int i = 0; i < nodes.size(); i++) {
			DefaultConfigurationNode nodee = (DefaultConfigurationNode) nodes.get(i);
			attributes.put(nodee.getName(), String.valueOf(nodee.getValue()));
		}
		returnPropery.setAttributes(attributes);

		return returnPropery;
	}



	/**
	 * 获得用户字段
	 * 
	 * @param dynaBeanNode
	 * @return
	 */
	private static Node getFrameValueNode(Node dynaBeanNode) {
		// Returns the first child element whose name is not a common property. It returns the node
		// itself when the node is not an element or has no such child.
		Node ret = dynaBeanNode;
		if (dynaBeanNode.getNodeType() == Node.ELEMENT_NODE) {
			Element e = (Element) dynaBeanNode;
			List l = e.elements();
			for (int i = 0; i < l.size(); i++) {
				Element c = (Element) l.get(i);
				if (!inProperty(c.getName(), commIn)) {
					ret = c;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the first child with the given tag, or null when there is none, so callers must
	 * handle null.
	 */
	public static DefaultConfigurationNode getSinglerChild(
			DefaultConfigurationNode node, String tagName) {
		String name = tagName;
		List nodes = node.getChildren(name);
		if (nodes == null || nodes.size() == 0)
			return null;
		return (DefaultConfigurationNode) ((DefaultConfigurationNode) node
				.getChildren(name).get(0));
	}

	// 对外方法 --
	// ========================================================================================================
	/**
	 * 字符串xml格式转换DynaBean,( 包括创建FrameDynaClass )
	 * <P>
	 * 
	 * @param str -
	 *            参理解dtd@FRAME_ROOT.dtd
	 * @return
	 * @throws PosonException
	 */
	public static DynaBean strToDynBeanPoson(String str) throws PosonException,
			IllegalAccessException, InstantiationException, DocumentException,
			IOException {
		// Two separate byte streams are built from the same text, because the dom4j read and the
		// XMLConfiguration load each consume one.
		ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes(ENCODE));
		
		XMLConfiguration xmlc = null;

		/**
		 * 得到解析的root节点位置
		 */
		ByteArrayInputStream iss = new ByteArrayInputStream(str.getBytes(ENCODE));
		// dom4j parses first, so malformed XML surfaces as DocumentException before the
		// configuration load can wrap it in PosonException.
		Document d = read(iss);
		Node n = d.selectSingleNode(ROOT_TAG);
		// Takes the first FRAME_DYNABEAN under FRAME_ROOT. If either is missing, this line fails
		// with a runtime exception, not a checked one.
		Node dynaBeanNode = (Node) n.selectNodes(DYNABEAN_TAG).get(0);

		try {
			// Any load failure is printed and rethrown as PosonException with code readXml.
			xmlc = XMLUtils.getXMLConfiguration();
			xmlc.setEncoding(ENCODE);
			xmlc.load(is);
		} catch (Exception e) {
			e.printStackTrace();

			throw new PosonException("readXml", "读取参数配置文件出错", e);
		}

		// The class description is the first FRAME_DYNACLASS child of the document root.
		DefaultConfigurationNode dynaClassNode = getSinglerChild(
				(DefaultConfigurationNode) xmlc.getRoot(), DYNACLASS_TAG);
		DynaClass dynaClass = ParserParaPropertyDynaType((DefaultConfigurationNode) dynaClassNode);

		is.close();

		// Unlike strToDynBean, the parsed class is normalised into a FrameDynaClass, common
		// properties plus one app property, before values are read.
		FrameDynaClass fdc = dynaClassToFrame(dynaClass);

		return createBynaBean(dynaBeanNode, fdc);
	}

	/**
	 * 字符串xml格式转换DynaBean, 直接使用解析出的 DynaClass
	 * <P>
	 * 
	 * @param str -
	 *            参理解dtd@FRAME_ROOT.dtd
	 * @return
	 * @throws PosonException
	 */
	public static DynaBean strToDynBean(String str) throws PosonException,
			IllegalAccessException, InstantiationException, DocumentException,
			IOException {
		// Same parsing steps as strToDynBeanPoson, but the bean is built directly on the parsed
		// class without the FrameDynaClass conversion.
		ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes(ENCODE));

		XMLConfiguration xmlc = null;

		/**
		 * 得到解析的root节点位置
		 */
		ByteArrayInputStream iss = new ByteArrayInputStream(str.getBytes(ENCODE));
		Document d = read(iss);
		Node n = d.selectSingleNode(ROOT_TAG);
		Node dynaBeanNode = (Node) n.selectNodes(DYNABEAN_TAG).get(0);

		try {
			xmlc = XMLUtils.getXMLConfiguration();
			xmlc.setEncoding(ENCODE);
			xmlc.load(is);
		} catch (Exception e) {
			e.printStackTrace();

			throw new PosonException("readXml", "读取参数配置文件出错", e);
		}

		DefaultConfigurationNode dynaClassNode = getSinglerChild(
				(DefaultConfigurationNode) xmlc.getRoot(), DYNACLASS_TAG);
		DynaClass dynaClass = ParserParaPropertyDynaType((DefaultConfigurationNode) dynaClassNode);

		is.close();
		iss.close();

		return createBynaBean(dynaBeanNode, dynaClass);
	}

	/**
	 * Here the document root itself is the class description, with COL children and no FRAME_ROOT
	 * or FRAME_DYNACLASS wrapper.
	 */
	public static DynaClass strToDynaClass(String str) throws PosonException {
		XMLConfiguration xmlc = null;

		try {
			ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes(ENCODE));
			xmlc = XMLUtils.getXMLConfiguration();
			xmlc.setEncoding(ENCODE);
			xmlc.load(is);
		} catch (Exception e) {
			e.printStackTrace();

			throw new PosonException("readXml", "读取参数配置文件出错", e);
		}
		DynaClass dynaClass = ParserParaPropertyDynaType((DefaultConfigurationNode) xmlc.getRoot());
		return dynaClass;

	}

	/**
	 * DynaBean To String
	 * <P>
	 * 在 ROOT_TAG 加入 DynaClass 和 DynaBean
	 * <P>
	 * 
	 * @param dbp
	 * @return
	 * @throws PosonException
	 */
	// ========================================================================================================
	public static String getStrAndDynaClassStr(DynaBean dbp)
			throws PosonException {
		// Produces the layout strToDynBean reads: FRAME_ROOT with the class first and then the
		// values.
		StringBuffer sb = new StringBuffer();

		WriteUtil.appendNodeStart(sb, ROOT_TAG);

		// The bean is passed along with its class, so nested COL structure and frame flags are
		// taken from the actual values.
		sb.append(dynaClassToStrAndRoot(dbp.getDynaClass(), dbp));
		sb.append(dynaBeanToStrAndRoot(dbp));

		WriteUtil.appendNodeEnd(sb, ROOT_TAG);

		return sb.toString();
	}

	/**
	 * DynaBean To String
	 * <P>
	 * 创建 FRAME_DYNABEAN tag
	 * <P>
	 * 
	 * @param dbp
	 * @return
	 * @throws PosonException
	 */
	// ========================================================================================================
	public static String dynaBeanToStrAndRoot(DynaBean dbp)
			throws PosonException {
		// Wraps the value elements of all properties in one FRAME_DYNABEAN element.
		StringBuffer sb = new StringBuffer();
		WriteUtil.appendNodeStart(sb, DYNABEAN_TAG);
		sb.append(dynaBeanToStr(dbp));
		WriteUtil.appendNodeEnd(sb, DYNABEAN_TAG);
		return sb.toString();
	}

	private static String dynaBeanToStr(DynaBean dbp) throws PosonException {
		// Properties are written in the order the bean's class declares them.
		DynaProperty[] dp = dbp.getDynaClass().getDynaProperties();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < dp.length; i++) {
			sb.append(dynaPropertyToStr(dp[i], dbp));
		}
		return sb.toString();
	}

	private static String dynaPropertyToStr(DynaProperty dp, DynaBean dbp)
			throws PosonException {
		StringBuffer sb = new StringBuffer();

		// Basic values become one FRAME_<name> element per string value, each carrying the alias
		// as an attribute.
		if (dp instanceof BasicHandler) {
			BasicHandler bh = (BasicHandler) dp;
			String[] vals = null;
			try {
				vals = bh.getStringValues(dbp);
			} catch (PosonException e) {
				// A failed read is not propagated; the exception message is written as the single
				// value instead.
				vals = new String[] { e.getMessage() };
			}
			// A null or empty value array writes nothing, so setValue later finds no element and
			// sets null.
			if (vals != null && vals.length > 0) {
				for (int s = 0; s < vals.length; s++) {

					WriteUtil.appendNodeStart(sb, getFrameTage(bh.getName()),
							new String[][] { { "alias", bh.getAlias() } });
					if (vals[s] != null) {
						try {
							// Control characters are replaced, then the text is URL-encoded in
							// GBK, which getNodeStr decodes with the same charset. If GBK is
							// unsupported, the platform default encoding is used.
							sb.append(URLEncoder.encode(CheckUnicodeString(vals[s]), "GBK"));

						} catch (UnsupportedEncodingException e) {
							sb.append(URLEncoder.encode(CheckUnicodeString(vals[s])));
						}
					} else {
						// A null entry is written as the NULL marker, which getNodeStr turns back
						// into null.
						sb.append(NULL_VALUE);
					}
					WriteUtil.appendNodeEnd(sb, getFrameTage(bh.getName()));
				}
			}
		} else if (dp instanceof NoBasicProperty) {
			NoBasicProperty bh = (NoBasicProperty) dp;
			// 获得值
			DynaBean[] vals = null;
			try {
				// Each nested bean is written recursively as its own FRAME_<name> element. A
				// PosonException while reading the values is swallowed, so the property is simply
				// omitted.
				vals = bh.getDynaBeanValues(dbp);

				if (vals != null && vals.length > 0) {
					for (int s = 0; s < vals.length; s++) {
						boolean isNull = false;
						if (dp instanceof AbstractDynaClassProperty) {
							AbstractDynaClassProperty acp = (AbstractDynaClassProperty) dp;
							isNull = acp.isNull();
						}

						// A null nested bean is skipped only when the property is an
						// AbstractDynaClassProperty that allows null.
						if (!isNull || vals[s] != null) {
							WriteUtil.appendNodeStart(sb, getFrameTage(bh.getName()), new String[][] { { "alias",
									bh.getAlias() } });
							sb.append(dynaBeanToStr(vals[s]));
							WriteUtil.appendNodeEnd(sb, getFrameTage(bh.getName()));
						}

					}

				}
			} catch (PosonException e) {
			}

		} else {
			// Properties that are neither basic nor nested are rejected with code 2000001.
			throw new PosonException("2000001", "不支持DynaBean的属性"
					+ dp.getClass());
		}

		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters, with & handled first so that later entities are not
	 * escaped twice. null gives an empty string.
	 */
	private static String changeXml(String str) {
		String xml = "";
		if (str != null) {
			xml = str.replace("&", "&amp;").replace("<", "&lt;").replace(">",
					"&gt;").replace("\"", "&quot;").replace("'", "&apos;");

		}
		return xml;
	}

	private static String getFrameTage(String name) {
		return PRE_TAG + name;
	}

	/**
	 * Marker text for a null basic value in the value section.
	 */
	private static final String NULL_VALUE = "NULL";

	// ========================================================================================================
	// DynaClass To String =======
	/**
	 * 转换成 <FRAME_DYNACLASS> <COL></COL></FRAME_DYNACLASS>
	 * <P>
	 * 
	 * @param dynaClass
	 * @param dynaBean
	 * @return
	 */
	public static String dynaClassToStrAndRoot(DynaClass dynaClass,
			DynaBean dynaBean) {
		// Wraps the COL description of every property in one FRAME_DYNACLASS element.
		StringBuffer sb = new StringBuffer();
		WriteUtil.appendNodeStart(sb, DYNACLASS_TAG);
		sb.append(dynaClassToStr(dynaClass, dynaBean));
		WriteUtil.appendNodeEnd(sb, DYNACLASS_TAG);
		return sb.toString();
	}

	/**
	 * dynaBeanToStr 的逆向
	 * <P>
	 * dynaClassToStr 的具象.
	 * <P>
	 * 
	 * @param dynaClass
	 * @return
	 */
	public static String dynaClassToStrAndRoot(DynaClass dynaClass) {
		// Without a bean, nested COL content comes only from each property's declared value class.
		return dynaClassToStrAndRoot(dynaClass, null);
	}

	private static String dynaClassToStr(DynaClass dynaClass) {
		return dynaClassToStr(dynaClass, null);
	}

	/**
	 * 将各属性转换成 COL 节点
	 * 
	 * @param dynaClass
	 * @param dynaBean
	 * @return
	 */
	private static String dynaClassToStr(DynaClass dynaClass, DynaBean dynaBean) {
		// Emits one COL element per property, in declaration order, recursing for nested
		// properties.
		DynaProperty[] dp = dynaClass.getDynaProperties();

		StringBuffer sb = new StringBuffer();

		if (dynaClass instanceof FrameDynaClass) {
			FrameDynaClass fdc = (FrameDynaClass) dynaClass;

		}

		for (int i = 0; i < dp.length; i++) {
			sb.append(dynaPropertyToClassStr(dp[i], dynaBean));
		}
		return sb.toString();
	}

	private static String dynaPropertyToClassStr(DynaProperty dynaProperty,
			DynaBean dynaBean) {
		StringBuffer sb = new StringBuffer();

		// Attributes written here mirror the ones ParserParaProperty reads, so the output parses
		// back into equivalent handlers.
		if (dynaProperty instanceof BasicHandler) {

			BasicHandler bh = (BasicHandler) dynaProperty;

			// Eight slots cover name, alias, type and up to five optional attributes. The unused
			// ones are trimmed below.
			String[][] strs = new String[8][];

			strs[0] = new String[] { "name", bh.getName() };
			// A missing alias is written as the property name.
			strs[1] = new String[] { "alias",
					bh.getAlias() == null ? bh.getName() : bh.getAlias() };
			String type = "";
			if (dynaProperty instanceof StringHandler) {
				type = "string";
			} else if (dynaProperty instanceof IntegerHandler) {
				type = "int";
			} else if (dynaProperty instanceof DynaBeanHandler) {
				type = "dynaBean";
			} else {
				JavaBeanHandler jdh = (JavaBeanHandler) dynaProperty;
				type = jdh.getValueClass().getName();
			}
			strs[2] = new String[] { "type", type };
			// count is the index of the last filled slot; it starts at 2 because name, alias and
			// type are always present.
			int count = 2;
			if (bh.isArray()) {
				count++;
				strs[count] = new String[] { "array", "true" };
			}
			if (bh.getMapping() != null) {
				count++;
				strs[count] = new String[] { "mapping", bh.getMapping() == null ? "" : bh.getMapping() };
			}
			// A length of 0 is treated as unset and not written.
			if (bh.getLength() != 0) {
				count++;
				strs[count] = new String[] { "length", String.valueOf(bh.getLength()) };
			}
			if (!bh.isNull()) {
				count++;
				strs[count] = new String[] { "null", "false" };
			}
			if (bh.getDefaultValue() != null) {
				count++;
				strs[count] = new String[] { "default", bh.getDefaultValue() };
			}
			// Keeps slots 0 to count. For example, with array set and length 10, count is 4 and
			// five attributes are written.
			String newStrs[][] = new String[count + 1][];
			System.arraycopy(strs, 0, newStrs, 0, newStrs.length);

			WriteUtil.appendNodeStart(sb, "COL", newStrs);
			WriteUtil.appendNodeEnd(sb, "COL");
		} else if (dynaProperty instanceof NoBasicProperty) {
			NoBasicProperty bh = (NoBasicProperty) dynaProperty;
			String[][] strs = new String[8][];

			strs[0] = new String[] { "name", bh.getName() };
			strs[1] = new String[] { "alias", bh.getAlias() };
			String type = "";
			if (dynaProperty instanceof StringHandler) {
				type = "string";
			} else if (dynaProperty instanceof IntegerHandler) {
				type = "int";
			} else if (dynaProperty instanceof DynaBeanHandler) {
				type = "dynaBean";
			} else {
				JavaBeanHandler jdh = (JavaBeanHandler) dynaProperty;
				type = jdh.getContentType().getName();
			}
			strs[2] = new String[] { "type", type };
			int count = 2;

			// frame="true" is written when the bean's first nested value has a FrameDynaClass, so
			// the reader rebuilds it as a FrameDynaClass.
			if (dynaBean != null) {
				DynaBean[] dbp = (DynaBean[]) dynaBean.get(dynaProperty.getName());
				if (dbp != null && dbp.length > 0
						&& dbp[0].getDynaClass() instanceof FrameDynaClass) {
					count++;
					strs[count] = new String[] { "frame", "true" };
				}
			}

			if (bh.isArray()) {
				count++;
				strs[count] = new String[] { "array", "true" };
			}
			if (bh.getMapping() != null) {
				count++;
				strs[count] = new String[] { "mapping", bh.getMapping() == null ? "" : bh.getMapping() };
			}
			if (bh.getLength() != 0) {
				count++;
				strs[count] = new String[] { "length", String.valueOf(bh.getLength()) };
			}
			if (!bh.isNull()) {
				count++;
				strs[count] = new String[] { "null", "false" };
			}

			String newStrs[][] = new String[count + 1][];
			System.arraycopy(strs, 0, newStrs, 0, newStrs.length);
			WriteUtil.appendNodeStart(sb, "COL", newStrs);

			// The nested COL children describe the first actual value's class when one exists, and
			// otherwise the declared value class.
			if (dynaBean != null) {
				DynaBean[] dyna = (DynaBean[]) dynaBean.get(bh.getName());
				if (dyna != null && dyna.length > 0) {
					sb.append(dynaClassToStr(dyna[0].getDynaClass(), dyna[0]));
				} else {
					sb.append(dynaClassToStr(bh.getValueClass(), null));
				}

			} else {
				sb.append(dynaClassToStr(bh.getValueClass(), null));
			}

			WriteUtil.appendNodeEnd(sb, "COL");
		} else {
			String[][] strs = new String[2][];
			strs[0] = new String[] { "name", dynaProperty.getName() };
			String type = "";
			if (dynaProperty instanceof StringHandler) {
				type = "string";
			} else if (dynaProperty instanceof IntegerHandler) {
				type = "int";
			} else if (dynaProperty instanceof DynaBeanHandler) {
				type = "dynaBean";
			} else {
				JavaBeanHandler jdh = (JavaBeanHandler) dynaProperty;
				type = jdh.getValueClass().getName();
			}
			strs[2] = new String[] { "type", type };
			WriteUtil.appendNodeStart(sb, "COL", strs);
			WriteUtil.appendNodeEnd(sb, "COL");
		}
		return sb.toString();
	}

	/**
	 * 将 Node 解析成 DynaBean
	 * 
	 * @param n
	 * @param dynaClass
	 * @return
	 * @throws PosonException
	 */
	public static DynaBean createBynaBean(Node n, DynaClass dynaClass)
			throws IllegalAccessException, InstantiationException, PosonException {
		// Creates an instance of the given class and fills each declared property from the child
		// elements of n.
		DynaProperty[] dps = dynaClass.getDynaProperties();
		DynaBean dynaBean = dynaClass.newInstance();
		for (int i = 0; i < dps.length; i++) {
			DynaProperty dp = dps[i];
			setValue(dp, n, dynaBean);
		}
		return dynaBean;
	}

	private static void setValue(DynaProperty dp, Node node, DynaBean dynaBean)
			throws IllegalAccessException, InstantiationException,
			PosonException {

		if (dp instanceof BasicHandler) {

			// Collects every FRAME_<name> child. Their decoded texts become the property's String
			// array, or null when none exist.
			List l = node.selectNodes(getFrameTage(dp.getName()));
			dynaBean.set(dp.getName(), getNodeStr(l));
		} else if (dp instanceof NoBasicProperty) {

			NoBasicProperty nbp = (NoBasicProperty) dp;
			// Each matching element becomes a nested bean of the property's value class. When
			// there are none, the property is left unset.
			List nodeList = node.selectNodes(getFrameTage(dp.getName()));
			if (nodeList != null && nodeList.size() > 0) {
				DynaBean[] dbs = new DynaBean[nodeList.size()];
				for (int i = 0; i < nodeList.size(); i++) {
					dbs[i] = createBynaBean((Node) nodeList.get(i), nbp
							.getValueClass());
				}
				dynaBean.set(dp.getName(), dbs);
			}

		} else {
			throw new PosonException("2000001", "不支持DynaBean的属性"
					+ dp.getClass());
		}

	}

	/**
	 * list里面放的是Node
	 * 
	 * @param l
	 * @return
	 */
	private static String[] getNodeStr(List l) {
		// No elements means null, not an empty array.
		if (l == null || l.size() == 0)
			return null;

		String ret[] = new String[l.size()];

		// Text that trims to NULL becomes null. Other text is trimmed and URL-decoded in GBK, the
		// reverse of dynaPropertyToStr, with the platform default used if GBK is unsupported.
		for (int i = 0; i < ret.length; i++) {
			Node node = (Node) l.get(i);

			// 设置成NULL返回，则是NULL
			if (node.getText() != null && NULL_VALUE.equals(node.getText().trim())) {
				ret[i] = null;
			} else
				try {
					ret[i] = (node != null && node.getText() != null) ? URLDecoder.decode(node.getText().trim(),
							"GBK") : "";

				} catch (UnsupportedEncodingException e) {
					ret[i] = (node != null && node.getText() != null) ? URLDecoder.decode(node.getText().trim()) : "";
				}
		}
		return ret;
	}

	/**
	 * 读取xml文档
	 * 
	 * @return Document
	 * @throws MalformedURLException
	 */
	private static Document read(InputStream is) throws MalformedURLException,
			DocumentException {
		// Input is read as UTF-8, matching the bytes produced from ENCODE.
		SAXReader reader = new SAXReader();
		reader.setEncoding("UTF-8");
		// 禁止加载外部实体
		try {
			// External general and parameter entities and external DTD loading are switched off.
			// If the parser rejects a feature, the SAXException is ignored and reading goes on
			// with its defaults.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持时按默认设置读取
		}
		Document document = reader.read(is);
		return document;
	}

	/**
	 * Returns a copy of the same length, so character positions are kept.
	 */
	private static String CheckUnicodeString(String value) {
		char[] xmlChar = value.toCharArray();
		for (int i = 0; i < xmlChar.length; i++) {
			if (xmlChar[i] > 0xFFFD)
				xmlChar[i] = ' ';
			else if (xmlChar[i] < 0x20) {
				if (xmlChar[i] != '\t' & xmlChar[i] != '\n' & xmlChar[i] != '\r') {
					// 小于0x20的字符,为不可显示字符
					xmlChar[i] = ' ';
				}
			}
		}
		return new String(xmlChar);
	}

	/**
	 * Prints sample output to standard output: a short control-character string and several URL
	 * encode and decode results. None of the conversion methods call it.
	 */
	public static void main(String[] args) {
		char[] xmlChar = new char[2];
		xmlChar[0] = 23;
		xmlChar[0] = 24;
		String str=  new String(xmlChar);

		System.out.println(str);

		System.out.println(URLDecoder.decode("http://portal.example/self/SearchBill.do?type=2&amp;originalURL=/self/SearchBill.do"));
		System.out.println(URLDecoder.decode(URLDecoder.decode(URLEncoder.encode(CheckUnicodeString(str)))));
		System.out.println(URLEncoder.encode("http://portal.example/self/SearchBill.do?type=2&amp;originalURL=/self/SearchBill.do"));
		System.out.println(URLDecoder.decode(URLDecoder.decode("你好")));
	}


}
