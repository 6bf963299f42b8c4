<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>配置内容</title></head>
<body>
<h3>配置内容</h3>
<p><logic:present name="FrameTbConfigContentForm" property="typeId">配置类型ID <bean:write name="FrameTbConfigContentForm" property="typeId" format="0"/>,
  </logic:present><html:link page="/Frame/TbConfigContent/List.do">全部配置内容</html:link>, <html:link page="/Frame/TbConfigType/List.do">配置类型</html:link></p>
<p><html:link page="/Frame/TbConfigContent/doEdit.do?actionControl=SAVE" paramId="typeId" paramName="FrameTbConfigContentForm" paramProperty="typeId">新增</html:link>
(备用1-3有值的是系统级参数, 不能在此删除)</p>
<html:form action="/Frame/TbConfigContent/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>类型ID</th><th>名称</th><th>编码</th><th>值</th><th>备用1</th><th>备用2</th><th>备用3</th><th></th></tr>
<logic:iterate id="row" name="FrameTbConfigContentForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="typeId" format="0"/></td>
  <td><bean:write name="row" property="contentName"/></td>
  <td><bean:write name="row" property="contentCode"/></td>
  <td><bean:write name="row" property="contentValue"/></td>
  <td><bean:write name="row" property="bak1"/></td>
  <td><bean:write name="row" property="bak2"/></td>
  <td><bean:write name="row" property="bak3"/></td>
  <td><html:link page="/Frame/TbConfigContent/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbConfigContentForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
