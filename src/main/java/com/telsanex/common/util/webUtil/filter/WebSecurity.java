/*
 * Screens every request parameter value against a regular expression from the filter's init
 * parameters, and passes the request down the chain only when no value contains a match. init must
 * run first, since it compiles the pattern and reads the page to forward to. On the first matching
 * value the filter logs the client address, URI, parameter name, value and matched text. It then
 * forwards to the warning page with a message attribute instead of calling the chain.
 */
package com.telsanex.common.util.webUtil.filter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class WebSecurity implements Filter {
	/**
	 * Compiled from the "pattern" init parameter and shared by every request this filter instance
	 * handles.
	 */
	Pattern patt;
	Logger log=Logger.getLogger("com.telsanex.common.util.webUtil.filter.WebSecurity");
	String warnMessagePage;
	public void destroy() {
		patt=null;
	}

	@SuppressWarnings("unchecked")
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request=(HttpServletRequest)req;
		Map map=request.getParameterMap();
		boolean refuse=false;
		// Both loops stop at the first match, so only one offending value is logged per request.
		for(Iterator it=map.entrySet().iterator();it.hasNext()&&!refuse;){
			Map.Entry e=(Map.Entry)it.next();
			Object vs=e.getValue();
			if(vs!=null&&vs instanceof String[]){
				String[] values=(String[])vs;
				for(int i=0;i<values.length&&!refuse;i++){
					// find() accepts a match anywhere in the value: with the main method's
					// pattern, the value "a<b>c" matches "<b>" and the request is refused.
					Matcher m=patt.matcher(values[i]);
					if(m.find()){
						log.warn("ip="+request.getRemoteAddr()+"url="+request.getRequestURI()+";paraKey="+e.getKey()+";value="+values[i]+";非法字符="+m.group()+"包含异常字符:请求被拒绝");
						refuse=true;
					}
				}
			}
		}
		if(refuse){
			// The path comes from the "warnMessagePage" init parameter; forwarding replaces
			// chain.doFilter, so the target resource never sees a refused request.
			RequestDispatcher rd=request.getRequestDispatcher(warnMessagePage);	
			request.setAttribute("warMessage","你的请求包含不允许的参数");
			rd.forward(req, resp);
		}else{
			chain.doFilter(req, resp);
		}
	}

	public void init(FilterConfig cfg) throws ServletException {
		String pattern=cfg.getInitParameter("pattern");
		patt=Pattern.compile(pattern);
		warnMessagePage=cfg.getInitParameter("warnMessagePage");
	}
	
	/**
	 * Prints each substring of a sample query string that the tag pattern matches, each followed
	 * by a separator line.
	 */
	public static void main(String[] args){
		String pattern="<([^>]*)>|</([^>]*)>";
		String input="http://portal.example:80/bnet/support/appeal.jsp?latn_id_desc=111-222-1933email@address.tst&big_type_desc=111-222-1933email@address.tst&type_desc=111-222-1933email@address.tst&latn_id=020&acc_nbr=111-222-1933email@address.tst&mastername=111-222-1933email@address.tst&idcard=111-222-1933email@address.tst&telename=111-222-1933email@address.tst&teleno=111-222-1933email@address.tst&big_type=009&type=111-222-1933email@address.tst&sub_c=006-10740000&content=1</textarea><ScRiPt%20%0a%0d>alert(4696961168560)%3B</ScRiPt>&send_type_radio=0&send_type=0&type_detail_temp=111-222-1933email@address.tst&email=a%40a%2Eaa&phs_num=00000000000" ;
		Pattern patt=Pattern.compile(pattern);
		Matcher m=patt.matcher(input);
		StringBuffer sb=new StringBuffer();
		for(;m.find();){
			sb.append(m.group());
			sb.append("---end---\n");
		}
		System.out.println(sb.toString());
	}

}
