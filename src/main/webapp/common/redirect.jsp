<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%
	// 公共的提示跳转页: 显示request中的message, 然后转到contextPath+redirectUrl
	String url = (String) request.getAttribute("redirectUrl");
	if (url != null && url.startsWith("/")) {
		url = request.getContextPath() + url;
	}
	if (url != null) {
		url = StringEscapeUtils.escapeHtml(url);
	}
%>
<html>
<head>
<title>提示</title>
<% if (url != null) { %><meta http-equiv="refresh" content="2;url=<%=url%>"><% } %>
</head>
<body>
<p id="message"><bean:write name="message" scope="request" ignore="true"/></p>
<% if (url != null) { %>
<p><a id="redirect" href="<%=url%>">如果没有自动跳转, 请点击这里</a></p>
<% } else { %>
<p><a href="javascript:history.back()">返回</a></p>
<% } %>
</body>
</html>
