/*
 * Builds the request XML for a WTC Tuxedo call from a DynaBean and parses the XML reply back into
 * a DynaBeanPoson. parseParas writes a gb2312 XML header, then appends an inputdatas body made of
 * a controlinfo block and a request block, and wraps the text in a TypedString. parseResult feeds
 * the reply through a SAX reader driven by a MulHandler built from the return definition. It then
 * copies each child handler's collected values into a new bean, property by property.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.tuxedu.TuxeduAbstract;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import weblogic.wtc.jatmi.TypedString;

public class BXML extends TuxeduAbstract{
	public static final transient Logger log = Logger.getLogger(BXML.class);

	public BXML() {
		super();
	}

    /**
     * The header is written first, and createInputDateBody appends everything after it to the same
     * buffer.
     */
    public Object parseParas(DynaBean paras) throws PosonException {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		createInputDateBody(paras, sb);
		return new TypedString( sb.toString());
	}



	/**
	 * Accepts a String, byte[] or TypedString reply; any other type, including null, fails with an
	 * ASException before any parsing.
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		InputSource is = null;
		if (result instanceof String) {
			is = new InputSource(new StringReader((String)result));
			if(log.isDebugEnabled())
				log.debug((String)result);
		} else if (result instanceof byte[]) {
			is = new InputSource(new ByteArrayInputStream((byte[]) result));
			if(log.isDebugEnabled())
				log.debug(new String((byte[]) result));

		} else if (result instanceof TypedString) {
			is = new InputSource(new StringReader(((TypedString) result)
					.toString()));
			if(log.isDebugEnabled())
				log.debug("接口返回参数：\n"+((TypedString)result).toString());
		} else
			throw new ASException("", "结果类型不能被解析[resultClass="
					+ ((result == null) ? "null para return" : result.getClass())
					+ "]！com.telsanex.common.frame.it.type.tuxedu.ncrm.CrmImp 能够解析的结果参数类型 为 String或者byte[]或者"
					+ "TypedString或者InputStream类型");

		// 封装返回的参数结果
		try {
			// The root handler receives the reader through setParser so that nested handlers can
			// hand control back through parser.setContentHandler when their element ends.
			MulHandler sh = new MulHandler(returnDefine);

			XMLReader xr = XMLUtils.getXMLReader();
			sh.setParser(xr);
			xr.setContentHandler(sh);
			xr.parse(is); // 完成解析的过程
			// 将解析完的结果 转变为 bean 为java对象
			DynaBeanPoson value = returnDefine.newInstancePoson();
			DynaProperty[] dps = returnDefine
					.getDynaProperties();
			for (int i = 0; i < dps.length; i++) {
				String name = dps[i].getName();
				// Child handlers are looked up by the defined property's name, so a reply element
				// only reaches the bean if it matches a declared property.
				ElementHandler e = (ElementHandler) sh.getChildhandlers().get(
						name);
				AbstractDynaClassProperty ap = (AbstractDynaClassProperty) dps[i];

				if (e != null) {
					if (e != null) {
						ap.setValue(value, e.getValues().toArray());
					} else if (!ap.isNull()) {
						throw new ASException("300004", ap.getName()
								+ " 被定义成不为空的属性,而返回参数中没有包含 Result");
					}
					e.getValues().clear();
				} else {
					// 定义为 非空的属性 却没有返回
					if (!ap.isNull())
						throw new ASException(
								"300004"
								, ap.getName()
										+ "定义的非空属性没返回值[name="
										+ ap.getName() + "]");
				}
			}
			if(log.isDebugEnabled())
				log.debug("解析的dynabean 结果为 ："+"\n" + value);
			return value;
		} catch (Throwable e) {
			throw new ASException("300005",
					"解析新的xrm的参数错误,返回的xml串不能被解析,发生解析异常", e);
		}
	}

	/**
	 * 根据IBS定义的crm 接口 生成 xml 串
	 * @param paras
	 * @param sb
	 * @throws ConfigException
	 * @throws PosonException
	 * @throws ASException
	 */
	protected void createInputDateBody(DynaBean paras, StringBuffer sb)
			throws ConfigException, PosonException, ASException {
		// Output nesting is inputdatas containing controlinfo followed by request.
		WriteUtil.appendNodeStart(sb, "inputdatas");

		//组装 controlinfo 的数据
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		// The paras class must declare controlinfo as a NoBasicProperty; otherwise a
		// ConfigException is thrown.
		AbstractDynaClassProperty dp =  dclass.findProperty("controlinfo");

		if(dp == null) throw new ConfigException("Config00007"
				, "Wtc 服务类型缺少配置参数 controlinfo"+",或者配置参数指定得类型错误", null);
		if(!(dp instanceof NoBasicProperty))
			throw new ConfigException("Config00006"
					, "Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);

		WriteUtil.appendNodeStart(sb, "controlinfo");
		NoBasicProperty db = (NoBasicProperty) dp;
		DynaBean[] wtc = db.getDynaBeanValues(paras);
		if(db.isArray())
			log.warn("Wtc 服务类型 controlinfo得配置参数配置为array属性.");
		// Only the first controlinfo bean is read, even when the property is an array.
		DynaBeanPoson wcb = (DynaBeanPoson)wtc[0];
		DynaProperty[] dps = db.getValueClass().getDynaProperties();
		for(int i=0;i<dps.length;i++ ){
			// Each controlinfo field must be a BasicHandler, because its value is written as a
			// single text node.
			if(!(dps[i] instanceof BasicHandler))
				throw new ConfigException("Config00006"
						, "Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
			BasicHandler op  = (BasicHandler)dps[i];
			// Area configuration takes precedence: for a field named x, a non-empty value under
			// ibs.channel.x replaces whatever the bean holds.
			String v = getExecuter().getAreaCfg("ibs.channel."+op.getName());
			if(StringUtil.isEmpty(v)){
				String[] ss = op.getStringValues(wcb);
				// The fallback is the bean's first string value, and a missing, empty or null
				// value becomes "". For example, a bean value of {null} is written as an empty
				// element.
				v= ss!=null&&ss.length>0? (ss[0]!=null?ss[0]:"") : "";
			}
			WriteUtil.appendNodeAndvalue(sb,op.getName(), v);
		}
		WriteUtil.appendNodeEnd(sb, "controlinfo");

		// 组装 request 的数据
		NoBasicProperty request = (NoBasicProperty) dclass.findProperty("request");
		DynaClass dcreq = request.getValueClass();

		DynaBean[] reqs =	request.getDynaBeanValues(paras);
		// The request must resolve to exactly one bean; null, zero or several beans throw
		// PosonException 300003.
		if (reqs == null || reqs.length != 1)
			throw new PosonException("300003", "new Crm request 请求参数不能为空,不能是数组");
		DynaProperty[] ywps = dcreq.getDynaProperties();
		// A single context map is passed to every wrapper's write for this request.
		Map context =new HashMap();

		WriteUtil.appendNodeStart(sb, "request");

		for (int i = 0; i < ywps.length; i++) {
			// A controlinfo field inside the request class is skipped, because it was already
			// written in the controlinfo block.
			if("controlinfo".equals(ywps[i].getName())) continue;
			BXMLWrapper cw = WrapperFactory.createCRMWrapper((AbstractDynaClassProperty) ywps[i]);
			cw.write(sb, context, (DynaBeanPoson) reqs[0]);
		}

		WriteUtil.appendNodeEnd(sb, "request");
		WriteUtil.appendNodeEnd(sb, "inputdatas");
	}

}
