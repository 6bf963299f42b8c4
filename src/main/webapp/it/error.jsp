<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%-- error page of web.FilterInterface (init-param error): the message of the failed interface call --%>
<html>
<head><title>接口调用错误</title></head>
<body>
<h3>接口调用错误</h3>
<p><%= StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("$infaceKeyError$"))) %></p>
</body>
</html>
