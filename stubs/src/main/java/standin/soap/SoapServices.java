// Stand-in for the telecom's SOAP 1.1 web services the gateway calls (ESB, VSOP, INAS, IVR, CNCM, Siebel CRM
// and plain SOAP services): one HTTP server on localhost, one endpoint per outside system. Each answers the
// envelope it gets from the request's own content, in the reply shape that system's message type parses.
// The request's payload is the first element of the Body (the operation; the Body itself when it holds
// several) or, when that holds just one text element carrying XML (an escaped string or CDATA argument), that
// XML. Every reply holds resultcode (RESULTCODE for IVR) 0 and a reason "<operation> ok, <n> values" (unless
// the request carries its own resultcode/reason) and a copy, without namespaces, of the payload's elements:
//   /esb /common /inas /soap  <opResponse><return>resultcode, reason, copy</return></opResponse>
//   /esb with in0 and in1     <opResponse><return>text of <result>resultcode, reason, copy of in1's
//                             XML, each row of a list in its own element</result></return></opResponse> (ESB
//                             string services such as RES)
//   /simple /cncm             <opResponse><return>text</return></opResponse>: the XML argument answered as the
//   /siebel                   same document (root kept, resultcode and reason added), a plain argument as itself;
//                             /siebel names the return element _XMLTo (Siebel EAI GetAction2)
//   /vsop                     <opResponse><response><![CDATA[<Response><opResponse>resultcode, reason, copy of
//                             the SessionBody's elements</opResponse></Response>]]></response></opResponse>
//   /ivr                      <opResponse><opReturn>text of <SERVICE><SERVICE_NAME/><MethodName>op</MethodName>
//                             <OUTPUTDATAS>RESULTCODE, REASON, copy</OUTPUTDATAS></SERVICE></opReturn></opResponse>
// A request that is no SOAP envelope gets a SOAP Fault. Replies are in the request's charset (UTF-8 unless its
// Content-Type names another, e.g. GBK). Start it with:
//   java -cp target/classes standin.soap.SoapServices [port]   (8082)
// More systems (see answerMore): /zhdd (112 fault dispatch), /10000 (the 10000 hotline), /ibpc (the IBPC proxy, a
// Business document, not SOAP); on every endpoint a string argument holding base64 of XML is decoded first.
package standin.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SoapServices implements HttpHandler {
	public static final int PORT = 8082;
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final HttpServer server;

	public SoapServices(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		SoapServices s = new SoapServices(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("SOAP services stand-in on http://localhost:" + s.getPort()
				+ "/{esb,common,inas,soap,simple,cncm,siebel,vsop,ivr,zhdd,10000,ibpc} (Ctrl-C to stop)");
		Thread.currentThread().join();
	}

	public void handle(HttpExchange ex) throws IOException {
		String system = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		try {
			Document req = parse(new String(readAll(ex.getRequestBody()), charset(ex.getRequestHeaders().getFirst("Content-Type"))));
			Document more = answerMore(system, req);
			if (more != null) {
				reply(ex, 200, more);
				return;
			}
			Element body = child(req.getDocumentElement(), "Body");
			if (!SOAP_ENV.equals(req.getDocumentElement().getNamespaceURI()) || body == null)
				throw new IllegalArgumentException("no SOAP 1.1 envelope");
			List<Element> ops = elements(body);
			Element op = ops.size() == 1 ? ops.get(0) : body;
			String name = op == body ? "" : op.getLocalName();

			Document res = newDocument();
			Element env = (Element) res.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Envelope"));
			Element resBody = (Element) env.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Body"));
			String ns = op == body ? null : op.getNamespaceURI();
			Element resOp = (Element) resBody.appendChild(res.createElementNS(ns, (ns == null ? "" : "ns1:") + name + "Response"));
			Element in1 = "esb".equals(system) ? child(op, "in1") : null;
			if (in1 != null) { // an ESB string service (RES): in0 the control part, in1 the request XML, a string answer
				append(resOp, "return", esbStringAnswer(name, in1));
				reply(ex, 200, res);
				return;
			}
			Element arg = argument(op);
			if ("simple".equals(system) || "cncm".equals(system) || "siebel".equals(system)) {
				String text;
				if (arg == null)
					arg = lastLeaf(op);
				if (arg == null) {
					text = textOf(op);
				} else if (isXml(arg)) {
					Document doc = parse(textOf(arg));
					Element root = doc.getDocumentElement();
					addResult(root, name, countValues(root), "resultcode", "reason");
					text = write(root);
				} else {
					text = textOf(arg);
				}
				append(resOp, "siebel".equals(system) ? "_XMLTo" : "return", text);
			} else if ("vsop".equals(system)) {
				Element session = parse(textOf(arg)).getDocumentElement();
				Document inner = newDocument();
				Element answer = (Element) inner.appendChild(inner.createElement("Response")).appendChild(
						inner.createElement(name + "Response"));
				addResult(answer, name, countValues(session), "resultcode", "reason");
				copyChildren(session, answer);
				append(resOp, "response", null).appendChild(res.createCDATASection(write(inner.getDocumentElement())));
			} else if ("ivr".equals(system)) {
				Element payload = payload(op);
				Document inner = newDocument();
				Element service = (Element) inner.appendChild(inner.createElement("SERVICE"));
				append(service, "SERVICE_NAME", system);
				append(service, "MethodName", name);
				Element out = append(service, "OUTPUTDATAS", null);
				addResult(out, name, countValues(payload), "RESULTCODE", "REASON");
				copyChildren(payload, out);
				append(resOp, name + "Return", write(service));
			} else {
				Element payload = payload(op);
				Element ret = append(resOp, "return", null);
				addResult(ret, name, countValues(payload), "resultcode", "reason");
				copyChildren(payload, ret);
			}
			reply(ex, 200, res);
		} catch (Throwable e) {
			reply(ex, 500, fault(String.valueOf(e)));
		}
	}

	/**
	 * the string answer of an ESB string service: <result> with resultcode, reason and a copy of the request's elements,
	 * where the rows of a list, written into one element, each get an element of that name
	 */
	private static String esbStringAnswer(String op, Element request) throws Exception {
		Element values = parse("<payload>" + textOf(request).trim() + "</payload>").getDocumentElement();
		Document doc = newDocument();
		Element result = (Element) doc.appendChild(doc.createElement("result"));
		copyChildren(values, result);
		splitRows(result);
		addResult(result, op, countValues(values), "resultcode", "reason");
		return write(result);
	}

	/** the op's only child element when it carries XML text (escaped string or CDATA argument) or text */
	private static Element argument(Element op) {
		List<Element> args = elements(op);
		return args.size() == 1 && elements(args.get(0)).isEmpty() ? args.get(0) : null;
	}

	/** the op's last child element without children (the string argument after others, e.g. processName) */
	private static Element lastLeaf(Element op) {
		List<Element> args = elements(op);
		for (int i = args.size() - 1; i >= 0; i--)
			if (elements(args.get(i)).isEmpty())
				return args.get(i);
		return null;
	}

	private static boolean isXml(Element arg) {
		return textOf(arg).trim().startsWith("<");
	}

	/** the element whose children are the request's values: the XML argument's content, or the op itself */
	private static Element payload(Element op) throws Exception {
		Element arg = argument(op);
		if (arg != null && isXml(arg))
			return parse("<payload>" + textOf(arg).trim().replaceFirst("^<\\?xml[^>]*\\?>", "") + "</payload>")
					.getDocumentElement();
		return op;
	}

	/** resultcode and reason first in parent, unless the request's values already hold them */
	private static void addResult(Element parent, String op, int values, String codeName, String reasonName) {
		Node first = parent.getFirstChild();
		if (child(parent, codeName) == null)
			parent.insertBefore(element(parent.getOwnerDocument(), codeName, "0"), first);
		if (child(parent, reasonName) == null)
			parent.insertBefore(element(parent.getOwnerDocument(), reasonName, op + " ok, " + values + " values"), first);
	}

	/** copies the elements under from into to, without namespaces (text and CDATA kept as text) */
	private static void copyChildren(Element from, Element to) {
		Document doc = to.getOwnerDocument();
		NodeList nl = from.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element) {
				Element e = (Element) n;
				Element copy = (Element) to.appendChild(doc.createElement(e.getLocalName() != null ? e.getLocalName() : e.getTagName()));
				if (elements(e).isEmpty())
					copy.setTextContent(e.getTextContent());
				else
					copyChildren(e, copy);
			}
		}
	}

	/** each element under parent whose children are all values becomes one element per row (a repeated child name starts a new row) */
	private static void splitRows(Element parent) {
		for (Element e : elements(parent)) {
			if (!holdsValues(e)) {
				splitRows(e);
				continue;
			}
			Element row = null;
			for (Element c : elements(e)) {
				if (row == null || child(row, c.getTagName()) != null)
					row = (Element) parent.insertBefore(parent.getOwnerDocument().createElement(e.getTagName()), e);
				row.appendChild(c);
			}
			parent.removeChild(e);
		}
	}

	/** whether e has child elements and each of them is a value (has no elements of its own) */
	private static boolean holdsValues(Element e) {
		List<Element> cols = elements(e);
		boolean values = !cols.isEmpty();
		for (Element c : cols)
			values &= elements(c).isEmpty();
		return values;
	}

	private static int countValues(Element e) {
		List<Element> l = elements(e);
		if (l.isEmpty())
			return 1;
		int n = 0;
		for (Element c : l)
			n += countValues(c);
		return n;
	}

	private static List<Element> elements(Element e) {
		List<Element> l = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				l.add((Element) n);
		return l;
	}

	private static Element child(Element e, String localName) {
		for (Element c : elements(e))
			if (localName.equals(c.getLocalName() != null ? c.getLocalName() : c.getTagName()))
				return c;
		return null;
	}

	private static String textOf(Element e) {
		return e.getTextContent();
	}

	private static Element element(Document doc, String name, String text) {
		Element e = doc.createElement(name);
		e.setTextContent(text);
		return e;
	}

	private static Element append(Element parent, String name, String text) {
		Element e = (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
		if (text != null)
			e.setTextContent(text);
		return e;
	}

	private static Document fault(String message) throws IOException {
		try {
			Document res = newDocument();
			Element env = (Element) res.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Envelope"));
			Element f = (Element) env.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Body")).appendChild(
					res.createElementNS(SOAP_ENV, "soapenv:Fault"));
			append(f, "faultcode", "soapenv:Client");
			append(f, "faultstring", message);
			return res;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	private static Document newDocument() throws Exception {
		return builder().newDocument();
	}

	private static Document parse(String xml) throws Exception {
		return builder().parse(new InputSource(new StringReader(xml)));
	}

	private static DocumentBuilder builder() throws Exception {
		// the JDK's own parser and transformer, whatever older ones the classpath holds
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance(
				"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder();
	}

	private static String write(Node n) throws Exception {
		Transformer t = TransformerFactory.newInstance(
				"com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null).newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(n), new StreamResult(w));
		return w.toString();
	}

	private static String charset(String contentType) {
		if (contentType != null) {
			int i = contentType.toLowerCase().indexOf("charset=");
			if (i >= 0) {
				String cs = contentType.substring(i + 8).replace("\"", "").replaceAll(";.*$", "").trim();
				if (Charset.isSupported(cs))
					return cs;
			}
		}
		return "UTF-8";
	}

	private static void reply(HttpExchange ex, int status, Document doc) throws IOException {
		byte[] b;
		String cs = charset(ex.getRequestHeaders().getFirst("Content-Type")); // the reply in the request's charset
		try {
			b = ("<?xml version=\"1.0\" encoding=\"" + cs + "\"?>" + write(doc)).getBytes(cs);
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=" + cs);
		ex.sendResponseHeaders(status, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	// ---- more systems: 112 fault dispatch (/zhdd), the 10000 hotline (/10000), the IBPC proxy (/ibpc), base64 arguments

	/**
	 * The answer of /zhdd, /10000 and /ibpc, else null (the endpoints above answer), after a string argument holding
	 * base64 of an XML document (CommonWsBASE64Excuter's <contractRoot>) is replaced by that document.
	 */
	private static Document answerMore(String system, Document req) throws Exception {
		if ("ibpc".equals(system))
			return ibpc(req.getDocumentElement());
		Element body = child(req.getDocumentElement(), "Body");
		if (body == null || elements(body).size() != 1)
			return null;
		Element op = elements(body).get(0);
		decodeBase64(argument(op));
		if ("zhdd".equals(system))
			return zhdd(op);
		if ("10000".equals(system))
			return hotline(op);
		return null;
	}

	private static void decodeBase64(Element arg) {
		if (arg == null || !textOf(arg).trim().matches("[A-Za-z0-9+/=\\s]+"))
			return;
		try {
			String xml = new String(Base64.getMimeDecoder().decode(textOf(arg).trim()), "UTF-8");
			parse(xml);
			arg.setTextContent(xml);
		} catch (Exception e) {
			// no base64 of XML: the argument stays as it came
		}
	}

	/**
	 * 112 fault dispatch: a SERVICE document in in0 (MalFunctionESBInter/New: beside BaseInfo over the ESB;
	 * MalFunctionInter: the string argument). IDA_COMMON (New) is answered <return>resultcode, reason, the values of
	 * IDA_COMMON and of its data node</return>; IDA_IFACE_COMMON by <SERVICE><IDA_IFACE_COMMON><OUTPUTDATAS>resultcode,
	 * reason, those values, RESULTS</OUTPUTDATAS></IDA_IFACE_COMMON></SERVICE>, its elements in <return> over the ESB,
	 * its text otherwise.
	 */
	private static Document zhdd(Element op) throws Exception {
		Element arg = child(op, "in0") != null ? child(op, "in0") : argument(op);
		Element common = elements(parse(textOf(arg)).getDocumentElement()).get(0);
		Document res = newDocument();
		Element ret = append(response(res, op), "return", null);
		if ("IDA_COMMON".equals(common.getTagName())) {
			copyFlat(common, ret);
			addResult(ret, op.getLocalName(), countValues(common), "resultcode", "reason");
			return res;
		}
		Document doc = newDocument();
		Element service = (Element) doc.appendChild(doc.createElement("SERVICE"));
		Element out = append(append(service, common.getTagName(), null), "OUTPUTDATAS", null);
		copyFlat(common, out);
		addResult(out, op.getLocalName(), countValues(common), "resultcode", "reason");
		results(common, append(out, "RESULTS", null));
		if (child(op, "BaseInfo") != null)
			ret.appendChild(res.importNode(service.getFirstChild(), true));
		else
			ret.setTextContent(write(service));
		return res;
	}

	/**
	 * The 10000 hotline (WsImpStringFor10000): <opReturn> holds the text of <RESPONSE>resultcode, reason, a copy of the
	 * payload, RESULTS</RESPONSE>.
	 */
	private static Document hotline(Element op) throws Exception {
		Element payload = payload(op);
		Document doc = newDocument();
		Element answer = (Element) doc.appendChild(doc.createElement("RESPONSE"));
		copyChildren(payload, answer);
		addResult(answer, op.getLocalName(), countValues(payload), "resultcode", "reason");
		results(payload, append(answer, "RESULTS", null));
		Document res = newDocument();
		append(response(res, op), op.getLocalName() + "Return", write(answer));
		return res;
	}

	/**
	 * The IBPC proxy (SoapIbPcProxyTypeGb_2312): Business/SendData/forworddata with the desc_sysid service's
	 * soap_body, answered <return><result>0</result><reason/><response>resultcode, reason, copy of soap_body</response>.
	 */
	private static Document ibpc(Element business) throws Exception {
		Element forward = child(child(business, "SendData"), "forworddata");
		Element soapBody = child(forward, "soap_body");
		List<Element> ops = elements(soapBody);
		String name = ops.size() == 1 ? ops.get(0).getTagName() : textOf(child(forward, "desc_sysid"));
		Document res = newDocument();
		Element ret = (Element) res.appendChild(res.createElement("return"));
		Element response = append(ret, "response", null);
		copyChildren(soapBody, response);
		addResult(response, name, countValues(soapBody), "resultcode", "reason");
		addResult(ret, name, countValues(soapBody), "result", "reason");
		return res;
	}

	private static Element response(Document res, Element op) {
		Element env = (Element) res.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Envelope"));
		String ns = op.getNamespaceURI();
		return (Element) env.appendChild(res.createElementNS(SOAP_ENV, "soapenv:Body")).appendChild(
				res.createElementNS(ns, (ns == null ? "" : "ns1:") + op.getLocalName() + "Response"));
	}

	/** copies from's values, and the children of its elements that hold more (the data node), into to */
	private static void copyFlat(Element from, Element to) {
		for (Element e : elements(from))
			if (elements(e).isEmpty())
				append(to, e.getTagName(), textOf(e));
			else
				copyChildren(e, to);
	}

	/**
	 * Each element under from whose children are all values gives rows of the set named after it (a repeated child
	 * name starts a new row): <RESULT SET_ID ROWS COLS><ROW><COL PARAM_ID>value</COL></ROW></RESULT>.
	 */
	private static void results(Element from, Element results) {
		for (Element e : elements(from)) {
			List<Element> cols = elements(e);
			if (!holdsValues(e)) {
				results(e, results);
				continue;
			}
			Element set = null;
			for (Element s : elements(results))
				if (e.getTagName().equals(s.getAttribute("SET_ID")))
					set = s;
			if (set == null) {
				set = append(results, "RESULT", null);
				set.setAttribute("SET_ID", e.getTagName());
			}
			Element row = null;
			for (Element c : cols) {
				if (row == null || col(row, c.getTagName()) != null)
					row = append(set, "ROW", null);
				append(row, "COL", textOf(c)).setAttribute("PARAM_ID", c.getTagName());
			}
			set.setAttribute("ROWS", String.valueOf(elements(set).size()));
			set.setAttribute("COLS", String.valueOf(elements(row).size()));
		}
	}

	private static Element col(Element row, String paramId) {
		for (Element c : elements(row))
			if (paramId.equals(c.getAttribute("PARAM_ID")))
				return c;
		return null;
	}
}
