<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ include file="/admin/sm/tree.jspf" %>
<bean:define id="staffId" name="FrameTbDataPrivgrantsForm" property="selectIDs[0]" type="java.lang.String"/>
<html>
<head><title>员工数据权限</title></head>
<body>
<h3>员工 <bean:write name="staffId"/> 的数据权限</h3>
<html:form action="/admin/sm/TbDataPrivgrants/doSaveDataPriv" method="post">
<input type="hidden" name="staffId" value="<bean:write name="staffId"/>">
<%=tree((String) request.getAttribute("DataTrees"), request.getContextPath(), "selectIDs", "checked", null, null, null)%>
<html:submit value="保存"/> <html:link page="/admin/sm/TbSmSysstaff/QueryList.do">返回</html:link>
</html:form>
</body>
</html>
