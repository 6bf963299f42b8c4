<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.telsanex.common.util.CommonOper,com.telsanex.right.admin.MenuLeftHandler" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%
	if (!CommonOper.isLogin(request)) {
		response.sendRedirect(request.getContextPath() + "/index.jsp");
		return;
	}
	// 当前员工可用的菜单(状态SOA,SOC), 放在request的menuAttsKey中
	new MenuLeftHandler().initMenu(request);
	// 登录时要求的页面(requestURL)在右边打开
	String start = (String) request.getAttribute("redirectUrl");
	if (start != null && start.startsWith("/")) {
		start = request.getContextPath() + start;
	}
	pageContext.setAttribute("start", start == null ? "about:blank" : start);
	String ctx = request.getContextPath();
%>
<html>
<head><title>管理控制台</title></head>
<body>
<table width="100%" border="0" cellpadding="3">
<tr>
  <td colspan="2">
    <bean:write name="CURRENT_LOGIN_USER" property="USER_LOGIN_NAME" scope="session"/>
    (<bean:write name="CURRENT_LOGIN_USER" property="USER_LOGIN_STAFFID" scope="session"/>,
    <bean:write name="CURRENT_LOGIN_USER" property="orgname" scope="session" ignore="true"/>)
    &nbsp; <a href="<%=ctx%>/User/logout.jsp">退出</a>
  </td>
</tr>
<tr>
  <td valign="top" width="220" nowrap>
  <logic:notEmpty name="menuAttsKey" scope="request">
  <ul id="menu">
  <logic:iterate id="m1" name="menuAttsKey" scope="request">
    <li><logic:empty name="m1" property="menuChild"><a href="<%=ctx%><bean:write name="m1" property="priviewUrl"/>" target="mainFrame"></logic:empty><bean:write name="m1" property="priviewName"/><logic:empty name="m1" property="menuChild"></a></logic:empty>
    <logic:notEmpty name="m1" property="menuChild">
    <ul>
    <logic:iterate id="m2" name="m1" property="menuChild">
      <li><logic:empty name="m2" property="menuChild"><a href="<%=ctx%><bean:write name="m2" property="priviewUrl"/>" target="mainFrame"></logic:empty><bean:write name="m2" property="priviewName"/><logic:empty name="m2" property="menuChild"></a></logic:empty>
      <logic:notEmpty name="m2" property="menuChild">
      <ul>
      <logic:iterate id="m3" name="m2" property="menuChild">
        <li><a href="<%=ctx%><bean:write name="m3" property="priviewUrl"/>" target="mainFrame"><bean:write name="m3" property="priviewName"/></a></li>
      </logic:iterate>
      </ul>
      </logic:notEmpty>
      </li>
    </logic:iterate>
    </ul>
    </logic:notEmpty>
    </li>
  </logic:iterate>
  </ul>
  </logic:notEmpty>
  </td>
  <td valign="top"><iframe name="mainFrame" src="<bean:write name="start"/>" width="100%" height="600" frameborder="0"></iframe></td>
</tr>
</table>
</body>
</html>
