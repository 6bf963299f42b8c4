/*
 * Root SAX handler for a SOAP reply. Any element, at any depth, whose local name matches a
 * property of its DynaClass gets a reused child handler from the factory. That child becomes the
 * reader's content handler until the element closes. Values the children collect stay in
 * childhandlers keyed by property name, where a caller or the end step below turns them into a
 * bean.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Description: 解析 回复soap 的处理类
 * </p>
 */
public class SoapHandler extends ElementHandler
{

    private static final Logger log = Logger.getLogger(SoapHandler.class);

    private DynaClass dynaClass;

    public SoapHandler(DynaClass dynaClass)
    {
        this.dynaClass = dynaClass;
    }

    public void startElement(String uri, String localName, String qName,
            Attributes atts) throws SAXException
    {
        try
        {

            // Example: "soapenv:Body" looks up Body and "id" looks up id; a name with two or more
            // colons gives no property and is passed over.
            String[] qnames = qName.split(":");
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
            // Unmapped elements such as an envelope or body wrapper stay with this handler, so
            // matching keeps going at deeper levels.
            if (dps != null)
            {

                // Reusing the handler per property name lets repeated elements collect into one
                // list.
                ElementHandler dh = (ElementHandler) childhandlers.get(dps
                        .getName());
                if (dh == null)
                {
                    dh = SoapHdFactory.newInstance().createHandler(dps);
                    childhandlers.put(dps.getName(), dh);

                }
                dh.setParser(parser);
                // The child takes control right after this start tag, so it only sees the
                // element's content and its closing tag.
                parser.setContentHandler(dh);
                dh.setParentHandler(this);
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
     * 结束处理
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // A new SoapHandler has no current qName, so equals against null is false and this block
        // is skipped when it is the top handler.
        if (qName.equals(getCurentQname()))
        {// 当前节点结束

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
                        // Values are moved into the bean and then cleared, so the next occurrence
                        // of this element starts empty.
                        ap.setValue(value, eh.getValues().toArray());
                        // dipose
                        eh.getValues().clear();
                    }
                }
                values.add(value);

            }
            catch (PosonException e)
            {
                log.error(new StringBuilder("error code=").append(
                        e.getErrorCode()).toString(), e);
                throw new SAXException(new StringBuilder("error code=")
                        .append(e.getErrorCode()).toString());
            }
            // Gives control back to the parent handler after the built bean is stored in values.
            super.endElement(uri, localName, qName);
        }

    }

}
