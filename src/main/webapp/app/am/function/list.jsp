<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%
	// 应用功能, 功能设置, 功能校验共用这个列表: 查询回到打开它的路径
	String path = ((org.apache.struts.action.ActionMapping) request.getAttribute(org.apache.struts.Globals.MAPPING_KEY)).getPath();
%>
<html>
<head><title>应用功能</title></head>
<body>
<h3>应用功能</h3>
<html:form action="<%=path%>" method="post">
功能Id <html:text property="queryId" size="6"/>
appKey <html:text property="queryAppKey" size="15"/>
功能名称 <html:text property="queryFunctionName" size="15"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbFpFunctionInfo/Edit.do">新增功能</html:link></p>
<html:form action="/app/am/TbFpFunctionInfo/SaveDelete" method="post">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>功能Id</th><th>appKey</th><th>功能名称</th><th>参数xml</th><th>缺省实现</th><th>热部署</th><th>操作</th></tr>
<logic:iterate id="fun" name="TbFpFunctionInfoForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="fun" property="id" format="#"/>"></td>
  <td><bean:write name="fun" property="id" format="#"/></td>
  <td><bean:write name="fun" property="appKey"/></td>
  <td><bean:write name="fun" property="functionName"/></td>
  <td><bean:write name="fun" property="paraXmlPath"/></td>
  <td><bean:write name="fun" property="defaultImp"/></td>
  <td><bean:write name="fun" property="hotDeploy"/></td>
  <td><html:link page="/app/am/TbFpFunctionInfo/Editmodify.do" paramId="selectIDs" paramName="fun" paramProperty="id">修改</html:link>
    <html:link page="/app/am/TbAppAreaImp/AllList.do" paramId="queryFunctionId" paramName="fun" paramProperty="id">地区实现</html:link>
    <html:link page="/app/am/TbAppHandler/AllList.do" paramId="queryFunctionId" paramName="fun" paramProperty="id">处理器</html:link>
    <html:link page="/app/am/TbAppEvent/AllList.do" paramId="queryFunctionId" paramName="fun" paramProperty="id">事件</html:link>
    <html:link page="/admin/TbFpFunctionInfo/Redepoy.do" paramId="selectIDs" paramName="fun" paramProperty="id">重新部署</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的功能" onclick="return confirm('确定删除? 功能下的地区实现, 处理器和事件一起删除')"/>
</html:form>
<bean:write name="TbFpFunctionInfoForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
