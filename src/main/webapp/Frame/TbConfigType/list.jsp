<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>配置类型</title></head>
<body>
<h3>配置类型</h3>
<html:form action="/Frame/TbConfigType/List" method="get">
类型编码 <html:text property="queryTypeCode" size="15"/> 类型名称 <html:text property="queryTypeName" size="15"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbConfigType/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbConfigType/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>类型编码</th><th>类型名称</th><th>备用1</th><th>备用2</th><th>备用3</th><th></th></tr>
<logic:iterate id="row" name="FrameTbConfigTypeForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="typeCode"/></td>
  <td><bean:write name="row" property="typeName"/></td>
  <td><bean:write name="row" property="bk1"/></td>
  <td><bean:write name="row" property="bk2"/></td>
  <td><bean:write name="row" property="bk3"/></td>
  <td><html:link page="/Frame/TbConfigType/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/Frame/TbConfigContent/List.do" paramId="typeId" paramName="row" paramProperty="id">配置内容</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbConfigTypeForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
