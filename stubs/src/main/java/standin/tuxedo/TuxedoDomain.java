/*
 * Stand-in for the Tuxedo domain (the telecom's billing/CRM services) that WebLogic WTC and Jolt call.
 * It advertises the services the executors default to and answers a WTC request in the XML protocol
 * the project's types parse, built from the request's own values:
 * - request <inputdatas> (alone or inside Business/SendData) with <request>: (CrmImp, BXML)
 *   reply <outputdatas><resultcode>0</resultcode><reason>..</reason> + a copy of each child of <request>;
 * - request <inputdatas> with <params>: (WtcTuxeduImp, WtcTuxedoImp2, ESB and IBPC types)
 *   reply <outputdatas><resultcode>0</resultcode><reason>..</reason>, each string param (one column whose
 *   param_id is its set_id) as <set_id>value</set_id> per <row>, and under <results> each other param as
 *   <result set_id rows cols><row rownum><col colnum param_id param_name>value</col></row></result>.
 * A request value named resultcode or reason replaces the default one. A service it does not advertise,
 * a request that is no such XML, or a non-empty request value named tperrno fail with a TPException.
 */
package standin.tuxedo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import weblogic.wtc.jatmi.TPException;

public class TuxedoDomain {

	private static final List services = Arrays.asList(new String[] { "IN2CHANNEL_mobile", "XMLLIST",
			"ESBCBSSERV", "ESBCRMSERV", "ESBOCSSERV", "ESBRESTUXSERV", "ESBSPSSERV" });

	public static boolean advertises(String service) {
		return services.contains(service);
	}

	public static String call(String service, String request) throws TPException {
		if (!advertises(service)) {
			throw new TPException(TPException.TPENOENT, "no service " + service + " in the Tuxedo domain");
		}
		Element inputdatas = null;
		try {
			inputdatas = find(DocumentHelper.parseText(request).getRootElement());
		} catch (DocumentException e) {
			throw new TPException(TPException.TPEINVAL, "the request to " + service + " is not XML: " + e.getMessage());
		}
		if (inputdatas == null) {
			throw new TPException(TPException.TPEINVAL, "the request to " + service + " has no inputdatas");
		}
		String tperrno = failure(inputdatas);
		if (tperrno != null) {
			int no = TPException.TPESVCFAIL;
			try {
				no = Integer.parseInt(tperrno.trim());
			} catch (NumberFormatException e) {
			}
			throw new TPException(no, service + " failed as the request asked");
		}
		List fields = new ArrayList();
		Element results = DocumentHelper.createElement("results");
		Element body = inputdatas.element("request");
		if (body != null) {
			for (Iterator it = body.elements().iterator(); it.hasNext();) {
				fields.add(((Element) it.next()).createCopy());
			}
		} else if (inputdatas.element("params") != null) {
			for (Iterator it = inputdatas.element("params").elements().iterator(); it.hasNext();) {
				Element param = (Element) it.next();
				String setId = param.attributeValue("set_id");
				if (isString(param, setId)) {
					for (Iterator rows = param.elements("row").iterator(); rows.hasNext();) {
						Element field = DocumentHelper.createElement(setId);
						field.setText(((Element) rows.next()).getStringValue());
						fields.add(field);
					}
				} else {
					Element result = param.createCopy();
					result.setName("result");
					for (Iterator rows = result.elements().iterator(); rows.hasNext();) {
						((Element) rows.next()).setName("row");
					}
					results.add(result);
				}
			}
			results.addAttribute("sets", String.valueOf(results.elements().size()));
		}
		Document reply = DocumentHelper.createDocument();
		reply.setXMLEncoding("gb2312");
		Element outputdatas = reply.addElement("outputdatas");
		if (!named(fields, "resultcode")) {
			outputdatas.addElement("resultcode").setText("0");
		}
		if (!named(fields, "reason")) {
			outputdatas.addElement("reason").setText(service + " answered " + fields.size() + " values and "
					+ results.elements().size() + " result sets");
		}
		for (Iterator it = fields.iterator(); it.hasNext();) {
			outputdatas.add((Element) it.next());
		}
		if (body == null) {
			outputdatas.add(results);
		}
		return reply.asXML();
	}

	/** the inputdatas element: the root or below it (Business/SendData/inputdatas) */
	private static Element find(Element e) {
		if ("inputdatas".equals(e.getName())) {
			return e;
		}
		for (Iterator it = e.elements().iterator(); it.hasNext();) {
			Element found = find((Element) it.next());
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** the value of an element or a param named tperrno when it is not empty, or null */
	private static String failure(Element e) {
		if (("tperrno".equals(e.getName()) || "tperrno".equals(e.attributeValue("set_id")))
				&& e.getStringValue().trim().length() > 0) {
			return e.getStringValue();
		}
		for (Iterator it = e.elements().iterator(); it.hasNext();) {
			String found = failure((Element) it.next());
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** a string param: one column whose param_id is the set_id in every row */
	private static boolean isString(Element param, String setId) {
		if (setId == null || !"1".equals(param.attributeValue("cols"))) {
			return false;
		}
		for (Iterator rows = param.elements("row").iterator(); rows.hasNext();) {
			Element col = ((Element) rows.next()).element("col");
			if (col == null || !setId.equals(col.attributeValue("param_id"))) {
				return false;
			}
		}
		return true;
	}

	private static boolean named(List fields, String name) {
		for (Iterator it = fields.iterator(); it.hasNext();) {
			if (name.equals(((Element) it.next()).getName())) {
				return true;
			}
		}
		return false;
	}
}
