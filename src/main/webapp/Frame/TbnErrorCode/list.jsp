<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>异常编码</title></head>
<body>
<h3>异常编码</h3>
<html:form action="/Frame/TbnErrorCode/List" method="get">
编码 <html:text property="queryId" size="10"/>
层次 <html:select property="queryType1"><html:option value="">全部</html:option><html:optionsCollection property="errorTypes1" label="value" value="key"/></html:select>
类别 <html:select property="queryType2"><html:option value="">全部</html:option><html:optionsCollection property="errorTypes2" label="value" value="key"/></html:select>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbnErrorCode/doEdit.do?actionControl=SAVE">新增</html:link></p>
<html:form action="/Frame/TbnErrorCode/doDelete">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th></th><th>编码</th><th>描述</th><th>描述参数</th><th>处理说明</th><th>级别</th><th>类型</th><th>修改人</th><th>修改时间</th><th></th></tr>
<logic:iterate id="row" name="FrameTbnErrorCodeForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id"/>"></td>
  <td><bean:write name="row" property="id"/></td>
  <td><bean:write name="row" property="errorDesc"/></td>
  <td><bean:write name="row" property="errorDescPara"/></td>
  <td><bean:write name="row" property="handlerDesc"/></td>
  <td><bean:write name="row" property="errorGrade"/></td>
  <td><bean:write name="row" property="errorType"/></td>
  <td><bean:write name="row" property="errorHandlers"/></td>
  <td><bean:write name="row" property="errorTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><html:link page="/Frame/TbnErrorCode/doEdit.do?actionControl=MODIFY" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中"/>
</html:form>
<bean:write name="FrameTbnErrorCodeForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
