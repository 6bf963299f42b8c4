<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>telsanex frame</title></head>
<body>
<h1>telsanex frame</h1>
<p><a href="ServiceStaicVariaberInit">ServiceStaicVariaberInit</a></p>
</body>
</html>
