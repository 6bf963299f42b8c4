<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>异常信息</title></head>
<body>
<h3>异常信息</h3>
<html:form action="/Frame/TbnErrorInfo/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbnErrorInfoForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>异常编码</td><td><html:text property="errorId" size="10"/></td></tr>
  <tr><td>本地网</td><td><html:text property="latnId" size="10"/></td></tr>
  <tr><td>业务ID</td><td><html:text property="busiId" size="30"/></td></tr>
  <tr><td>来源名称</td><td><html:text property="errorSourceName" size="60"/></td></tr>
  <tr><td>来源路径</td><td><html:text property="errorSourcePath" size="60"/></td></tr>
  <tr><td>描述</td><td><html:text property="errorDesc" size="60"/></td></tr>
  <tr><td>详细描述</td><td><html:textarea property="errorDescParticular" cols="60" rows="4"/></td></tr>
  <tr><td>状态</td><td><html:text property="state" size="10"/></td></tr>
  <tr><td>处理说明</td><td><html:text property="transactDesc" size="60"/></td></tr>
  <tr><td>处理人</td><td><html:text property="transactHandler" size="20"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbnErrorInfo/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
