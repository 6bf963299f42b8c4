<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>地区实现</title></head>
<body>
<h3>地区实现</h3>
<html:form action="/app/am/TbAppAreaImp/AllList" method="get">
功能 <html:select property="queryFunctionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbAppAreaImp/Edit.do" paramId="queryFunctionId" paramName="TbAppAreaImpForm" paramProperty="queryFunctionId">新增地区实现</html:link>
  <html:link page="/app/am/TbFpFunctionInfo/QueryList.do">返回功能列表</html:link></p>
<html:form action="/app/am/TbAppAreaImp/SaveDelete" method="post">
<html:hidden property="queryFunctionId"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>实现Id</th><th>功能Id</th><th>机构Id</th><th>实现类</th><th>映射xml</th><th>最大并发</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="imp" name="TbAppAreaImpForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="imp" property="id" format="#"/>"></td>
  <td><bean:write name="imp" property="id" format="#"/></td>
  <td><bean:write name="imp" property="functionId" format="#"/></td>
  <td><bean:write name="imp" property="orgId" format="#"/></td>
  <td><bean:write name="imp" property="impClass"/></td>
  <td><bean:write name="imp" property="mappingXmlPath"/></td>
  <td><bean:write name="imp" property="appimpMaxentities" format="#"/></td>
  <td><bean:write name="imp" property="states"/></td>
  <td><html:link page="/app/am/TbAppAreaImp/Editmodify.do" paramId="selectIDs" paramName="imp" paramProperty="id">修改</html:link>
    <html:link page="/app/am/TbAppImpPara/AllList.do" paramId="queryImpId" paramName="imp" paramProperty="id">参数</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的地区实现" onclick="return confirm('确定删除?')"/>
</html:form>
<bean:write name="TbAppAreaImpForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
