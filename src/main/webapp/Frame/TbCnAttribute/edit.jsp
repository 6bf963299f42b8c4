<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>属性</title></head>
<body>
<h3>属性</h3>
<html:form action="/Frame/TbCnAttribute/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbCnAttributeForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>编码</td><td><html:text property="attrCode" size="30"/></td></tr>
  <tr><td>名称</td><td><html:text property="attrName" size="30"/></td></tr>
  <tr><td>类型</td><td><html:text property="attrType" size="30"/></td></tr>
  <tr><td>数据类型</td><td><html:text property="attrDataType" size="30"/></td></tr>
  <tr><td>输入类型</td><td><html:text property="attrInputType" size="10"/> (配置内容ID, 其值是解析类)</td></tr>
  <tr><td>长度</td><td><html:text property="attrLength" size="10"/></td></tr>
  <tr><td>可空</td><td><html:text property="attrNullable" size="10"/></td></tr>
  <tr><td>默认值</td><td><html:text property="attrDefaValue" size="30"/></td></tr>
  <tr><td>取值说明</td><td><html:text property="attrValueDesc" size="60"/></td></tr>
  <tr><td>属性名</td><td><html:text property="propertyName" size="30"/></td></tr>
  <tr><td>备注</td><td><html:text property="remark" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbCnAttribute/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
