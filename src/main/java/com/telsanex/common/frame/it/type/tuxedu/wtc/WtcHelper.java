/*
 * Builds the dom4j input elements of a WTC request from a dynamic bean of parameters. Every
 * element and attribute name comes from a NameSpaceDefine lookup. BuildControlInfo writes the
 * required control block from one bean of string properties and then removes that entry from the
 * shared property map. buildStringProperty, dynaBeanHandler and JavaBeanHandler each write one
 * parameter as a table of numbered rows and columns. setRootElementValue works in the other
 * direction and passes matching nodes of a parsed configuration tree to a property handler.
 */
package com.telsanex.common.frame.it.type.tuxedu.wtc;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * WTC服务封装
 */

public class WtcHelper {

	/**
	 * 对wtc的请求的配置参数
	 * 
	 * @param paras
	 * @param inputDatas
	 * @param allProperty
	 * @throws PosonException
	 */
	public static final void BuildControlInfo(Logger log, DynaBean paras,
			Element inputDatas, HashMap allProperty) throws PosonException {
		// 控制信息参数为必须配置项
		String controlinfo = NameSpaceDefine.getNameDefine("WTCControl");
		// The control element is added before anything is checked, so if a check fails, an empty
		// or partly filled element stays in inputDatas.
		Element controlinfoe = inputDatas.addElement(controlinfo);
		AbstractDynaClassProperty controlinfoP = (AbstractDynaClassProperty) allProperty
				.get(controlinfo);
		// A missing map entry is null and fails this test too, so it reaches the Config00007 throw
		// in the else branch.
		if (controlinfoP instanceof NoBasicProperty) {
			NoBasicProperty controlInfoHandler = (NoBasicProperty) controlinfoP;
			try {
				DynaBean[] wtcBeans = controlInfoHandler.getDynaBeanValues(paras);
				// An array-typed control property only logs a warning; only the first bean is
				// used.
				if (controlInfoHandler.isArray()) {
					log.warn("Wtc \u670d\u52a1\u7c7b\u578b "+ controlinfo+"\u5f97\u914d\u7f6e\u53c2\u6570\u914d\u7f6e\u4e3aarray\u5c5e\u6027.");
				}
				// A null or empty bean array fails here and is reported through the catch as
				// Config00007.
				DynaBeanPoson wtcBean = (DynaBeanPoson)wtcBeans[0];
				HashMap allp = controlInfoHandler.getValueClass()
						.getAllPropertys();
				// Each property of the control class must be a StringHandler. Each one becomes a
				// child element that holds its first string value, or empty text if it has none.
				// Example: a with {"x","y"} and b with no values give <a>x</a><b/>.
				for (Iterator it = allp.values().iterator(); it.hasNext(); ) {
					Object o = it.next();
					if (!(o instanceof StringHandler)) {
						throw new ConfigException("Config00006","Wtc \u670d\u52a1\u7c7b\u578b\u914d\u7f6e\u53c2\u6570 "+ controlinfo	+ "\u5f97\u5c5e\u6027\u53ea\u80fd\u4e3a\u57fa\u672c\u7c7b\u578b",null);
					}
					StringHandler op = (StringHandler)o;
					Element e = controlinfoe.addElement(op.getName());
					String[] strValues = op.getStringValues(wtcBean);
					e.setText(strValues!=null && strValues.length>0?strValues[0]:"");
				}
			} catch (Exception e) {
				// Every exception from the try block is rethrown as Config00007 with the cause's
				// message, including the Config00006 thrown just above.
				throw new ConfigException("Config00007","Wtc \u670d\u52a1\u7c7b\u578b\u7f3a\u5c11\u914d\u7f6e\u53c2\u6570 "+ controlinfo + ",\u6216\u8005\u914d\u7f6e\u53c2\u6570\u6307\u5b9a\u5f97\u7c7b\u578b\u9519\u8bef:"
								+ e.getMessage(), e);
			}
		} else {
			throw new ConfigException("Config00007","Wtc \u670d\u52a1\u7c7b\u578b\u7f3a\u5c11\u914d\u7f6e\u53c2\u6570 "
							+ controlinfo + ",\u6216\u8005\u914d\u7f6e\u53c2\u6570\u6307\u5b9a\u5f97\u7c7b\u578b\u9519\u8bef",null);
		}

		// This is reached only when the block was written without error. It changes the caller's
		// map, so a later pass over that same map no longer finds the control entry.
		allProperty.remove(controlinfo);
	}

	/**
	 * Writes a scalar parameter as a one-column table. rows is the number of values and cols is
	 * "1". Each value gets its own row, numbered from 1, with one column numbered 1 that carries
	 * the property name and alias. Example: {"a","b"} gives rows="2" and rows 1 and 2. Each value
	 * must be a String for the cast in the loop.
	 */
	public static final void buildStringProperty(StringHandler sh,
			DynaBean paras, Element parent) throws PosonException {
		Object[] values = sh.getValues(paras);
		String WTCpara = NameSpaceDefine.getNameDefine("WTCpara");
		String rows = NameSpaceDefine.getNameDefine("WTCRowdesc");
		String cols = NameSpaceDefine.getNameDefine("WTCCols");
		String setId = NameSpaceDefine.getNameDefine("WTCResultSetId");
		Element para = parent.addElement(WTCpara);
		// An empty value array still writes the parameter element, with rows="0" and no row
		// children.
		para.addAttribute(rows, String.valueOf(values.length));
		para.addAttribute(cols, "1");
		para.addAttribute(setId, sh.getName());
		String row = NameSpaceDefine.getNameDefine("WTCRow");
		String WTCRowNum = NameSpaceDefine.getNameDefine("WTCRowNum");
		String col = NameSpaceDefine.getNameDefine("WTCcol");
		String colNum = NameSpaceDefine.getNameDefine("WTCcolnum");
		String paraID = NameSpaceDefine.getNameDefine("WTCRowSetID");
		String WTCAalias = NameSpaceDefine.getNameDefine("WTCAalias");
		for (int i = 0; i < values.length; i++) {
			Element rowe = para.addElement(row);
			rowe.addAttribute(WTCRowNum, String.valueOf(i + 1));
			Element cole = rowe.addElement(col);
			cole.addAttribute(colNum, "1");
			cole.addAttribute(paraID, sh.getName());
			cole.addAttribute(WTCAalias, sh.getAlias());
			cole.addText((String) values[i]);
		}
	}

	/**
	 * 参数是BYNABEAN() 将客户定义为表模式
	 * 
	 * @param dh
	 * @param paras
	 * @param inputDatas
	 * @throws PosonException
	 */
	public static final void dynaBeanHandler(DynaBeanHandler dh,
                                             DynaBean paras, Element inputDatas) throws PosonException {

		// JavaBeanHandler below writes the same table layout; both delegate to dynaBeanCreatorPara
		// with their own value class's properties.
		dynaBeanCreatorPara(dh.getValueClass().getDynaProperties(), dh, paras,
				inputDatas);

	}

	/**
	 * Writes one row per value of ab, and each value must be a DynaBean. Each row gets one column
	 * per StringHandler property in pros, filled from that row's bean.
	 */
	private static void dynaBeanCreatorPara(DynaProperty[] pros,
											AbstractDynaClassProperty ab, DynaBean paras, Element inputDatas)
			throws PosonException {

		Object[] paraValues = ab.getValues(paras);
		String WTCpara = NameSpaceDefine.getNameDefine("WTCpara");
		String rows = NameSpaceDefine.getNameDefine("WTCRowdesc");
		String cols = NameSpaceDefine.getNameDefine("WTCCols");
		String setId = NameSpaceDefine.getNameDefine("WTCResultSetId");
		Element para = inputDatas.addElement(WTCpara);
		para.addAttribute(rows, String.valueOf(paraValues.length));
		// cols counts every property, but only StringHandler properties get column elements, and
		// colnum keeps each property's position. Example: [a string, b bean, c string] gives
		// cols="3" and columns numbered 1 and 3 in every row.
		para.addAttribute(cols, String.valueOf(pros.length));
		para.addAttribute(setId, ab.getName());
		String row = NameSpaceDefine.getNameDefine("WTCRow");
		String WTCRowNum = NameSpaceDefine.getNameDefine("WTCRowNum");
		String col = NameSpaceDefine.getNameDefine("WTCcol");
		String colNum = NameSpaceDefine.getNameDefine("WTCcolnum");
		String paraID = NameSpaceDefine.getNameDefine("WTCRowSetID");
		String WTCAalias = NameSpaceDefine.getNameDefine("WTCAalias");
		for (int k = 0; k < paraValues.length; k++) {
			Element rowe = para.addElement(row);
			rowe.addAttribute(WTCRowNum, String.valueOf(k + 1));
			DynaBean dynaBeanChild = (DynaBean) paraValues[k];
			Element cole = null;
			for (int i = 0; i < pros.length; i++) {
				if (pros[i] instanceof StringHandler) {
					StringHandler shc = (StringHandler) pros[i];
					cole = rowe.addElement(col);
					cole.addAttribute(colNum, String.valueOf(i + 1));
					cole.addAttribute(paraID, shc.getName());
					cole.addAttribute(WTCAalias, shc.getAlias());
					Object[] cellValues = shc.getValues(dynaBeanChild);
					// A null or empty value array, or a null first value, gives an empty cell. Any
					// other first value is turned into text with String.valueOf.
					cole.addText(
							cellValues != null && cellValues.length > 0 && cellValues[0] != null?
							String.valueOf(cellValues[0]):"");
				}
			}
		}
	}

	public static final void JavaBeanHandler(JavaBeanHandler jh,
			DynaBean paras, Element inputDatas) throws PosonException {
		dynaBeanCreatorPara(jh.getValueClass().getDynaProperties(), jh, paras,
				inputDatas);
	}

	/**
	 * Gets the child nodes of root selected by eNameKey, copies them into an array in list order,
	 * and hands them to the handler to set the value on dynabean.
	 */
	public static final void setRootElementValue(BasicHandler bh,
			DynaBean dynabean, DefaultConfigurationNode root, String eNameKey)
			throws PosonException {
		List resultNode = DefaultConfigurationNodeHandler.getChildNodeListNobing(
				root, eNameKey);
		DefaultConfigurationNode[] childNodes = new DefaultConfigurationNode[resultNode
				.size()];
		resultNode.toArray(childNodes);
		bh.setValueFromXml(dynabean, childNodes);
	}


	public static void main(String[] args) {
		HashMap adcs = new HashMap();
		adcs.put("Test1","Test11");
		adcs.put("Test2","Test1221");
		HashMap test1 = adcs;
		HashMap test2 = new HashMap();
		test2.putAll(adcs);
		test1.size();
		test2.size();
		test2.remove("Test1");
		test1.size();
		test2.size();


	}

}
