<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口初始化参数</title></head>
<body>
<h3>接口初始化参数</h3>
<html:form action="/interface/it/TbInterfaceInitPara/AllList" method="post">
接口 <html:select property="queryInterfaceId"><html:option value="-1">请选择接口</html:option><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
<html:link page="/interface/it/TbInterfaceInitPara/Edit.do" paramId="queryInterfaceId" paramName="TbInterfaceInitParaForm" paramProperty="queryInterfaceId">增加参数</html:link>
<html:link page="/interface/it/TbInterfaceConfig/QueryList.do">接口定义</html:link>
</html:form>
<html:form action="/interface/it/TbInterfaceInitPara/SaveDelete" method="post">
<html:hidden property="queryInterfaceId"/>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>参数Id</th><th>接口Id</th><th>参数编码</th><th>参数值</th><th>操作</th></tr>
<logic:notEmpty name="TbInterfaceInitParaForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="TbInterfaceInitParaForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="asId" format="0"/></td>
  <td><bean:write name="row" property="paraCode"/></td>
  <td><bean:write name="row" property="paraValue"/></td>
  <td><html:link page="/interface/it/TbInterfaceInitPara/Editmodify.do" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<html:submit value="删除选中的参数"/>
</html:form>
<bean:write name="TbInterfaceInitParaForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
