/*
 * Base SAX handler for the COL format, with one handler per dyna property. Handlers form a tree: a
 * parent switches the XMLReader's content handler to a child when a child COL element starts, and
 * the child's endElement switches it back to the parent, so events inside a child element go to
 * that child. Parsed results build up in values, which the parent reads and then clears.
 * childhandlers caches each child handler by property name, so repeated elements reuse it.
 */
package com.telsanex.common.frame.app.control.parser.col;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ElementHandler extends DefaultHandler {
    private static final Logger log =
        Logger.getLogger(ElementHandler.class);

    private String curentQname;
    protected  XMLReader parser;
    protected Vector values=new Vector();
    protected ElementHandler parentHandler;
    protected ElementHandler rootHandler;
    
    protected Map childhandlers=new HashMap();
    
    /**
     * @return the parser
     */
    public XMLReader getParser() {
        return parser;
    }

    /**
     * @param parser the parser to set
     */
    public void setParser(XMLReader parser) {
        this.parser = parser;
    }

    public String getCurentQname() {
        return curentQname;
    }

    public void setCurentQname(String qName) {
        curentQname = qName;
    }

    public Map getChildhandlers() {
        return childhandlers;
    }

    public void setChildhandlers(Map childhandlers) {
        this.childhandlers = childhandlers;
    }

    public Vector getValues() {
        return values;
    }

    public void setValues(Vector values) {
        this.values = values;
    }

    public ElementHandler getParentHandler() {
        return parentHandler;
    }

    /**
     * Also walks up the chain to cache the topmost handler, so the parent's own parent must
     * already be set. With a null parent, rootHandler stays null.
     */
    public void setParentHandler(ElementHandler parentHandler) {
        this.parentHandler = parentHandler;
        this.rootHandler=parentHandler;
        if(rootHandler!=null){
            while(rootHandler.getParentHandler()!=null){
                rootHandler=rootHandler.getParentHandler();
            }
        }
    }

    public ElementHandler getRootHandler() {
        return rootHandler;
    }

    public void endElement(String uri, String localName, String qName) throws
        SAXException {

        
        if(log.isDebugEnabled()){
            log.debug("endElement.... uri="+uri+" currentName="+this.getCurentQname()+", localname="+localName+" , qName="+qName+" valueSize="+values.size());
        }   
          // Hands the reader back to the parent. setParser must have been called before this, or
          // the call cannot run; without it, later events would keep arriving here.
          parser.setContentHandler(this.parentHandler);
    }
    
    protected Map multiRef_id_p;
    protected Map multiRef_id_v;
    
    /**
     * Creates the map on first use; a repeated refId replaces the handler stored earlier.
     */
    protected void addHandlerToRef(String refId,ElementHandler eh){
        if(multiRef_id_p==null){
            multiRef_id_p=new HashMap();
        }
        multiRef_id_p.put(refId,eh);
    }
}
