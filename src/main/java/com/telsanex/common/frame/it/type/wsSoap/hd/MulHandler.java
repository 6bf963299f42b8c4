/*
 * Parses one structured element of a SOAP reply, whose nested properties come from a
 * NoBasicProperty's value class. When a nested element starts, this handler finds the matching
 * property and makes a child handler the reader's content handler. That child gives control back
 * when it ends. On this element's own end tag, the children's collected values are gathered into
 * one DynaBeanPoson. The bean is appended to values, and control goes back to the parent.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MulHandler extends ElementHandler
{

    private static final Logger log = Logger.getLogger(MulHandler.class);

    /**
     * Source of the value class whose properties decide which nested elements are mapped and which
     * bean is built.
     */
    protected NoBasicProperty np;

    public MulHandler(NoBasicProperty np)
    {
        this.np = np;
    }

    /**
     * 开始节点，为子节点创建处理者。
     * 
     * @param uri
     * @param localName
     * @param qName
     * @param atts
     * @throws SAXException
     */
    public void startElement(String uri, String localName, String qName,
            Attributes atts) throws SAXException
    {

        try
        {
            if (log.isDebugEnabled())
                log
                        .debug(new StringBuilder("startElement... qName=")
                                .append(qName).toString());
            DynaClass dynaClass = np.getValueClass();
            // Example: "ns0:name" splits into ["ns0","name"] and looks up name; "name" looks up
            // name directly; "a:b:c" gives three parts, so no property is looked up.
            String[] qnames = qName.split(":");
            // result 返回的结构下的 property 不一定 xml标签全部设置命名空间，可能使用默认的命名空间
            // 因此暂时不考虑命名空间 不一致的问题
            AbstractDynaClassProperty dps = null;

            if (qnames.length == 1)
                dps = dynaClass.findProperty(qnames[0]);
            else if (qnames.length == 2)
            {
                dps = dynaClass.findProperty(qnames[1]);
            }

            if (log.isDebugEnabled())
            {
                log
                        .debug(new StringBuilder("startElement... ").append(
                                " qName=").append(qName).toString());
                if (dps != null)
                    log
                            .debug(new StringBuilder("mapping property ")
                                    .append("[name=").append(dps.getName())
                                    .append("][type=").append(dps.getType())
                                    .append("]").toString());
                else
                    log.warn(new StringBuilder(
                            "unMapping property of hander [name=").append(qName)
                            .append("]").toString());
            }
            // An element with no property stays with this handler, so its text is dropped and its
            // end tag reaches endElement, where a non-matching qName is ignored.
            if (dps != null)
            {

                // One child handler per property name is reused, so repeated elements add to the
                // same values list.
                ElementHandler dh = (ElementHandler) childhandlers.get(dps
                        .getName());
                if (dh == null)
                {
                    dh = SoapHdFactory.newInstance().createHandler(dps);
                    childhandlers.put(dps.getName(), dh);

                }
                // The parser and parent are set on the child before its events arrive, since its
                // endElement uses both to hand control back.
                dh.setParser(parser);
                parser.setContentHandler(dh);
                dh.setParentHandler(this);
                // The child keeps the exact tag, prefix included, so a structured child can tell
                // its own end tag from nested ones.
                dh.setCurentQname(qName);

            }

        }
        catch (PosonException e)
        {
            log.error(new StringBuilder("error code=").append(e.getErrorCode())
                    .toString(), e);
            throw new SAXException(new StringBuilder("error code=").append(
                    e.getErrorCode()).toString());
        }
    }

    /**
     * 结束函数 收集子解析 的结果值 ，子解析对象可以重用
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // Only this element's own end tag builds a bean; end tags of unmapped nested elements fall
        // through untouched.
        if (qName.equals(getCurentQname()))
        {
            DynaClass dynaClass = np.getValueClass();
            try
            {
                DynaBeanPoson value = dynaClass.newInstancePoson();
                Iterator it = dynaClass.getAllPropertys().entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry e = (Map.Entry) it.next();

                    ElementHandler eh = (ElementHandler) childhandlers.get(e
                            .getKey());
                    if (eh != null)
                    {
                        AbstractDynaClassProperty ap = (AbstractDynaClassProperty) e
                                .getValue();
                        // Each child's values become one array property on the new bean.
                        ap.setValue(value, eh.getValues().toArray());
                        // Clearing lets the next occurrence start empty. Example: two rows holding
                        // id 1 and id 2 give beans with ["1"] and ["2"], not ["1","2"].
                        eh.getValues().clear();
                    }
                }
                // Each closing of this element adds one bean, so the parent later receives an
                // array with one bean per occurrence.
                values.add(value);

                if (log.isDebugEnabled())
                    log.debug(new StringBuilder("endElement.... ").append(
                            "uri=").append(uri).append(" , localname=")
                            .append(localName).append(" , qName=").append(
                                    qName).append(" valueSize=").append(
                                    values.size()).toString());
            }
            catch (PosonException e)
            {
                log.error(new StringBuilder("error code=").append(
                        e.getErrorCode()).toString(), e);
                throw new SAXException(new StringBuilder("error code=")
                        .append(e.getErrorCode()).toString());
            }
            // Hands the reader back to the parent handler once this element's result is stored.
            super.endElement(uri, localName, qName);
        }
    }

    public static void main(String[] args)
    {
        Vector v = new Vector();
        v.add("ssss1");
        v.add("ssss2");
        v.add("ddddd");
        Object vs = v.toArray();
        System.out.println(vs);
    }
}
