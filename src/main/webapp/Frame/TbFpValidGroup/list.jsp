<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验组</title></head>
<body>
<h3>校验组</h3>
<html:form action="/Frame/TbFpValidGroup/List" method="get">
组名称 <html:text property="qgroupName" size="15"/> <html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbFpValidGroup/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbFpValidGroup/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>组名称</th><th>描述</th><th>地区ID</th><th>添加人</th><th>添加时间</th><th></th></tr>
<logic:iterate id="row" name="FrameTbFpValidGroupForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="validGroupName"/></td>
  <td><bean:write name="row" property="des"/></td>
  <td><bean:write name="row" property="orgId" format="0"/></td>
  <td><bean:write name="row" property="staffId"/></td>
  <td><bean:write name="row" property="addTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><html:link page="/Frame/TbFpValidGroup/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/Frame/TbFpValidGroup/doEditGroupTypes.do" paramId="selectIDs" paramName="row" paramProperty="id">校验类型</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbFpValidGroupForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
