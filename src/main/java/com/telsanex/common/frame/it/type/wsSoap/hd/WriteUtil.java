/*
 * Serialises a DynaBean tree into SOAP 1.1 request XML inside a caller-supplied StringBuffer.
 * writeAllSoapXml writes the XML declaration and calls writeFormEnvelope, which wraps
 * writeFormBody, which passes the bean to writeNobasic at rank 0. writeNobasic walks the bean's
 * properties in order. It writes leaf properties as text elements and nested bean properties as
 * elements whose content comes from a recursive call one rank deeper. The appendNode helpers write
 * single tags and attributes for other XML, and text and attribute values pass through escapeXml.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.util2.StringUtil;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;

public class WriteUtil {
	public final static Logger log = Logger.getLogger(WriteUtil.class);
	private WriteUtil(){}
	
	/**
	 * Writes only the Body element, and the bean's properties become its direct children at rank
	 * 0, which seeds the default prefix numbering.
	 */
	public final static void writeFormBody(StringBuffer sb, DynaBean paras)throws PosonException{
		sb.append('<').append("SOAP-ENV:Body").append(">");
		writeNobasic(0,paras, sb);
		sb.append('<').append('/').append("SOAP-ENV:Body").append(">");
	}
	public final static void writeFormEnvelope(StringBuffer sb, DynaBean paras)throws PosonException{
		sb.append('<').append("SOAP-ENV:Envelope").append(" ");
		// The Envelope and Body tags in this class use only the SOAP-ENV prefix; the other three
		// prefixes are declared here but not used by this class.
		sb.append("xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"").append(">");
		writeFormBody(sb, paras);
		sb.append('<').append('/').append("SOAP-ENV:Envelope").append(">");
	}
	public final static void writeAllSoapXml(StringBuffer sb, DynaBean paras)throws PosonException{
		sb.append("<?xml version=\"1.0\" encoding=\"");
		// The declared encoding comes from the JVM file encoding, then the OS encoding property,
		// and is gb2312 only if both are unset. The caller must turn the buffer into bytes with
		// that same charset for the declaration to be true.
		String ecode = System.getProperty("file.encoding");//文件编码
		ecode = ecode==null?System.getProperty("sun.jnu.encoding"):ecode;//操作系统编码
		ecode = ecode==null?"gb2312":ecode;
		sb.append(ecode);
		sb.append("\" ?>");
		writeFormEnvelope(sb,paras);	
	}

	/**
	 * rank is the nesting depth and is used only to build default namespace prefixes. paras must
	 * carry the project's DynaClass or the cast fails, and properties that are neither
	 * BasicHandler nor NoBasicProperty are skipped.
	 */
	public final static void writeNobasic(int rank,DynaBean paras,StringBuffer sb)throws PosonException{
		DynaClass dynaClass = (DynaClass)paras.getDynaClass();
		DynaProperty ps[] = dynaClass.getDynaProperties();
		for(int i=0;i<ps.length;i++){
			if(ps[i] instanceof BasicHandler){
				BasicHandler bh = (BasicHandler)ps[i];
				// A leaf property can yield several strings, and each one becomes its own sibling
				// element with the same name.
				String vals[] = bh.getStringValues(paras);
				String nameSpace = bh.getAttrivalue("namespace");
				if(vals !=null)
					for(int v=0;v<vals.length;v++){
						sb.append('<');
						if(!StringUtil.isEmpty(nameSpace)){//命名空间
							// With a namespace but no nskey attribute, the prefix defaults to "ns"
							// followed by rank and index; for example, rank 1 and property index 2
							// give "ns12". The closing tag rebuilds the same value.
							String nsKey = bh.getAttrivalue("nskey","ns"+rank+i);
							sb.append(nsKey).append(":").append(bh.getName());
							sb.append(" ").append("xmlns:").append(nsKey).append("=\"").append(nameSpace).append('"');
						}else{
							// Without a namespace, a prefix is written only if nskey is set, and
							// no xmlns declaration is added, so the prefix relies on a declaration
							// on an enclosing element.
							String nsKey = bh.getAttrivalue("nskey");
							if(!StringUtil.isEmpty(nsKey))
								sb.append(nsKey).append(":").append(bh.getName());
							else sb.append(bh.getName());
						}
						
						sb.append(">");
						
						// A null entry gives an empty element, and other text is escaped so markup
						// characters stay text.
						sb.append(vals[v]==null?"":escapeXml(vals[v]));
						// The closing tag repeats the prefix choice of the opening tag but leaves
						// out the xmlns attribute.
						sb.append('<').append('/');
						if(!StringUtil.isEmpty(nameSpace)){//命名空间
							String nsKey = bh.getAttrivalue("nskey","ns"+rank+i);
							sb.append(nsKey).append(":").append(bh.getName());
						}else{
							String nsKey = bh.getAttrivalue("nskey");
							if(!StringUtil.isEmpty(nsKey))
								sb.append(nsKey).append(":").append(bh.getName());
							else sb.append(bh.getName());
						}
						sb.append(">");
					}
				else{
					// With null values, a non-array leaf is still written as an empty self-closing
					// tag such as <name/>, while an array leaf is left out. An empty non-null
					// array writes nothing, because the loop above runs zero times.
					if(!bh.isArray()){
						sb.append('<');
						appendName(sb,bh.getName(),nameSpace,StringUtil.isEmpty(nameSpace)?bh.getAttrivalue("nskey"):bh.getAttrivalue("nskey","ns"+rank+i));
						sb.append('/').append(">");
					}
				}
			}else if(ps[i] instanceof NoBasicProperty){
				NoBasicProperty np = (NoBasicProperty)ps[i];
				// Unlike leaves, an empty array is treated like null here and falls through to the
				// else branch.
				DynaBean vals[] = np .getDynaBeanValues(paras);
				String nameSpace = np.getAttrivalue("namespace");
				if(vals !=null&&vals.length>0)
					for(int v=0;v<vals.length;v++){
						sb.append('<');
						if(!StringUtil.isEmpty(nameSpace)){//命名空间
							String nsKey = np.getAttrivalue("nskey","ns"+rank+i);
							sb.append(nsKey).append(":").append(np.getName());
							sb.append(" ").append("xmlns:").append(nsKey).append("=\"").append(nameSpace).append('"');
						}else{
							String nsKey = np.getAttrivalue("nskey");
							if(!StringUtil.isEmpty(nsKey))
								sb.append(nsKey).append(":").append(np.getName());
							else sb.append(np.getName());
						}
						sb.append(">");
						// Each nested bean's children are written one level deeper, so their
						// default prefixes use rank+1.
						writeNobasic(rank+1,vals[v], sb);
						sb.append('<').append('/');
						if(!StringUtil.isEmpty(nameSpace)){//命名空间
							String nsKey = np.getAttrivalue("nskey","ns"+rank+i);
							sb.append(nsKey).append(":").append(np.getName());
						}else{
							String nsKey = np.getAttrivalue("nskey");
							if(!StringUtil.isEmpty(nsKey))
								sb.append(nsKey).append(":").append(np.getName());
							else sb.append(np.getName());
						}
						sb.append(">");
						
					}
				else{
					if(!np.isArray()){
						// A missing non-array nested value is written from a fresh instance of its
						// class, so the element and its child element structure still appear.
						DynaBeanPoson val = np.getValueClass().newInstancePoson();
						String nsKey = StringUtil.isEmpty(nameSpace)?np.getAttrivalue("nskey"):np.getAttrivalue("nskey","ns"+rank+i);
						sb.append('<');
						appendName(sb,np.getName(),nameSpace,nsKey);
						sb.append(">");
						writeNobasic(rank+1,val, sb);
						sb.append('<').append('/');
						// Passing null as the namespace keeps the prefix but keeps the xmlns
						// attribute out of the closing tag.
						appendName(sb,np.getName(),null,nsKey);
						sb.append(">");
					}
				}
			}
		}
	}
	public final static void appendNodeAttrubute(StringBuffer sb,String name,String value){
		// Only the value is escaped; the attribute name is written exactly as given.
		sb.append(" ").append(name).append('=').append('"').append(escapeXml(value)).append('"');
	}
	private static void appendName(StringBuffer sb,String name,String nameSpace,String nsKey){
		if(!StringUtil.isEmpty(nsKey))
			sb.append(nsKey).append(":");
		sb.append(name);
		if(!StringUtil.isEmpty(nameSpace))
			sb.append(" ").append("xmlns:").append(nsKey).append("=\"").append(nameSpace).append('"');
	}
	/**
	 * Returns null for null input; otherwise it replaces the five XML special characters, so a<b&c
	 * becomes a&lt;b&amp;c.
	 */
	public static String escapeXml(String s){
		if(s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	public final static void appendNodeStart(StringBuffer sb,String name, String[][] atts){
		sb.append('<').append(name);
		// Each row must hold exactly a name and a value. Any other row is logged as a warning and
		// skipped, and a null or empty row is reported by its index.
		if(atts !=null&&atts.length>0){
			for(int i=0;i<atts.length;i++)
				if(atts[i]!=null&&atts[i].length ==2)
					appendNodeAttrubute(sb, atts[i][0], atts[i][1]);
				else log.warn(atts[i]==null||atts[i].length==0?new StringBuilder("第 ").append(i).append(" 行属性记录为空！").toString():
					atts[i][0]+" 没有指定属性值或者属性值是有歧义的");
		}
		sb.append(">");
	}
	public final static void appendNodeStart(StringBuffer sb,String name, Map atts){
		sb.append('<').append(name);
		if(atts !=null&&atts.size()>0){
			Iterator it = atts.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry)it.next();
				// Entries with a null key are skipped, a null value becomes an empty attribute,
				// and attribute order follows the map's iteration order.
				if(e.getKey() !=null)
					appendNodeAttrubute(sb, String.valueOf(e.getKey()),String.valueOf(e.getValue() == null?"":e.getValue()));
			}
		}
		sb.append(">");
	}
	public final static void appendNodeStart(StringBuffer sb,String name){
		sb.append('<').append(name).append(">");
	}
	public final static void appendNodeEnd(StringBuffer sb,String name){
		sb.append('<').append('/').append(name).append(">");
	}
	/**
	 * A null value gives an empty element rather than the text null.
	 */
	public final static void appendNodeAndvalue(StringBuffer sb,String name,String value){
		appendNodeStart(sb, name);
		sb.append(value == null?"":escapeXml(value));
		appendNodeEnd(sb, name);
	}
}
