/*
 * Parses a COL element whose property holds nested beans. When a child COL starts, it looks up the
 * property given by the name attribute, reuses or creates the child handler through BXMLFactory,
 * and hands the reader to that child. The reader returns here when the child's element ends. At
 * this handler's own closing COL, it builds one bean of dynaClass from the children's collected
 * values, clears those values, and adds the bean to values for its parent. Elements with unknown
 * names are skipped by counting nesting depth.
 */
package com.telsanex.common.frame.app.control.parser.col;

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

public class MulHandler extends ElementHandler {
    private static final Logger log =
        Logger.getLogger(MulHandler.class);

   
    protected DynaClass dynaClass;

    public MulHandler(NoBasicProperty np) {
        dynaClass = np.getValueClass();
    }

    public MulHandler(DynaClass dynaClass) {
        this.dynaClass = dynaClass;
    }
    /**
     * start counts the child elements handed off and is not read anywhere else. skip is the depth
     * inside an unmapped COL; while it is positive, COL events are ignored.
     */
    int start=0;
    int skip=0;

    public void startElement(String uri, String localName, String qNameo,
                             Attributes atts) throws SAXException {
        if("COL".equals(qNameo)){
            // Inside an unknown element, nested COLs only deepen the skip count, so their matching
            // end tags can unwind it.
            if (skip > 0) {
                skip++;
                return;
            }
            try {
                if(log.isDebugEnabled()){
                    log.debug("startElement... qName="+qNameo);
                }
                // The property is matched by the name attribute, not by the tag, which is COL
                // here.
                String qName = atts.getValue("name"); 
                
                AbstractDynaClassProperty dps = (AbstractDynaClassProperty)dynaClass.findProperty(qName);
                if (log.isDebugEnabled()) {
                    log.debug("startElement...  qName=" + qName);
                    if (dps != null) {
                        log.debug("mapping property [name=" + dps.getName() +
                                  "][type=" + dps.getType() + "]");
                    } else {
                        log.warn("unMapping property of hander [name=" +
                                 qName + "]");
                    }
                }
                // An unknown name starts skipping. Its subtree keeps reaching this handler because
                // the reader is not switched.
                if (dps == null) {
                    skip++;
                }
                if (dps != null) {
                    // One handler per property name: repeated elements for the same property keep
                    // adding to that handler's values until this bean is finished.
                    ElementHandler dh = (ElementHandler)childhandlers.get(dps.getName());
                    if(dh==null){
                        dh = BXMLFactory.newInstance().createHandler(dps);
                        childhandlers.put(dps.getName(),dh);
                    }   
                    start++;
                    dh.setParser(parser);
                    // The reader is switched before the child learns its parent; the child only
                    // needs the parent when its own end tag arrives.
                    parser.setContentHandler(dh);
                    dh.setParentHandler(this);
                    dh.setCurentQname(qName);
                   
                } 
            } catch (PosonException e) {
                log.error("error code="+e.getErrorCode(),e);
                throw new SAXException("error code="+e.getErrorCode());
            } 
        }
    }

    public void endElement(String uri, String localName, String qName) throws
        SAXException {
        
        if("COL".equals(qName)){
            // Closes an unknown element, or one nested inside it, without building a bean.
            if (skip > 0) {
                skip--;
                return;
            }
            try {    
                // Each property that has a handler receives that handler's collected values as an
                // array; for example, two userName elements give a two-element array. Properties
                // without a handler stay unset. Clearing afterwards keeps values from leaking into
                // the next sibling bean.
                DynaBeanPoson value= (DynaBeanPoson)dynaClass.newInstancePoson();
                Iterator it=dynaClass.getAllPropertys().entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry e=(Map.Entry)it.next();
                    ElementHandler eh=(ElementHandler)childhandlers.get(e.getKey());
                    if(eh!=null){
                        AbstractDynaClassProperty ap=(AbstractDynaClassProperty)e.getValue();
                        ap.setValue(value,eh.getValues().toArray());
                        eh.getValues().clear();
                    }
                }
                values.add(value);
                if(log.isDebugEnabled()){
                    log.debug("endElement.... uri="+uri+" currentName="+this.getCurentQname()+", localname="+localName+" , qName="+qName+" valueSize="+values.size());
                }   
            } catch (PosonException e) {
                log.error("error code="+e.getErrorCode(),e);
                throw new SAXException("error code="+e.getErrorCode());
            } 
        }
        // Reached for every end tag except those that close skipped elements, and returns the
        // reader to the parent.
        super.endElement(uri, localName, qName);
        
    }


    public static void main(String[] args) {
        
        Vector v=new Vector();
        v.add("ssss1");
        v.add("ssss2");
        v.add("ddddd");
       Object vs= v.toArray();
       System.out.println(vs);
    }

}
