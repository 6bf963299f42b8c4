<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/admin.tld" prefix="admin" %>
<html>
<head><title>员工信息</title></head>
<body>
<h3>员工信息</h3>
<%-- 修改时update写整行, 所以每个字段都提交 --%>
<html:form action="/admin/sm/TbSmSysstaff/Save" method="post">
<html:hidden property="actionControl"/>
<html:hidden property="newDate"/>
<html:hidden property="newStaff"/>
<html:hidden property="lastlogindate"/>
<table border="0" cellpadding="3">
  <tr><td>工号</td><td><logic:equal name="TbSmSysstaffForm" property="actionControl" value="SAVE"><html:text property="id" size="20"/></logic:equal>
    <logic:notEqual name="TbSmSysstaffForm" property="actionControl" value="SAVE"><html:hidden property="id" write="true"/></logic:notEqual></td></tr>
  <tr><td>姓名</td><td><html:text property="staffName" size="20"/></td></tr>
  <tr><td>密码</td><td><html:password property="staffPasswd" size="20" redisplay="true"/></td></tr>
  <tr><td>机构</td><td><admin:areaOption name="TbSmSysstaffForm" property="loginOrgid"/></td></tr>
  <tr><td>状态</td><td><html:text property="staffStatus" size="10"/></td></tr>
  <tr><td>联系电话</td><td><html:text property="linkPhone" size="20"/></td></tr>
  <tr><td>生效日期</td><td><html:text property="effStartdate" size="10"/> 至 <html:text property="effEnddate" size="10"/> (yyyy-MM-dd)</td></tr>
  <tr><td>登录时段</td><td><html:text property="efflogStartdate" size="10"/> 至 <html:text property="efflogEnddate" size="10"/></td></tr>
  <tr><td>登录IP</td><td><html:text property="loginIp" size="20"/></td></tr>
  <tr><td>登录限制</td><td><html:text property="loginLimit" size="10"/></td></tr>
  <tr><td>密码控制</td><td><html:text property="pwdControl" size="10"/></td></tr>
  <tr><td>密码状态</td><td><html:text property="pwdStatus" size="10"/></td></tr>
  <tr><td>密码有效天数</td><td><html:text property="pwdValidday" size="10"/></td></tr>
  <tr><td>密码修改时间</td><td><html:text property="pwdNewtime" size="10"/> (yyyy-MM-dd)</td></tr>
  <tr><td>有效期</td><td><html:text property="validdate" size="10"/></td></tr>
  <tr><td>描述</td><td><html:text property="staffDesc" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/admin/sm/TbSmSysstaff/QueryList.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
