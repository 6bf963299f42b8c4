<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>异常信息</title></head>
<body>
<h3>异常信息</h3>
<html:form action="/Frame/TbnErrorInfo/List" method="get">
异常编码 <html:text property="errorId" size="10"/> 业务ID <html:text property="busiId" size="15"/> <html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbnErrorInfo/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbnErrorInfo/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>ID</th><th>异常编码</th><th>本地网</th><th>业务ID</th><th>来源</th><th>描述</th><th>时间</th><th>状态</th><th>处理说明</th><th>处理人</th><th></th></tr>
<logic:iterate id="row" name="FrameTbnErrorInfoForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="errorId"/></td>
  <td><bean:write name="row" property="latnId"/></td>
  <td><bean:write name="row" property="busiId"/></td>
  <td><bean:write name="row" property="errorSourceName"/></td>
  <td><bean:write name="row" property="errorDesc"/></td>
  <td><bean:write name="row" property="errorTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="state"/></td>
  <td><bean:write name="row" property="transactDesc"/></td>
  <td><bean:write name="row" property="transactHandler"/></td>
  <td><html:link page="/Frame/TbnErrorInfo/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">处理</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbnErrorInfoForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
