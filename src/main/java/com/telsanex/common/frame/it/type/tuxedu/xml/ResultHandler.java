/*
 * Handles one result table. Each row element goes to a single shared RowHandler. When result
 * closes, the beans that handler built move into this handler's values and are checked against the
 * expected row count.
 */
package com.telsanex.common.frame.it.type.tuxedu.xml;

import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.util2.StringUtil;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ResultHandler extends ElementHandler {

	private static final Logger log = Logger.getLogger(ResultHandler.class);

	protected NoBasicProperty np;
	/**
	 * row is the expected count taken from the rows attribute. col is the number of properties in
	 * the value class.
	 */
	int row;
	int col;
	String setId;
	RowHandler rowHandler;

	public ResultHandler(NoBasicProperty np,
						 int row, String setId) {

		this.np = np;
		this.col = np.getValueClass().getDynaProperties().length;
		this.row = row;
		this.rowHandler = new RowHandler(np);
		this.setId = setId;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Only row elements are handled here. A missing rownum only logs a warning.
		if ("row".equals(qName)) {

			String rownum = atts.getValue("rownum");
			if (StringUtil.isEmpty(rownum)) {
				log.warn("set_id \u4e3a\u7a7a!");
			}
			if (log.isDebugEnabled()) {
				log.debug("startElement... setId=" + setId + ",row = " + rownum);
			}

			rowHandler.setParser(parser);
			parser.setContentHandler(rowHandler);
			rowHandler.setParentHandler(this);
			rowHandler.setCurentQname(setId);

		}
	}

	 public void endElement(String uri,String localName,String qName) throws SAXException{
		if ("result".equals(qName)) {
			// Example: rows="3" with two row elements logs des=3 and really_row=2, and both beans
			// are kept. The shared RowHandler is then cleared so the next result starts empty.
			values.addAll(rowHandler.getValues());
			if (values.size() != row) {
				log.warn("IB Ruselt\u63cf\u8ff0\u6709\u9519\u8bef [des=" + row + "],[really_row=" + values.size() + "]");
			}
			rowHandler.getValues().clear();
			super.endElement(uri, localName, qName);
		}
	}


	public static void main(String[] args) {
		Vector v = new Vector();
		v.add("ssss1");
		v.add("ssss2");
		v.add("ddddd");
		Object vs = v.toArray();
		System.out.println(vs);
	}

}
