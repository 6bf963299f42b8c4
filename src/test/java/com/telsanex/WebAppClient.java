package com.telsanex;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;

/**
 * A browser session against {@link WebAppServer}: keeps the session cookie, reads the login captcha off its
 * image (/image.jsp draws four seven-segment digits) and logs in through /UserLogin.do.
 */
public class WebAppClient {
	/** the admin seeded by the database script */
	public static final String ADMIN = "admin", ADMIN_PASSWORD = "admin";

	/**
	 * The lit segments of digits 0 to 9, with letters in a to g order (a top, b upper right, c
	 * lower right, d bottom, e lower left, f upper left, g middle). The entry's index is the
	 * digit.
	 */
	private static final String[] DIGITS = { "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg",
			"abcdfg" };

	private String cookie;

	/** A new session logged in as the seeded admin. */
	public static WebAppClient admin() throws Exception {
		WebAppClient c = new WebAppClient();
		String page = c.login(ADMIN, ADMIN_PASSWORD);
		if (!page.contains("mainFrame"))
			throw new IllegalStateException("admin login failed: " + page);
		return c;
	}

	/** Fetches the captcha, then posts the login form; the page the login answers with. */
	public String login(String userName, String password) throws Exception {
		return post("/UserLogin.do", "userName", userName, "password", password, "validCode", captcha());
	}

	/** Loads a new captcha image into the session and reads its code. */
	public String captcha() throws Exception {
		BufferedImage img = ImageIO.read(open("/image.jsp", null).getInputStream());
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// The digit cells start at x = 16, 42, 68 and 94. Each segment is sampled at a fixed
			// point inside the cell.
			int x = 16 + i * 26;
			// The letters are appended in a to g order so the string can match a DIGITS entry. For
			// example, a, b and c lit gives "abc", which is 7.
			String segs = (dark(img, x + 7, 8) ? "a" : "") + (dark(img, x + 14, 14) ? "b" : "") + (dark(img, x + 14, 26) ? "c" : "")
					+ (dark(img, x + 7, 32) ? "d" : "") + (dark(img, x, 26) ? "e" : "") + (dark(img, x, 14) ? "f" : "")
					+ (dark(img, x + 7, 20) ? "g" : "");
			// An unrecognised pattern appends -1, and the login then fails on the wrong code.
			code.append(java.util.Arrays.asList(DIGITS).indexOf(segs));
		}
		return code.toString();
	}

	/**
	 * A point counts as dark if any pixel in the 3x3 square around it has all three channels below
	 * 120. This copes with a sample landing at the edge of a stroke.
	 */
	private static boolean dark(BufferedImage img, int x, int y) {
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++) {
				int rgb = img.getRGB(x + dx, y + dy);
				if (((rgb >> 16) & 0xff) < 120 && ((rgb >> 8) & 0xff) < 120 && (rgb & 0xff) < 120)
					return true;
			}
		return false;
	}

	public String get(String path) throws Exception {
		return WebAppServer.body(open(path, null));
	}

	/** POST of name, value, name, value, ... as a form. */
	public String post(String path, String... nameValues) throws Exception {
		StringBuilder form = new StringBuilder();
		// Arguments are read as name/value pairs, so their count must be even, or nameValues[i +
		// 1] is out of bounds.
		for (int i = 0; i < nameValues.length; i += 2)
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		return WebAppServer.body(open(path, form.toString()));
	}

	private HttpURLConnection open(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.url(path)).openConnection();
		// Redirects are not followed, so the Set-Cookie of the response that answers this request
		// is the one read.
		c.setInstanceFollowRedirects(false);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream o = c.getOutputStream()) {
				o.write(form.getBytes("UTF-8"));
			}
		}
		// Reading the status sends the request and waits for the headers, which must happen before
		// Set-Cookie is read.
		c.getResponseCode();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null && set.startsWith("JSESSIONID="))
			cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
		return c;
	}

	/** A page of a screen, not an error page. */
	public String page(String path) throws Exception {
		String page = get(path);
		assertTrue(page, page.contains("<h3>"));
		return page;
	}

	/** The selectIDs value of the list row that has a cell with this text. */
	public static String rowId(String list, String cell) {
		// The match between the checkbox and the cell may not cross a "</tr>", so the cell must be
		// in the same row as the id.
		Matcher m = Pattern.compile("name=\"selectIDs\" value=\"([^\"]+)\"></td>(?:(?!</tr>).)*<td>" + Pattern.quote(cell) + "</td>",
				Pattern.DOTALL).matcher(list);
		assertTrue(cell + " listed: " + list, m.find());
		return m.group(1);
	}
}
