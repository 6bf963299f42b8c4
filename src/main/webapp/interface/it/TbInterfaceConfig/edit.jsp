<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口定义</title></head>
<body>
<h3><logic:equal name="TbInterfaceConfigForm" property="actionControl" value="SAVE">增加接口</logic:equal><logic:equal name="TbInterfaceConfigForm" property="actionControl" value="MODIFYSAVE">修改接口</logic:equal></h3>
<html:form action="/interface/it/TbInterfaceConfig/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>接口Id</td><td><logic:equal name="TbInterfaceConfigForm" property="actionControl" value="SAVE"><html:text property="id" size="10"/></logic:equal><logic:notEqual name="TbInterfaceConfigForm" property="actionControl" value="SAVE"><html:hidden property="id" write="true"/></logic:notEqual></td></tr>
  <tr><td>接口编码</td><td><html:text property="interfaceCode" size="40"/></td></tr>
  <tr><td>接口名称</td><td><html:text property="interfaceName" size="40"/></td></tr>
  <tr><td>执行类</td><td><html:text property="interfaceImpclass" size="80"/></td></tr>
  <tr><td>参数解析类</td><td><html:text property="interfaceParaParserclass" size="80"/></td></tr>
  <tr><td>参数配置文件</td><td><html:text property="interfaceParaPath" size="40"/></td></tr>
  <tr><td>最大并发数</td><td><html:text property="interfaceMaxentitys" size="10"/></td></tr>
  <tr><td>输出编码</td><td><html:text property="interfaceOutEncoding" size="10"/></td></tr>
  <tr><td>描述</td><td><html:textarea property="interfaceDesc" cols="60" rows="3"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/interface/it/TbInterfaceConfig/QueryList.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
