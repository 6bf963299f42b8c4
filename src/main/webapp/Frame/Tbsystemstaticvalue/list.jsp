<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>静态数据</title></head>
<body>
<h3>静态数据</h3>
<html:form action="/Frame/Tbsystemstaticvalue/List" method="get">
编码 <html:text property="QId" size="15"/> 描述 <html:text property="qdes" size="15"/> <html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/Tbsystemstaticvalue/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/Tbsystemstaticvalue/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>编码</th><th>值</th><th>描述</th><th>备用1</th><th>备用2</th><th>备用3</th><th></th></tr>
<logic:iterate id="row" name="FrameTbsystemstaticvalueForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id"/>"></td>
  <td><bean:write name="row" property="id"/></td>
  <td><bean:write name="row" property="staticValue"/></td>
  <td><bean:write name="row" property="des"/></td>
  <td><bean:write name="row" property="bak1"/></td>
  <td><bean:write name="row" property="bak2"/></td>
  <td><bean:write name="row" property="bak3"/></td>
  <td><html:link page="/Frame/Tbsystemstaticvalue/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbsystemstaticvalueForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
