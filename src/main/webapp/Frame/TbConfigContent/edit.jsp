<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>配置内容</title></head>
<body>
<h3>配置内容</h3>
<html:form action="/Frame/TbConfigContent/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbConfigContentForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>配置类型ID</td><td><html:text property="typeId" size="10"/></td></tr>
  <tr><td>名称</td><td><html:text property="contentName" size="40"/></td></tr>
  <tr><td>编码</td><td><html:text property="contentCode" size="40"/></td></tr>
  <tr><td>值</td><td><html:textarea property="contentValue" cols="60" rows="4"/></td></tr>
  <tr><td>备用1</td><td><html:text property="bak1" size="40"/></td></tr>
  <tr><td>备用2</td><td><html:text property="bak2" size="40"/></td></tr>
  <tr><td>备用3</td><td><html:text property="bak3" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbConfigContent/List.do" paramId="typeId" paramName="FrameTbConfigContentForm" paramProperty="typeId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
