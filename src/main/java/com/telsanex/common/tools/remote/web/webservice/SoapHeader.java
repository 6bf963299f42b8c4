/*
 * Builds and reads a SOAP header as a JDOM element with two groups of children:
 * AuthenticationToken holding Username, Password, MessageId, SysCode and SysId, and ClientInfo
 * holding WebSessionId, ServSessionId, ActionId, CustId, AccNbr, CityId and UserIp. The
 * no-argument constructor creates all of these children empty so every accessor finds its node.
 * The other constructor wraps a received header and only checks that AuthenticationToken exists.
 * Each getter and setter walks from the shared headerElement by child name on every call, and
 * getElement hands out that same element for attaching to a message.
 */
package com.telsanex.common.tools.remote.web.webservice;

import org.codehaus.xfire.fault.XFireFault;
import org.jdom.Element;

public class SoapHeader
{
    //用来携带信息
    private Element headerElement = null;

    public SoapHeader()
    {
        //创建带有认证信息和客户端信息空节点的header
        headerElement = new Element("header");
        // Both groups must be built here because the setters assume the child elements already
        // exist and never create them.
        buildAuthInfo(headerElement);
        buildClientInfo(headerElement);
    }

    public SoapHeader(Element headerElement) throws XFireFault
    {
      this.headerElement = headerElement;
      // Only AuthenticationToken is checked; a received header lacking ClientInfo or one of the
      // named children still passes, and the matching accessor then throws NullPointerException
      // when getChild returns null.
      if (headerElement.getChild("AuthenticationToken") == null)
      {
          // XFireFault.SENDER marks the fault as caused by the request sender rather than by the
          // service.
          throw new XFireFault("请求必须包含身份验证信息",XFireFault.SENDER);
      }
    }

    //<AuthenticationToken>元素的设置与读取
    private Element getAuthenticationToken()
    {
        return headerElement.getChild("AuthenticationToken");
    }

    /**
     * username
     * @param username new value in the field
     */
    public void setUsername(String username)
    {
        // addContent appends a text node, so calling this setter twice leaves both values joined
        // in what getUsername returns; the same holds for every setter here that uses addContent.
        getAuthenticationToken().getChild("Username").addContent(username);
    }

    public String getUsername()
    {
        return getAuthenticationToken().getChild("Username").getValue();
    }

    /**
     * password
     * @param password new value in the field
     */
    public void setPassword(String password)
    {
        getAuthenticationToken().getChild("Password").addContent(
            password);
    }

    public String getPassword()
    {
        return getAuthenticationToken().getChild("Password").getValue();
    }

    /**
     * messageId
     * @param messageId new value in the field
     */
    public void setMessageId(String messageId)
    {
        getAuthenticationToken().getChild("MessageId").addContent(
            messageId);
    }

    public String getMessageId()
    {
        return getAuthenticationToken().getChild("MessageId").getValue();
    }

    /**
     * sysCode
     * @param sysCode new value in the field
     */
    public void setSysCode(String sysCode)
    {
        getAuthenticationToken().getChild("SysCode").addContent(
            sysCode);
    }

    public String getSysCode()
    {
        return getAuthenticationToken().getChild("SysCode").getValue();
    }

    /**
     * sysId
     * @param sysId new value in the field
     */
    public void setSysId(String sysId)
    {
        getAuthenticationToken().getChild("SysId").addContent(sysId);
    }

    public String getSysId()
    {
        return getAuthenticationToken().getChild("SysId").getValue();
    }

    /**
     * webSessionId
     * @param webSessionId new value in the field
     */
    public void setWebSessionId(String webSessionId)
    {
        // setText replaces any existing content, so repeated calls keep only the last value,
        // unlike the addContent setters; CustId, AccNbr and CityId behave the same way.
        headerElement.getChild("ClientInfo").getChild("WebSessionId").
            setText(webSessionId);
    }

    public String getWebSessionId()
    {
        // getValue returns the element's combined text, an empty string for a child built empty
        // and never set.
        return headerElement.getChild("ClientInfo").getChild(
            "WebSessionId").getValue();
    }

    /**
     * servSessionId
     * @param servSessionId new value in the field
     */
    public void setServSessionId(String servSessionId)
    {
        headerElement.getChild("ClientInfo").getChild("ServSessionId").
            addContent(servSessionId);
    }

    public String getServSessionId()
    {
        return headerElement.getChild("ClientInfo").getChild(
            "ServSessionId").getValue();
    }

    /**
     * actionId
     * @param actionId new value in the field
     */
    public void setActionId(String actionId)
    {
        headerElement.getChild("ClientInfo").getChild("ActionId").addContent(
            actionId);
    }

    public String getActionId()
    {
        return headerElement.getChild("ClientInfo").getChild("ActionId").
            getValue();
    }

    /**
     * custId
     * @param custId new value in the field
     */
    public void setCustId(String custId)
    {
        headerElement.getChild("ClientInfo").getChild("CustId").setText(
            custId);
    }

    public String getCustId()
    {
        return headerElement.getChild("ClientInfo").getChild("CustId").
            getValue();
    }

    /**
     * accNbr
     * @param accNbr new value in the field
     */
    public void setAccNbr(String accNbr)
    {
        headerElement.getChild("ClientInfo").getChild("AccNbr").setText(
            accNbr);
    }

    public String getAccNbr()
    {
        return headerElement.getChild("ClientInfo").getChild("AccNbr").
            getValue();
    }

    /**
     * cityId
     * @param cityId new value in the field
     */
    public void setCityId(String cityId)
    {
        headerElement.getChild("ClientInfo").getChild("CityId").setText(
            cityId);
    }

    public String getCityId()
    {
        return headerElement.getChild("ClientInfo").getChild("CityId").
            getValue();
    }

    /**
     * userIp
     * @param userIp new value in the field
     */
    public void setUserIp(String userIp)
    {
        headerElement.getChild("ClientInfo").getChild("UserIp").addContent(
            userIp);
    }

    public String getUserIp()
    {
        return headerElement.getChild("ClientInfo").getChild("UserIp").
            getValue();
    }

    /**add content for AuthenticationToken*/
    private void buildAuthInfo(Element headerElement)
    {
        // The auth element is attached to the header before its children are added; the order of
        // the addContent calls fixes the child order in the serialized XML.
        Element auth = new Element(
            "AuthenticationToken");
        headerElement.addContent(auth);
        Element username_el = new Element("Username");
        Element password_el = new Element("Password");
        Element messageId_el = new Element("MessageId");
        Element sysCode_el = new Element("SysCode");
        Element sysId_el = new Element("SysId");
        auth.addContent(username_el);
        auth.addContent(password_el);
        auth.addContent(messageId_el);
        auth.addContent(sysCode_el);
        auth.addContent(sysId_el);
    }

    /**add content for ClientInfo*/
    private void buildClientInfo(Element headerElement)
    {
        // Same pattern as buildAuthInfo; every ClientInfo child starts with no content until its
        // setter is called.
        Element clientInfo = new Element("ClientInfo");
        headerElement.addContent(clientInfo);
        Element webSessionId = new Element("WebSessionId");
        Element servSessionId = new Element("ServSessionId");
        Element actionId = new Element("ActionId");
        Element custId = new Element("CustId");
        Element accNbr = new Element("AccNbr");
        Element cityId = new Element("CityId");
        Element userIp = new Element("UserIp");
        clientInfo.addContent(webSessionId);
        clientInfo.addContent(servSessionId);
        clientInfo.addContent(actionId);
        clientInfo.addContent(custId);
        clientInfo.addContent(accNbr);
        clientInfo.addContent(cityId);
        clientInfo.addContent(userIp);
    }

    //得到整个headerElement元素
    public Element getElement()
    {
        // Returns the live element, not a copy, so callers that modify it change this header.
        return headerElement;
    }

    public static void main(String[] args)
    {
        // Runs the setters on a fresh header and prints the result; ActionId and UserIp are left
        // unset, so they stay empty.
        SoapHeader header = new SoapHeader();
        header.setUsername("necssweb");
        header.setPassword("<password>");
        header.setMessageId("messageId");
        header.setSysCode("102");
        header.setSysId("1021");
        header.setWebSessionId("1111111");
        header.setServSessionId("2222222");
        header.setAccNbr("189");
        header.setCustId("201");
        header.setCityId("200");
        System.out.println("username: " + header.getUsername() + " custId: " +
                           header.getCustId());
        System.out.println("headerElement: " + header.getElement());
    }
}
