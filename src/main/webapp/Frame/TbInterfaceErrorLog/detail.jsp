<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>接口错误日志</title></head>
<body>
<h3>接口错误日志</h3>
<table border="0" cellpadding="3">
  <tr><td>Id</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="id" format="0"/></td></tr>
  <tr><td>错误编码</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="errcode"/></td></tr>
  <tr><td>接口编码</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="itKey"/></td></tr>
  <tr><td>接口名称</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="name"/></td></tr>
  <tr><td>时间</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="logTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><td>地区</td><td><bean:write name="FrameTbInterfaceErrorLogForm" property="careaCode"/></td></tr>
  <tr><td valign="top">详细信息</td><td><pre id="detail"><bean:write name="FrameTbInterfaceErrorLogForm" property="errorDailText"/></pre></td></tr>
</table>
<html:link page="/Frame/TbInterfaceErrorLog/QueryList.do" paramId="itKey" paramName="FrameTbInterfaceErrorLogForm" paramProperty="itKey">返回</html:link>
</body>
</html>
