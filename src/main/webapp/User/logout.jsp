<%@ page import="com.telsanex.common.util.CommonOper" %>
<%
	// 退出: 移除登录用户(AdminLoginSessionListener记下退出时间), 结束会话
	CommonOper.removeLoginUser(request);
	session.invalidate();
	response.sendRedirect(request.getContextPath() + "/index.jsp");
%>
