/*
 * Converts beans to and from a nested XML format for a business call. parseParas reads an optional
 * BusinessType bean, whose BusinessID must be numeric, and a required SendData bean tree.
 * loopParase recursively turns that tree into elements under data/input/Business, and the result
 * is returned as a document declared GBK. parseResult locates the return node by an XPath path and
 * fills the ReturnData bean through setRetData and parseBillChilds. The three protected hooks,
 * createInputNode, createSendDataNode and getOuputNodeName, let subclasses move these nodes.
 */
package com.telsanex.common.frame.it.type.ejb;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;
import org.xml.sax.SAXException;

//公话有个以下的结构：

//    (1)条码业务总入口数组：BarCodeBusinessEntry  用于接收发送商业条码类报文的数据，是查询、添加或修改操作的总入口，所有的查询和操作都从这儿调用，
//    1)	业务类型：BusinessType 该数组中包括一下两个元素，具体业务根据该参数判断业务类型
//    业务id：BusinessID 必输 一般是数字（int Null）
//    操作员ID ：OperatorID 该参数本接口不用，暂给值0（ 该参数一般是代表登陆人的/是数字）
//    2)	发送数据：SendData 必输 该数组根据BusinessID的值来，具体的值在业务实现上边已有说明，
//    (2)返回结果总出口数组：BarCodeBusinessReturn   该数组保存执行各种业务操作返回的结果
//    1)	返回内容：ReturnData 必有数据项目 该数组根据BusinessID的值来，具体的值在业务实现上边已有说明
//    2)	结果信息：ResultInfo 	具体信息（strings）
//    BusiNessContent               返回信息
//    BusiNessCount                 返回记录条数（INT）

public class GongHuaEjbImp extends AbstractInterFaceType {
	private static final long serialVersionUID = 1L;
    public static Logger log =Logger.getLogger(GongHuaEjbImp.class);
    public GongHuaEjbImp() {
        super();
    }

    /**
     * Order matters: the input node is created first, then BusinessType is added, then SendData.
     * BusinessType therefore always precedes SendData in the output.
     */
    public Object parseParas(DynaBean paras) throws PosonException {
        DynaClass dclass = (DynaClass) paras.getDynaClass();
        // BusinessType may be absent, in which case no BusinessType element is written; SendData
        // may not.
        AbstractDynaClassProperty dp = dclass.findProperty(GonghuaEjbNameSpace.BUSINESS_TYPE);
        AbstractDynaClassProperty sd = dclass.findProperty(GonghuaEjbNameSpace.SEND_DATA);
        Element rootNode = new DefaultElement("root");

        Element node = createInputNode(rootNode);
        if (dp != null) {
            if (!(dp instanceof NoBasicProperty)) {

                throw new ConfigException("Config00006", "公话接口服务类型配置参数 " + GonghuaEjbNameSpace.BUSINESS_TYPE + "的属性只能为基本类型", null);
            } else {
                NoBasicProperty db1 = (NoBasicProperty) dp;
                DynaBean[] ejb = db1.getDynaBeanValues(paras);
                if (db1.isArray()) {
                     log.warn("公话接口服务类型 "+GonghuaEjbNameSpace.BUSINESS_TYPE+"得配置参数配置为array属性.");
                }
                // Only the first bean is read; when the property is configured as an array, the
                // extra entries are just logged as a warning.
                DynaBeanPoson wcb = (DynaBeanPoson) ejb[0];
                String busiId = wcb.getSingerStringValueByName(GonghuaEjbNameSpace.BUSINESS_ID);
                // The value is checked with StringUtil.isNumeric before use. For example, "101"
                // becomes <BusinessType><BusinessID>101</BusinessID></BusinessType>.
                if (!StringUtil.isNumeric(busiId)) {
                    throw new ConfigException("Config00006", "公话接口的" + GonghuaEjbNameSpace.BUSINESS_ID + "应该为数字！", null);
                }
              Element node_1 =  node.addElement(GonghuaEjbNameSpace.BUSINESS_TYPE);
              node_1.addElement(GonghuaEjbNameSpace.BUSINESS_ID).setText(busiId);

            }
        }
        // SendData must be a NoBasicProperty. A missing property raises Config00007, and a simple
        // property raises Config00006.
        if (sd == null) {
            throw new ConfigException("Config00007", "公话接口服务类型缺少配置参数 " + GonghuaEjbNameSpace.SEND_DATA +",或者配置参数指定得类型错误", null); 
        } else if(sd instanceof NoBasicProperty){
            NoBasicProperty db1 = (NoBasicProperty) sd;
            DynaBean[] ejb = db1.getDynaBeanValues(paras);
            if (db1.isArray()) {
                 log.warn("公话接口服务类型 "+GonghuaEjbNameSpace.SEND_DATA+"得配置参数配置为array属性.");
            }
             Element sendData = createSendDataNode(node);
            // Every SendData bean is written, not just the first; their fields all land under the
            // one SendData element.
            loopParase(paras, sendData, ejb);
            DefaultDocument doc = new DefaultDocument(rootNode);
            // The GBK encoding only sets the declaration that asXML prints at the head of the
            // returned string.
            doc.setXMLEncoding("GBK");
            return doc.asXML();
        }else{
            throw new ConfigException("Config00006", "公话接口服务类型配置参数 " + GonghuaEjbNameSpace.SEND_DATA + "的属性只能为基本类型", null);
        }
    }
    
 
    /**
     * Returns the element that receives BusinessType and SendData. The default builds
     * root/data/input/Business.
     */
    protected Element createInputNode(Element rootNode) {
        return rootNode.addElement("data").addElement("input").addElement("Business");
    }

    /**
     * Returns the parent for the send-data fields. The default adds a SendData child under the
     * given node.
     */
    protected Element createSendDataNode(Element node) {
        return  node.addElement(GonghuaEjbNameSpace.SEND_DATA);
    }

    /**
     * Walks each bean's properties in getDynaProperties order. A simple property becomes a text
     * element holding its first value, or "" when there is none. A complex property recurses into
     * its beans. Any other property kind raises Config00006.
     */
    private void loopParase(DynaBean paras, Element node, DynaBean[] ejb) throws PosonException {
        for (int ejb_index = 0; ejb_index < ejb.length; ejb_index++) {
            DynaBeanPoson wcb = (DynaBeanPoson) ejb[ejb_index];
            DynaProperty[] ywsj = wcb.getDynaClass().getDynaProperties();
            String[] values = (String[]) null;
            for (int i = 0; i < ywsj.length; i++) {
                if (ywsj[i] instanceof BasicHandler) {
                    BasicHandler adp = (BasicHandler) ywsj[i];
                    values = adp.getStringValues(wcb);
                    node.addElement(adp.getName()).setText(((values == null || values.length <= 0) ? "" : values[0]));
                } else if (ywsj[i] instanceof NoBasicProperty) {
                    NoBasicProperty nb = (NoBasicProperty) ywsj[i];
                    Element node2=null;
                    // Array properties need a parentNodeNames attribute that names a wrapper
                    // element. For example, wrapper Items with two Item beans gives
                    // <Items><Item>..</Item><Item>..</Item></Items>, with each bean recursed on
                    // its own.
                    if (nb.isArray()) {
                        String parentNodeNames = nb.getAttrivalue("parentNodeNames");
                        Element tmpParent = node.addElement(parentNodeNames);
                        DynaBean[] ejb2 = nb.getDynaBeanValues(wcb);
                        for (int j = 0; j < ejb2.length; j++) {
                            node2 = tmpParent.addElement(nb.getName());
                            loopParase(paras, node2, new DynaBean[] { ejb2[j] });
                        }
                    } else {
                        // A non-array complex property gets one element, and the fields of all its
                        // beans are appended into it.
                        node2 = node.addElement(nb.getName());
                        DynaBean[] ejb2 = nb.getDynaBeanValues(wcb);
                        loopParase(paras, node2, ejb2);
                    }
                } else {

                    throw new ConfigException("Config00006", "公话接口服务类型配置参数的属性只能为基本类型", null);
                }
            }
        }
    }

    /**
     * Only a String reply is accepted, and only parse errors are translated into PosonException
     * here.
     */
    public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
        if (!(result instanceof String)) {

            throw new PosonException("Config00006", "返回的数据格式不对！");
        }
        DynaBeanPoson dynaBean = null;
        try {
            Document doc = parseXml((String) result);
            Element root = (Element) doc.getRootElement();
            String outputNodeName = getOuputNodeName();
            // The path is evaluated relative to the root element. By default the root must contain
            // data/output/Business/ReturnData.
            Element retElement = (Element) root.selectSingleNode(outputNodeName);
            dynaBean = returnDefine.newInstancePoson();
            // A fresh ReturnData bean is attached as a one-element array before it is filled, so
            // the returned bean carries it even when no fields match.
            DynaBeanPoson returnDataBean = (DynaBeanPoson) returnDefine.newPropertyValueInstance(GonghuaEjbNameSpace.RETURN_DATA);
            dynaBean.setValueByName(GonghuaEjbNameSpace.RETURN_DATA, new DynaBeanPoson[] { returnDataBean });
            setRetData(retElement, returnDataBean);
        } catch (DocumentException e) {
            log.error("返回的数据格式不对！", e);
            throw new PosonException("Config00006", "返回的数据格式不对！" + e.getMessage());
        }

        return dynaBean;
    }
    
    /**
     * XPath, relative to the document root, of the element that setRetData reads.
     */
    protected String getOuputNodeName(){
        return "data/output/Business/ReturnData";
    }

    /**
     * Same parser setup as elsewhere: external entities and external DTD loading are disabled, and
     * feature errors become a DocumentException.
     */
    private static Document parseXml(String text) throws DocumentException {
        SAXReader reader = new SAXReader();
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        return reader.read(new StringReader(text));
    }
    
    /**
     * Simple properties take the text of a same-named direct child of fatherElement, if one
     * exists. Each complex property always gets one new bean. Only that bean's own complex members
     * are then filled, from repeated elements found by parseBillChilds.
     */
    private void setRetData(Element fatherElement, DynaBeanPoson f_bean) throws PosonException {
        HashMap allApp = f_bean.getDynaClassPoson().getAllPropertys();
        Iterator it = allApp.values().iterator();
        while (it.hasNext()) {
            BasicHandler sh = null;
            NoBasicProperty dh = null;
            Object o = it.next();
            if (o instanceof BasicHandler) {
                sh = (BasicHandler) o;
                Element returnBasicNode = fatherElement.element((String) sh.getName());
                if (returnBasicNode != null) {
                    f_bean.setValueByName(sh.getName(), new String[] { returnBasicNode.getText() });
                }
            } else if (o instanceof NoBasicProperty) {
                dh = (NoBasicProperty) o;
                DynaBeanPoson billsParent = (DynaBeanPoson) dh.getValueClass().newInstancePoson();
                dh.setDynaBeanValues(f_bean, new DynaBeanPoson[] { billsParent });
                HashMap billsMap = dh.getValueClass().getAllPropertys();
                Iterator billsIt = billsMap.values().iterator();
                while (billsIt.hasNext()) {
                    Object billsO = billsIt.next();
                    if (billsO instanceof NoBasicProperty) {
                        NoBasicProperty billsDh = (NoBasicProperty) billsO;
                        // Null means no matching elements, so the member is left unset rather than
                        // set to an empty array.
                        DynaBeanPoson[] tmp = parseBillChilds(fatherElement, dh, billsDh);
                        if (tmp != null) {
                            billsDh.setDynaBeanValues(billsParent, tmp);
                        }
                    }
                }
            }
        }
    }

    private DynaBeanPoson[] parseBillChilds(Element fatherElement, NoBasicProperty dh, NoBasicProperty billsDh) throws PosonException {
        List billsChild = new ArrayList();
        // Builds a path of two names under fatherElement. For example, Bills and Bill give
        // "Bills/Bill", and each match becomes one bean in document order.
        List billNodes = fatherElement.selectNodes(dh.getName() + "/" + billsDh.getName());
        if (billNodes.size() == 0) {
            return null;
        }
        for (int i = 0; i < billNodes.size(); i++) {
            DynaBeanPoson billsChildBean = (DynaBeanPoson) billsDh.getValueClass().newInstancePoson();
            billsChild.add(billsChildBean);
            Element billNode = (Element) billNodes.get(i);
            HashMap billsDhBranch = billsDh.getValueClass().getAllPropertys();
            Iterator billsDhBranchIt = billsDhBranch.values().iterator();
            while (billsDhBranchIt.hasNext()) {
                Object billsDhBranchO = billsDhBranchIt.next();
                // Every property of billsDh's value class must be a BasicHandler; the cast fails
                // otherwise.
                BasicHandler sh = (BasicHandler) billsDhBranchO;
                Element returnBasicNode = billNode.element((String) sh.getName());
                if (returnBasicNode != null) {
                    billsChildBean.setValueByName(sh.getName(), new String[] { returnBasicNode.getText() });
                }
            }
        }
        DynaBeanPoson[] tmp = (DynaBeanPoson[]) billsChild.toArray(new DynaBeanPoson[billsChild.size()]);
        return tmp;
    }

    public static void main(String[] args) {
    }
}
