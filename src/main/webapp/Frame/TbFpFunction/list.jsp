<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>前台功能</title></head>
<body>
<h3>前台功能</h3>
<html:form action="/Frame/TbFpFunction/List" method="get">
功能编码 <html:text property="queryCode" size="10"/> 名称 <html:text property="queryName" size="15"/>
<logic:equal name="FrameTbFpFunctionForm" property="loginOrgId" value="2">地区ID <html:text property="queryOrgId" size="6"/></logic:equal>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbFpFunction/doAdd.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbFpFunction/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>功能编码</th><th>地区ID</th><th>名称</th><th>需登录</th><th>修改人</th><th>修改时间</th><th></th></tr>
<logic:iterate id="row" name="FrameTbFpFunctionForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="functionid" format="0"/></td>
  <td><bean:write name="row" property="orgId" format="0"/></td>
  <td><bean:write name="row" property="name"/></td>
  <td><bean:write name="row" property="islogin"/></td>
  <td><bean:write name="row" property="lastmodifystaffid"/></td>
  <td><bean:write name="row" property="lastmodifytime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><html:link page="/Frame/TbFpFunction/doModify.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/Frame/TbFpFunction/doLocal.do" paramId="selectIDs" paramName="row" paramProperty="id">本地化</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbFpFunctionForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
