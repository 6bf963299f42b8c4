<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口定义</title></head>
<body>
<h3>接口定义</h3>
<html:form action="/interface/it/TbInterfaceConfig/QueryList" method="post">
接口Id <input type="text" name="queryId" size="6" value="<logic:greaterThan name="TbInterfaceConfigForm" property="queryId" value="0"><bean:write name="TbInterfaceConfigForm" property="queryId" format="0"/></logic:greaterThan>">
接口编码 <html:text property="queryInterfaceCode" size="15"/>
接口名称 <html:text property="queryInterfaceName" size="15"/>
<html:submit value="查询"/>
<html:link page="/interface/it/TbInterfaceConfig/Edit.do">增加接口</html:link>
</html:form>
<html:form action="/interface/it/TbInterfaceConfig/SaveDelete" method="post">
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>接口Id</th><th>接口编码</th><th>接口名称</th><th>执行类</th><th>参数解析类</th><th>参数配置文件</th><th>最大并发</th><th>输出编码</th><th>操作</th></tr>
<logic:notEmpty name="TbInterfaceConfigForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="TbInterfaceConfigForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="interfaceCode"/></td>
  <td><bean:write name="row" property="interfaceName"/></td>
  <td><bean:write name="row" property="interfaceImpclass"/></td>
  <td><bean:write name="row" property="interfaceParaParserclass"/></td>
  <td><bean:write name="row" property="interfaceParaPath"/></td>
  <td><bean:write name="row" property="interfaceMaxentitys" format="0"/></td>
  <td><bean:write name="row" property="interfaceOutEncoding"/></td>
  <td nowrap>
    <html:link page="/interface/it/TbInterfaceConfig/Editmodify.do" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/interface/it/TbInterfaceConfig/Redeployed.do" paramId="selectIDs" paramName="row" paramProperty="id">重新部署</html:link>
    <html:link page="/interface/it/TbInterfaceInitPara/AllList.do" paramId="queryInterfaceId" paramName="row" paramProperty="id">初始化参数</html:link>
    <html:link page="/interface/it/TbInterfaceEvent/AllList.do" paramId="queryInterfaceId" paramName="row" paramProperty="id">事件</html:link>
    <html:link page="/interface/it/TbInterfaceHandler/AllList.do" paramId="queryInterfaceId" paramName="row" paramProperty="id">处理器</html:link>
  </td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<html:submit value="删除选中的接口"/>
<input type="submit" value="拷贝选中的接口到正式机" formaction="<html:rewrite page="/admin/Interface/CopytoZhengshiji.do"/>">
</html:form>
<bean:write name="TbInterfaceConfigForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
