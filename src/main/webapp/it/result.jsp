<%@ page contentType="text/html; charset=UTF-8"
	import="com.telsanex.common.frame.NameSpaceDefine,com.telsanex.common.frame.tool.CommonDynaBeanHandler,org.apache.commons.beanutils.DynaBean" %>
<%-- the result of an interface call: web.FilterInterface runs the interface named by the request parameter
     outServiceKeyName (init.properties) and leaves its out bean in the request under that key --%>
<%!
	static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
%>
<%
	String key = request.getParameter(NameSpaceDefine.getNameDefine("outServiceKeyName"));
	DynaBean result = key == null ? null : (DynaBean) request.getAttribute(key);
%>
<html>
<head><title>接口调用结果</title></head>
<body>
<h3>接口 <%= esc(key) %> 调用结果</h3>
<% if (result == null) { %>
<p>没有调用结果: 请求参数 <%= NameSpaceDefine.getNameDefine("outServiceKeyName") %> 给出接口, #接口#参数别名# 给出输入参数.</p>
<% } else { %>
<pre><%= esc(CommonDynaBeanHandler.buildResultXML(key, result)) %></pre>
<% } %>
</body>
</html>
