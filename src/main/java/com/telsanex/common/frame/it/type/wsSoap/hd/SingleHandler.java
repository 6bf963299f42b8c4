package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.frame.beans.property.BasicHandler;

import java.io.CharArrayWriter;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * 
 * <p>
 * Description: 基本类型的 解析类属性， 该类可以重用，只要每次调用前 申明对应的名称，进行的参数初始化
 * </p>
 * <p>
 * 
 *          回复消息格式 <ns0：id xsi：type="xsd:XXX"> chars </ns0：id>
 */
public class SingleHandler extends ElementHandler
{
    private static final Logger log = Logger.getLogger(SingleHandler.class);

    /**
     * 基本对象，用于保存 名称 ，处理后的 id ，值 。 该处理行允许重用，但是需要每次都是指名称
     */
    protected BasicHandler bh;

    /**
     * 存储节点值的内存缓冲区
     */
    private CharArrayWriter contents = new CharArrayWriter();

    /**
     * 结构对象将其对应的 xml node 转化为数据。
     * 
     * @param bh
     */
    public SingleHandler(BasicHandler bh)
    {
        this.bh = bh;

    }

    /**
     * 开始 节点，清空缓冲区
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
        // Runs only for a tag nested in this element, since the element's own start tag went to
        // the parent. The reset drops any text gathered before that tag.
        contents.reset();
        if (log.isDebugEnabled())
            log.debug(new StringBuilder("startElement... ").append(" qName=")
                    .append(qName).append(",value=").append(contents.toString())
                    .toString());
    }

    /**
     * 收集节点的值
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException
    {
        // The parser may split one text node over several calls, so chunks are appended rather
        // than replaced.
        contents.write(ch, start, length);
    }

    /**
     * 节点的值存入 values，并将解析交还父节点
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // The first end tag received closes this handler. An empty element adds an empty string,
        // and whitespace is kept as read.
        String value = contents.toString();
        values.add(value);
        if (log.isDebugEnabled())
            log.debug(new StringBuilder("characters... ").append(" qName=")
                    .append(getCurentQname()).append(" nodeValue=").append(
                            "[index=").append(values.size() - 1).append("] ")
                    .append(value).toString());
        contents.reset();
        super.endElement(uri, localName, qName);
    }

}
