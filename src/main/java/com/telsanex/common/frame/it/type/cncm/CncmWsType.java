/*
 * Converts between beans and a flat XML message exchanged as strings. parseParas writes each
 * complex top-level property as one element wrapping its simple fields. parseResult reads a reply
 * document back into a bean: simple properties come from direct children of the root element, and
 * complex ones from one named child element each. XML is parsed with external entities and
 * external DTD loading turned off.
 */
package com.telsanex.common.frame.it.type.cncm;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class CncmWsType extends AbstractInterFaceType
{
    private static final long serialVersionUID = -1567345529654666423L;

    public CncmWsType() {
        super();
    }

    /**
     *   <s n="MsgID"> : 原始信息标识码，为确保请求与响应的关系，使用相同的标识码。</s>
             <s n="MsgType">N100：抓取；N101回传需要抓取的特征号码；N102：抓取回传变量；N103：抓取回传日志；RP100 ：服务代理状态写日志；RP101： 打印调试信息</s>
             <s n="MsgSend">发送方编码 PF、YJ、NHGP、GD、HDHTGP、HS</s>
             <s n="MsgReceive">接收方编码 FD</s>
             <s n="MsgTime">发送时间 YYYY-MM-DD HH:mm:ss 例如 2013-01-24 15:14:15</s>
             <s n="MsgContent">  业务发送内容标准对外接口的 Body 部分</s>
             <s n="MsgRemark"> 发送信息说明</s>
             <s n="Flag">交互标记 1-需要进行回传处理，0-不需要回传。 抓取变量为 1，其它均为 0</s>
             <s n="MsgTemp1">模板标识</s>
             <s n="MsgTemp2">商品编号</s>
             <s n="MsgTemp3"> 区域编号</s>
             <s n="MsgTemp4">新商品编号</s>
             <s n="MsgTemp5">报价</s>
             <s n="MsgTemp6">库存</s>
             <s n="MsgTemp7">系列号</s>
     * @see com.telsanex.common.frame.it.type.InterFaceType#parseParas(org.apache.commons.beanutils.DynaBean)
     */
    public Object parseParas(DynaBean paras) throws PosonException {
        // Produces element text with no XML declaration and no enclosing root. Two complex
        // properties therefore give two sibling elements concatenated, in the order of the
        // property map's values.
        StringBuilder result = new StringBuilder();
        DynaClass dclass = (DynaClass) paras.getDynaClass();

        HashMap allApp = dclass.getAllPropertys();
        Iterator it = allApp.values().iterator();
        while (it.hasNext()) {
            Object o = it.next();
            // Only NoBasicProperty members are written; simple properties at the top level produce
            // no output here.
            if (o instanceof NoBasicProperty) {
                NoBasicProperty dh = (NoBasicProperty) o;
                // Only the first child bean is used, even if the property holds several.
                DynaBeanPoson childDynaBean = (DynaBeanPoson) dh.getDynaBeanValues(paras)[0];
                result.append( new StringBuilder("<").append(dh.getName()).append(">").toString());
                HashMap appC1 = dh.getValueClass().getAllPropertys();
                Iterator itc1 = appC1.values().iterator();
                while(itc1.hasNext()) {
                    Object o1 = itc1.next();
                    // Every property of the child class must be a BasicHandler, otherwise this
                    // cast fails. Each one writes its first string value; for example, MsgID "7"
                    // gives <MsgID>7</MsgID> inside the parent element.
                    BasicHandler oc1sh =(BasicHandler) o1;
                    result.append( new StringBuilder("<").append(oc1sh.getName()).append(">").toString());
                    result.append(oc1sh.getStringValues(childDynaBean)[0]);
                    result.append( new StringBuilder("</").append(oc1sh.getName()).append(">").toString());
                }
                result.append( new StringBuilder("</").append(dh.getName()).append(">").toString());
            }
        }

        return result.toString();
    }

    /**
     <StoreDataInfo>
     <MsgID></MsgID> 原始信息标识码，为确保请求与响应的关系，使用相同的标识码。
     <MsgType></MsgType> N100：抓取；N101回传需要抓取的特征号码；N102：抓取回传变量；N103：抓取回传日志；RP100 ：服务代理状态写日志；RP101： 打印调试信息
     <MsgSend></MsgSend> 发送方编码  PF、YJ、NHGP、GD、HDHTGP、HS
     <MsgReceive></MsgReceive> 接收方编码  FD
     <MsgTime></MsgTime> 发送时间  YYYY-MM-DD HH:mm:ss 例如 2013-01-24 15:14:15
     <MsgContent></MsgContent>
     <MsgRemark>  发送信息说明</MsgRemark>
     <Flag></Flag> 交互标记 1-需要进行回传处理，0-不需要回传。 抓取变量为 1，其它均为 0
     <MsgTemp1></MsgTemp1> 模板标识
     <MsgTemp2></MsgTemp2> 商品编号
     <MsgTemp3></MsgTemp3> 区域编号
     <MsgTemp4></MsgTemp4> 新商品编号
     <MsgTemp5></MsgTemp5> 报价
     <MsgTemp6></MsgTemp6> 库存
     <MsgTemp7></MsgTemp7> 系列号
     </StoreDataInfo>
     */
    public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
        // Any reply that is not a String is rejected before parsing.
        if (!(result instanceof String)) {
            throw new PosonException("Config00006", "返回的数据格式不对！");
        }
        DynaBeanPoson dynaBean = null;
        HashMap allApp = returnDefine.getAllPropertys();
        try {
            Document doc = parseXml((String) result);
            doc.setXMLEncoding("utf-8");
            // The root element is the message container, such as StoreDataInfo; its own name is
            // not checked.
            Element root = (Element) doc.getRootElement(); //根节点 StoreDataInfo
            dynaBean = returnDefine.newInstancePoson();
            Iterator it = allApp.values().iterator();
            while (it.hasNext()) {
                Object o = it.next();
                if (o instanceof BasicHandler) {
                    BasicHandler sh = (BasicHandler) o;
                    // A simple property is filled only when a direct child with the same name
                    // exists. Absent elements leave the property unset rather than empty.
                    Element returnBasicNode = root.element((String) sh.getName());
                    if (returnBasicNode != null) {
                        dynaBean.setValueByName(sh.getName(), new String[] { returnBasicNode.getText() });
                    }
                } else if (o instanceof NoBasicProperty) {
                    NoBasicProperty dh = (NoBasicProperty) o;
                    HashMap appC1 = dh.getValueClass().getAllPropertys();
                    // Complex properties are looked up by name relative to the root, and their
                    // fields are read from that node's direct children.
                    Element dhNode = (Element) root.selectSingleNode(dh.getName());
                    if (dhNode != null) {
                        DynaBeanPoson childDp = (DynaBeanPoson) dh.getValueClass().newInstancePoson();
                        Iterator itc1 = appC1.values().iterator();
                        while (itc1.hasNext()) {
                            Object o1 = itc1.next();
                            BasicHandler oc1sh = (BasicHandler) o1;
                            Element returnBasicNode = dhNode.element((String) oc1sh.getName());
                            if (returnBasicNode != null) {
                                childDp.setValueByName(oc1sh.getName(), new String[] { returnBasicNode.getText() });
                            }
                        }
                        // The child bean is attached as a one-element array, and only when its
                        // node was found in the reply.
                        dh.setDynaBeanValues(dynaBean, new DynaBean[] { childDp });
                    }
                }
            }
        } catch (PosonException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new PosonException("Config00006", "返回的数据解析失败！" + e.getMessage());
        }
        return dynaBean;
    }

    /**
     * Turns off external general and parameter entities and external DTD loading before reading
     * the string. If the parser refuses a feature, the SAXException is rethrown as a
     * DocumentException.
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
}
