<%@ page contentType="image/png" trimDirectiveWhitespaces="true"
	import="java.awt.Color,java.awt.Graphics2D,java.awt.BasicStroke,java.awt.image.BufferedImage,javax.imageio.ImageIO,java.util.Random" %>
<%!
	/** 七段数码管的各段: a上 b右上 c右下 d下 e左下 f左上 g中 */
	static final String[] DIGITS = { "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg" };

	/** 在(x,8)处画一个宽14高24的数字 */
	static void drawDigit(Graphics2D g, int x, int digit) {
		String s = DIGITS[digit];
		int top = 8, mid = 20, bottom = 32, right = x + 14;
		if (s.indexOf('a') >= 0) g.drawLine(x, top, right, top);
		if (s.indexOf('b') >= 0) g.drawLine(right, top, right, mid);
		if (s.indexOf('c') >= 0) g.drawLine(right, mid, right, bottom);
		if (s.indexOf('d') >= 0) g.drawLine(x, bottom, right, bottom);
		if (s.indexOf('e') >= 0) g.drawLine(x, mid, x, bottom);
		if (s.indexOf('f') >= 0) g.drawLine(x, top, x, mid);
		if (s.indexOf('g') >= 0) g.drawLine(x, mid, right, mid);
	}
%>
<%
	// 验证码: 4位数字, 只保存在会话的VerifyCode中(VerifyCodeCheck读取)
	response.setHeader("Pragma", "no-cache");
	response.setHeader("Cache-Control", "no-cache");
	response.setDateHeader("Expires", 0);
	Random random = new Random();
	BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
	Graphics2D g = image.createGraphics();
	g.setColor(new Color(240, 240, 240));
	g.fillRect(0, 0, 120, 40);
	g.setColor(new Color(200, 200, 200));
	for (int i = 0; i < 20; i++) {
		int x = random.nextInt(120), y = random.nextInt(40);
		g.drawLine(x, y, x + random.nextInt(12), y + random.nextInt(12));
	}
	g.setStroke(new BasicStroke(3));
	StringBuilder code = new StringBuilder();
	for (int i = 0; i < 4; i++) {
		int digit = random.nextInt(10);
		code.append(digit);
		g.setColor(new Color(random.nextInt(100), random.nextInt(100), random.nextInt(100)));
		drawDigit(g, 16 + i * 26, digit);
	}
	g.dispose();
	session.setAttribute("VerifyCode", code.toString());
	out.clear();
	out = pageContext.pushBody();
	ImageIO.write(image, "png", response.getOutputStream());
%>
