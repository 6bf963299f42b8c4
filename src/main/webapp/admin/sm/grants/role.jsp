<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>员工角色</title>
<script type="text/javascript">
// 勾选的角色以~连接, 放进allSelectRolesString
function joinChecked(f) {
	var ids = [];
	for (var i = 0; i < f.elements.length; i++)
		if (f.elements[i].name == "role" && f.elements[i].checked) ids.push(f.elements[i].value);
	f.allSelectRolesString.value = ids.join("~");
	return true;
}
</script>
</head>
<body>
<h3>员工 <logic:iterate id="sid" name="TbSmPrivgrantsForm" property="selectIDs"><bean:write name="sid"/> </logic:iterate>的角色</h3>
<html:form action="/admin/sm/TbSmPrivgrants/SaveRole" method="post" onsubmit="return joinChecked(this)">
<logic:iterate id="sid" name="TbSmPrivgrantsForm" property="selectIDs"><input type="hidden" name="selectIDs" value="<bean:write name="sid"/>"></logic:iterate>
<input type="hidden" name="allSelectRolesString" value="">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>角色</th></tr>
<logic:iterate id="r" name="allAllowedRoles" scope="request">
<tr><td><input type="checkbox" name="role" value="<bean:write name="r" property="key"/>" checked></td><td><bean:write name="r" property="value"/></td></tr>
</logic:iterate>
<logic:iterate id="r" name="allNotAllowedRoles" scope="request">
<tr><td><input type="checkbox" name="role" value="<bean:write name="r" property="key"/>"></td><td><bean:write name="r" property="value"/></td></tr>
</logic:iterate>
</table>
<html:submit value="保存"/> <html:link page="/admin/sm/TbSmSysstaff/QueryList.do">返回</html:link>
</html:form>
</body>
</html>
