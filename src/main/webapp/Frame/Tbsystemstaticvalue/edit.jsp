<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>静态数据</title></head>
<body>
<h3>静态数据</h3>
<html:form action="/Frame/Tbsystemstaticvalue/doSave">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>编码</td><td><logic:equal name="FrameTbsystemstaticvalueForm" property="actionControl" value="MODIFY"><html:hidden property="id"/><bean:write name="FrameTbsystemstaticvalueForm" property="id"/></logic:equal>
    <logic:notEqual name="FrameTbsystemstaticvalueForm" property="actionControl" value="MODIFY"><html:text property="id" size="40"/></logic:notEqual></td></tr>
  <tr><td>值</td><td><html:textarea property="staticValue" cols="60" rows="4"/></td></tr>
  <tr><td>描述</td><td><html:text property="des" size="40"/></td></tr>
  <tr><td>备用1</td><td><html:text property="bak1" size="40"/></td></tr>
  <tr><td>备用2</td><td><html:text property="bak2" size="40"/></td></tr>
  <tr><td>备用3</td><td><html:text property="bak3" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/Tbsystemstaticvalue/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
