/*
 * Variant layout that writes BusinessType and the SendData fields directly under data/input, and
 * reads the reply from data/output.
 */
package com.telsanex.common.frame.it.type.ejb;

import org.dom4j.Element;

public class Process112Type  extends GongHuaEjbImp{
    public Process112Type() {
        super();
    }

    protected Element createInputNode(Element rootNode){
        return rootNode.addElement("data").addElement("input");
    }

    
    protected Element createSendDataNode(Element node){
        return node;
    }
    protected String getOuputNodeName(){
        return "data/output";
    }
}
