<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>属性</title></head>
<body>
<h3>属性</h3>
<html:form action="/Frame/TbCnAttribute/List" method="get">
名称 <html:text property="queryAttrName" size="15"/> 取值说明 <html:text property="queryAttrValueDesc" size="15"/> <html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbCnAttribute/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbCnAttribute/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>编码</th><th>名称</th><th>类型</th><th>数据类型</th><th>输入类型</th><th>长度</th><th>可空</th><th>默认值</th><th>属性名</th><th>解析类</th><th>修改人</th><th></th></tr>
<logic:iterate id="row" name="FrameTbCnAttributeForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="attrCode"/></td>
  <td><bean:write name="row" property="attrName"/></td>
  <td><bean:write name="row" property="attrType"/></td>
  <td><bean:write name="row" property="attrDataType"/></td>
  <td><bean:write name="row" property="attrInputType"/></td>
  <td><bean:write name="row" property="attrLength" format="0"/></td>
  <td><bean:write name="row" property="attrNullable"/></td>
  <td><bean:write name="row" property="attrDefaValue"/></td>
  <td><bean:write name="row" property="propertyName"/></td>
  <td><bean:write name="row" property="parseClass"/></td>
  <td><bean:write name="row" property="modStaff"/></td>
  <td><html:link page="/Frame/TbCnAttribute/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbCnAttributeForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
