/*
 * Reads and writes browser cookies for a servlet request and response. Several cookies pack many
 * name=value pairs into one URL-encoded value separated by ';'. getCookieValue(type, name,
 * request) finds the cookie, decodes it and scans those pairs, and the gdUserInfo and s_sess
 * readers simply call it with their cookie name. The add methods read the current cookie, extend
 * its value and send a new cookie with path '/' and the request's server name as domain.
 * getValueFromRule looks up one value by trying a request parameter, then a session attribute,
 * then a cookie.
 */
package com.telsanex.common.tools.remote.util;

import com.telsanex.common.util2.StringUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class CookieUtil
{
  private static Logger logger = Logger.getLogger(CookieUtil.class);

  /**
   * Puts prodId at the front of giftList and keeps at most maxNum - 1 older entries after it, so
   * the list holds at most maxNum items. For example, maxNum 3 and an old list "a;b;c" give
   * "p;a;b". Entries are not checked for duplicates.
   */
  public static void addGiftCookies(String prodId, int maxNum, HttpServletRequest request, HttpServletResponse response)
  {
    // getCookieValue returns an empty string when no giftList cookie exists, so decode and split
    // get a non-null value. In that case split yields a single empty entry.
    String giftCookiesValue = URLDecoder.decode(getCookieValue("giftList", request));
    String[] giftCookies = giftCookiesValue.split(";");
    String giftCookieStr = prodId;
    for (int i = 0; (i < maxNum - 1) && (i < giftCookies.length); i++)
      giftCookieStr = new StringBuilder(String.valueOf(giftCookieStr)).append(";").append(giftCookies[i]).toString();
    Cookie cookie = new Cookie("giftList", URLEncoder.encode(giftCookieStr));

    // Max age is in seconds, and a positive value keeps the cookie after the browser closes.
    cookie.setMaxAge(32140800);
    cookie.setPath("/");
    cookie.setDomain(request.getServerName());
    response.addCookie(cookie);
  }

  /**
   * Appends name=value to the APPCOOKIES list without removing an earlier pair of the same name.
   */
  public static void addAppCookies(String name, String value, HttpServletRequest request, HttpServletResponse response)
  {
    String appCookiesValue = URLDecoder.decode(getCookieValue("APPCOOKIES", request));
    // The value is URL-encoded on its own and then the whole list is encoded again, so '=' or ';'
    // inside the value cannot split the pair once the outer layer is decoded.
    appCookiesValue = URLEncoder.encode(
      new StringBuilder(String.valueOf(appCookiesValue)).append(";").append(name).append("=").append(URLEncoder.encode(value)).toString());

    Cookie cookie = new Cookie("APPCOOKIES", appCookiesValue);

    // A negative max age makes this a session cookie that the browser drops when it closes.
    cookie.setMaxAge(-1);
    cookie.setPath("/");
    cookie.setDomain(request.getServerName());
    response.addCookie(cookie);
  }

  private static void setGdUserInfoCookie(String name, String value, Map m)
  {
    m.put(name, value);
  }

  /**
   * Joins the entries as key=value; with a trailing ';' and URL-encodes the result, and a null map
   * gives an empty string. Keys and values must be Strings or the casts throw ClassCastException.
   */
  private static String toCookieMapString(Map m)
  {
    if (m == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer();
    String key;
    for (Iterator it = m.entrySet().iterator(); it.hasNext(); ) { Map.Entry e = (Map.Entry)it.next();
      key = (String)e.getKey();
      String value = (String)e.getValue();
      sb.append(key);
      sb.append("=");
      sb.append(value);
      sb.append(";");
    }
    return URLEncoder.encode(sb.toString());
  }

  /**
   * Splits the raw gdUserInfo value without URL-decoding it. Pieces with no text after '=' are
   * skipped, and for "a=1=2" only "1" is kept.
   */
  private static Map getGdUserInfoCookieMap(HttpServletRequest request)
  {
    Map m = new HashMap();
    Cookie cookie = getCookie("gdUserInfo", request);
    if (cookie == null) return m;
    String cookieValue = cookie.getValue();
    if (cookieValue == null) return m;

    String[] values = cookieValue.split(";");

    for (int i = 0; i < values.length; i++) {
      if (values[i] == null)
        continue;
      String[] nameValue = values[i].split("=");
      if (nameValue.length <= 1)
        continue;
      m.put(nameValue[0], nameValue[1]);
    }
    return m;
  }

  public static String getGdUserInfoCookieValue(String name, HttpServletRequest request)
  {
    return getCookieValue("gdUserInfo", name, request);
  }

  public static String getSessCookieValue(String name, HttpServletRequest request)
  {
    return getCookieValue("s_sess", name, request);
  }

  /**
   * Returns the value of the first pair whose name matches, or null when the cookie, the name or a
   * match is missing. For example, a decoded value "uid=7;nick=x" with name "nick" gives "x".
   */
  private static String getCookieValue(String type, String name, HttpServletRequest request)
  {
    String gdUserInfo = getCookieValue(type, request);
    String value = null;
    if ((gdUserInfo == null) || (name == null)) return value;

    String[] values = URLDecoder.decode(gdUserInfo).split(";");

    for (int i = 0; i < values.length; i++) {
      if (values[i] == null)
        continue;
      String[] nameValue = values[i].split("=");
      if (nameValue.length <= 1)
        continue;
      if (name.equals(nameValue[0])) {
        value = nameValue[1];
        break;
      }
    }
    return value;
  }

  /**
   * Returns null for a null name or request, an empty string when no cookie matches, and otherwise
   * the first matching cookie's value.
   */
  public static String getCookieValue(String name, HttpServletRequest request)
  {
    if ((name == null) || (request == null)) return null;
    Cookie c = null;
    Cookie[] cookies = request.getCookies();
    if (cookies != null)
      for (int i = 0; i < cookies.length; i++) {
        Cookie cookie = cookies[i];
        if (name.equals(cookie.getName())) {
          c = cookie;
          break;
        }
      }
    if (c == null) return "";

    return c.getValue();
  }

  /**
   * Uses the same search as getCookieValue but returns the Cookie itself, or null when none
   * matches.
   */
  public static Cookie getCookie(String name, HttpServletRequest request) {
    if ((name == null) || (request == null)) return null;
    Cookie c = null;
    Cookie[] cookies = request.getCookies();
    if (cookies != null)
      for (int i = 0; i < cookies.length; i++) {
        Cookie cookie = cookies[i];
        if (name.equals(cookie.getName())) {
          c = cookie;
          break;
        }
      }
    return c;
  }

  /**
   * Checks the sources in a fixed order and stops at the first non-empty one: parameter, then
   * session attribute, then cookie. A null or empty key skips that source, and the result starts
   * as an empty string. request.getSession() creates a session if none exists yet.
   */
  public static String getValueFromRule(HttpServletRequest request, String paramKey, String sessionKey, String cookieKey)
  {
    String value = "";

    if (!StringUtil.isEmpty(paramKey))
    {
      value = StringUtil.handleNULL(request.getParameter(paramKey));
    }
    if ((StringUtil.isEmpty(value)) && (!StringUtil.isEmpty(sessionKey))) {
      value = StringUtil.handleNULL(request.getSession().getAttribute(sessionKey));
    }
    if ((StringUtil.isEmpty(value)) && (!StringUtil.isEmpty(cookieKey))) {
      value = StringUtil.handleNULL(getCookieValue(cookieKey, request));
    }

    return value;
  }
}
