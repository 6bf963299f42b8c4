<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%
	// 各编码范围, 与FrameTbnErrorCodeAction中maxValues的顺序相同
	String[] ranges = { "100001-120000", "120000-130000", "130000-140000", "140000-160000", "160000-180000", "180000-190000",
			"190000-200000", "200001-220000", "220000-230000", "230000-240000", "240000-260000", "260000-280000", "280000-290000",
			"290000-300000", "300001-320000", "320000-330000", "330000-340000", "340000-360000", "360000-380000", "380000-390000",
			"390000-400000" };
	pageContext.setAttribute("ranges", ranges);
%>
<html>
<head><title>异常编码</title></head>
<body>
<h3>异常编码</h3>
<html:form action="/Frame/TbnErrorCode/doSave">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>编码</td><td><logic:equal name="FrameTbnErrorCodeForm" property="actionControl" value="MODIFY"><html:hidden property="id"/><bean:write name="FrameTbnErrorCodeForm" property="id"/></logic:equal>
    <logic:notEqual name="FrameTbnErrorCodeForm" property="actionControl" value="MODIFY"><html:text property="id" size="10"/></logic:notEqual></td></tr>
  <tr><td>描述</td><td><html:text property="errorDesc" size="60"/></td></tr>
  <tr><td>描述参数</td><td><html:text property="errorDescPara" size="60"/></td></tr>
  <tr><td>处理说明</td><td><html:text property="handlerDesc" size="60"/></td></tr>
  <tr><td>级别</td><td><html:text property="errorGrade" size="10"/></td></tr>
  <tr><td>类型</td><td><html:text property="errorType" size="10"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbnErrorCode/List.do">返回</html:link></td></tr>
</table>
</html:form>
<logic:present name="FrameTbnErrorCodeForm" property="maxValues">
<p>各范围当前的最大编码 (App 1xxxxx, Web 2xxxxx, 接口 3xxxxx):</p>
<table id="maxValues" border="1" cellpadding="3" cellspacing="0">
<tr><th>范围</th><th>当前最大值</th></tr>
<logic:iterate id="max" name="FrameTbnErrorCodeForm" property="maxValues" indexId="i">
<tr><td><%=ranges[i.intValue()]%></td><td><bean:write name="max" ignore="true"/></td></tr>
</logic:iterate>
</table>
</logic:present>
</body>
</html>
