/*
 * Turns a SOAP reply given as a String, byte[] or InputStream into a DynaBeanPoson shaped by a
 * DynaClass, reading byte input as GBK. It also writes request parameters into a StringBuffer
 * through WriteUtil. A SoapHandler set as the XMLReader's content handler passes each mapped
 * element to a child handler on the same reader. After parsing, each child's collected values are
 * copied into a new bean under the property of the same name.
 */
package com.telsanex.common.frame.it.type.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.exception.SoapExcepions;
import org.apache.commons.io.IOUtils;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.SoapHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 使用 gbk 编码解析接口返回结果
 *
 */
public class SoapTypGBK extends AbstractInterFaceType {


	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(SoapTypGBK.class);

	/**
	 * Returns the StringBuffer itself rather than a String, holding whatever WriteUtil appended
	 * for paras.
	 */
	public Object parseParas(DynaBean paras) throws PosonException {

		StringBuffer sb=new StringBuffer("");
		WriteUtil.writeAllSoapXml(sb,paras);
		return sb;
	}

	
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
		try {
			InputSource is = null;
			if (result instanceof String) {
				is = new InputSource(new StringReader((String) result));
				if (log.isDebugEnabled())
					log.debug((String) result);
			} else if (result instanceof byte[]) {
				is = new InputSource(new ByteArrayInputStream((byte[]) result));
				if (log.isDebugEnabled())
					log.debug(new String((byte[]) result));
			} else if (result instanceof InputStream) {
				// The whole stream is read into memory, so the same bytes serve both the debug log
				// and the parser.
				InputStream tmp = (InputStream) result;
				byte[] bytes = IOUtils.toByteArray(tmp);
				is = new InputSource(new ByteArrayInputStream(bytes));
				if (log.isDebugEnabled())
					log.debug(new String(bytes));
			} else {
				throw new SoapExcepions("", new StringBuilder("结构类型不能被解析[resultClass=").append(result.getClass())
						.append("]！com.telsanex.common.frame.it.type.wsSoap.SoapTypGBK ").append("能够解析的")
						.append("结果参数类型 为 String或者byte[]或者InputStream类型").toString());
			}

			SoapHandler sh = new SoapHandler(returnDefine);
			XMLReader xr = XMLUtils.getXMLReader();
			// The handler and its children swap this reader's content handler as elements open and
			// close, so the reader must be set before parse is called.
			sh.setParser(xr);
			xr.setContentHandler(sh);
			// GBK applies only to the byte input; for a String the reader takes characters
			// straight from the StringReader, and this setting has no effect.
			is.setEncoding("GBK");
			xr.parse(is);

			// The root handler's current qName is never set, so its own end step never fires and
			// its children still hold every value collected.
			Map chs = sh.getChildhandlers();
			DynaBeanPoson value = returnDefine.newInstancePoson();

			Iterator it = returnDefine.getAllPropertys().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();

				// A property with no matching element is left as newInstancePoson made it; a
				// repeated element gives an array with one entry per occurrence.
				ElementHandler eh = (ElementHandler) chs.get(e.getKey());
				if (eh != null) {
					AbstractDynaClassProperty ap = (AbstractDynaClassProperty) e.getValue();
					ap.setValue(value, eh.getValues().toArray());
				}
			}

			if (log.isDebugEnabled())
				log.debug(new StringBuilder("解析的dynabean 结果为 ：\n").append(value).toString());
			return value;
		} catch (SAXException e) {
			// SAX and I/O failures both become SoapExcepions with an empty code, keeping the
			// original cause.
			throw new SoapExcepions("", e.getMessage(), e);
		} catch (IOException e) {
			throw new SoapExcepions("", e.getMessage(), e);
		}

	}

	/**
	 * <p>
	 * Description: 打印系统属性
	 * </p>
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		java.util.Iterator it = System.getProperties().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			System.out.println(e.getKey() + "=" + e.getValue());
		}

	}

}
