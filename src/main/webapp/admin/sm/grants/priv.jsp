<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ include file="/admin/sm/tree.jspf" %>
<bean:define id="xml" name="TbSmPrivgrantsForm" property="menuTree" type="java.lang.String"/>
<html>
<head><title>员工权限</title>
<script type="text/javascript">
// 勾选的菜单以~连接, 放进allSelectRolesString
function joinChecked(f) {
	var ids = [];
	for (var i = 0; i < f.elements.length; i++)
		if (f.elements[i].name == "priv" && f.elements[i].checked) ids.push(f.elements[i].value);
	f.allSelectRolesString.value = ids.join("~");
	return true;
}
</script>
</head>
<body>
<h3>员工 <bean:write name="TbSmPrivgrantsForm" property="staffId"/> 的权限</h3>
<p>现有菜单:
<logic:iterate id="p" name="allAllowedPrivs" scope="request"><bean:write name="p" property="value"/> </logic:iterate></p>
<p>勾选这个员工可以使用的菜单: 角色没有的菜单单独授予, 角色有而没勾选的菜单对他收回</p>
<html:form action="/admin/sm/TbSmPrivgrants/SavePriv" method="post" onsubmit="return joinChecked(this)">
<html:hidden property="staffId"/>
<input type="hidden" name="allSelectRolesString" value="">
<%=tree(xml, request.getContextPath(), "priv", "可用", null, null, null)%>
<html:submit value="保存"/> <html:link page="/admin/sm/TbSmSysstaff/QueryList.do">返回</html:link>
</html:form>
</body>
</html>
