/*
 * Builds one bean per row element. Each col element whose param_id names a basic property of the
 * value class is read by a SingerWtcHandler cached under that id. When the row closes, the
 * gathered values are set on a new instance of that class, and the instance is added to values.
 */
package com.telsanex.common.frame.it.type.tuxedu.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.util2.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RowHandler extends ElementHandler {

	private static final Logger log = Logger.getLogger(RowHandler.class);

	protected NoBasicProperty np;

	public RowHandler(NoBasicProperty np) {

		this.np = np;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if ("col".equals(qName)) {

			// param_id is required. An id with no matching property is logged and the column is
			// skipped, so extra response fields are ignored. A property that is not a BasicHandler
			// stops the parse.
			String param_id = atts.getValue("param_id");
			if (StringUtil.isEmpty(param_id)) {
				throw new SAXException("param_id \u4e0d\u80fd\u4e3a\u7a7a!");
			}
			if (log.isDebugEnabled()) {
				log.debug("startElement... param_id=" + param_id);
			}
			DynaClass dclass = np.getValueClass();
			AbstractDynaClassProperty dps = dclass.findProperty(param_id);
			if (dps == null){
				log.info("param_id="+param_id+"Ib\u7684\u8fd4\u56de\u7684\u53c2\u6570\u7531\u4e8e\u63a5\u53e3\u914d\u7f6e\u6ca1\u6709\u5b9a\u4e49,\u88ab\u89e3\u6790\u5668\u5ffd\u7565\u5904\u7406");
				return ;
			}
			if (!(dps instanceof BasicHandler))
				throw new SAXException("param_id=" + param_id +
									   "\u5fc5\u987b\u88ab\u5b9a\u4e49\u6210\u57fa\u672c\u7c7b\u578b");

			// These handlers are cached across rows and cleared at each row end, so every row sees
			// only its own columns.
			SingerWtcHandler swh = (SingerWtcHandler) childhandlers.get(param_id);
			if (swh == null) {
				swh = new SingerWtcHandler(param_id);
				this.childhandlers.put(param_id, swh);
			}
			swh.setParser(parser);
			parser.setContentHandler(swh);
			swh.setParentHandler(this);
			swh.setCurentQname(param_id);
		}
	}

	 public void endElement(String uri,String localName,String qName) throws SAXException{
		if ("row".equals(qName)) {
			DynaClass dynaClass = np.getValueClass();
			try {
				DynaBeanPoson value = dynaClass.newInstancePoson();
				// Properties with no handler keep whatever the new instance holds. If a param_id
				// appears twice in one row, its property gets both values as a two-element array.
				Iterator it = dynaClass.getAllPropertys().entrySet().iterator();

				while (it.hasNext()) {
					Map.Entry e = (Map.Entry)it.next();
					ElementHandler eh = (ElementHandler)childhandlers.get(e.getKey());
					if (eh != null) {
						AbstractDynaClassProperty aprop = (AbstractDynaClassProperty)e.getValue();
						aprop.setValue(value, eh.getValues().toArray());
						eh.getValues().clear();
					}
				}
				this.values.add(value);
				if (log.isDebugEnabled()) {
					log.debug("endElement.... uri=" + uri + " , localname=" +
							  localName + " , qName=" + qName + " valueSize=" +
							  this.values.size());
				}
			}
			catch (PosonException ex) {
				// The PosonException is logged and rethrown as a SAXException that carries only
				// the error code.
				log.error("error code=" + ex.getErrorCode(), ex);
				throw new SAXException("error code=" +
									   ex.getErrorCode());
			}
			//退回到父节点处理器
			super.endElement(uri, localName, qName);
		}
	}


	public static void main(String[] args) {
		Vector v = new Vector();
		Object vs = v.toArray();
		System.out.println(vs);
	}

}
