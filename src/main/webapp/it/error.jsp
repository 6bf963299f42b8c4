<%@ page contentType="text/html; charset=UTF-8" %>
<%-- error page of web.FilterInterface (init-param error): the message of the failed interface call --%>
<html>
<head><title>接口调用错误</title></head>
<body>
<h3>接口调用错误</h3>
<pre><%= String.valueOf(request.getAttribute("$infaceKeyError$")).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") %></pre>
</body>
</html>
