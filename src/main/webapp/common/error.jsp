<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>错误</title></head>
<body>
<p id="message"><bean:write name="message" scope="request" ignore="true"/></p>
<p><a href="javascript:history.back()">返回修改</a></p>
</body>
</html>
