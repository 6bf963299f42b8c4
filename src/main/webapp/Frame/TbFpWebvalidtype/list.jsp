<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验类型</title></head>
<body>
<h3>校验类型</h3>
<html:form action="/Frame/TbFpWebvalidtype/List" method="get">
名称 <html:text property="queryValidName" size="15"/> 描述 <html:text property="queryValiddesc" size="15"/> <html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbFpWebvalidtype/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbFpWebvalidtype/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>名称</th><th>类型</th><th>校验类</th><th>描述</th><th>修改人</th><th>修改时间</th><th></th></tr>
<logic:iterate id="row" name="FrameTbFpWebvalidtypeForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="validName"/></td>
  <td><bean:write name="row" property="validType"/></td>
  <td><bean:write name="row" property="validClass"/></td>
  <td><bean:write name="row" property="validDesc"/></td>
  <td><bean:write name="row" property="lastModifyStaffId"/></td>
  <td><bean:write name="row" property="lastModifyTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><html:link page="/Frame/TbFpWebvalidtype/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/Frame/TbFpWebvalidtype/doEditParas.do" paramId="selectIDs" paramName="row" paramProperty="id">校验属性</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbFpWebvalidtypeForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
