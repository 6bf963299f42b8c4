<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>请求被拒绝</title></head>
<body>
<p id="warMessage"><bean:write name="warMessage" scope="request" ignore="true"/></p>
<p><a href="javascript:history.back()">返回</a></p>
</body>
</html>
