/*
 * Decides whether an interface call event should be logged under an ItLogStratBean policy, and
 * fills an ItLogBean's error fields from a thrown exception. requireLog runs its checks in a fixed
 * order (log control, time windows, minimum elapsed time, online-count bounds, error-code filter)
 * and returns false at the first that fails. betweenTime parses the HH:mm~HH:mm windows used by
 * the time check. setError sets an error type and code from the exception, using getStackInfo for
 * stack text when the policy asks for it.
 */
package com.telsanex.common.frame.plugins.event.it.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.model.ItLogBean;
import com.telsanex.common.frame.it.model.ItLogStratBean;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.util2.StringUtil;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class EventStratUtil{

	
	private static final Logger logger = Logger.getLogger(EventStratUtil.class);
	/**
	 * 检查此次是否符合日志规则
	 * @param et
	 * @return
	 */
	public static boolean requireLog(EventEntity et,ItLogStratBean strat,boolean isError){
		//根据控制策略看是否需要记录日志：0 不记录，1 仅记录异常
		if(strat.getLogCrtl() == 0 || (isError == false && strat.getLogCrtl() == 1)){
			if(logger.isDebugEnabled()){
				logger.debug("日志控制检查返回false " + strat.getItkey() + ":" + strat.getLogCrtl() + ":" + isError);
			}
			return false;
		}
		//记录时段
		try {
			// The event's start time in milliseconds is matched against the windows; a
			// NumberFormatException from a malformed window is logged and the time check is
			// skipped rather than rejecting the event.
			Date d = new Date(et.getStartTime());
			if(!betweenTime(d,strat.getLogTime())){
				if(logger.isDebugEnabled()){
					logger.debug("匹配时间段检查返回false");
				}
				return false;
			}
		} catch (NumberFormatException e) {
			//时段存储异常不论，继续
			logger.error("记录时段设置格式错误", e);
		}
		
		//限制时间,查看接口耗时情况
		if(System.currentTimeMillis() - et.getStartTime() < strat.getLimitTime()){
			if(logger.isDebugEnabled()){
				logger.debug("调用时间限制检查返回false");
			}
			return false;
		}
		
		//限制在线用户
		int on = et.getAs().getOnline() + 1;
		// The +1 counts this call itself, so with 4 others online and maxOnline 4, on is 5 and the
		// event is not logged; a bound of 0 or less disables that side.
		if(strat.getMaxOnline() > 0 && on > strat.getMaxOnline()){
			if(logger.isDebugEnabled()){
				logger.debug("并发请求数量最大检查返回false");
			}
			return false;
		}
		if(strat.getMinOnline() > 0 && on < strat.getMinOnline()){
			if(logger.isDebugEnabled()){
				logger.debug("并发请求数量最小检查返回false");
			}
			return false;
		}
		//错误码
		String error = strat.getErrorCodes();
		// With codes configured, only failed calls can pass: a PosonException must carry one of
		// the listed codes, and any other exception passes only if EXCEPTION_UNKOWN_ERROR is
		// listed. The list is split on commas without trimming.
		if(!StringUtil.isEmpty(error)){//如果为空，则代表不识别码
			//需要筛检
			if(isError == false){
				//不考察的错误，都不符合规则。肯定返回错误的 
				if(logger.isDebugEnabled()){
					logger.debug("异常检查返回false");
				}
				return false;
			}else{
				if(et.getException() instanceof PosonException){
					PosonException pe = (PosonException) et.getException();
					if(!StringUtil.containsValue(error.split(","), pe.getErrorCode())){
						if(logger.isDebugEnabled()){
							logger.debug("配置异常检查返回false");
						}
						return false;
					}
				}else{
					
					if(!StringUtil.containsValue(error.split(","), PosonException.EXCEPTION_UNKOWN_ERROR)){
						if(logger.isDebugEnabled()){
							logger.debug("未知异常检查返回false");
						}
						return false;
					}
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Manual check that prints whether the current time falls in a sample window list.
	 */
	public static void main(String[] args) {
		String t = "16:30~16:10,16:60~23:30";
		if(betweenTime(new Date(), t)){
			System.out.println("符合");
		}else{
			System.out.println("不符合");
		}
	}

	/**
	 * 判断时间是否处于时间段内
	 * @param date
	 * @param t  格式  09:00~09:59,18:20~18:59
	 * @return
	 * @throws NumberFormatException 
	 */
	private static boolean betweenTime(Date date, String t) throws NumberFormatException {
		// An empty window list means no time restriction.
		if(StringUtil.isEmpty(t)){
			return true;
		}
		String[] times = t.split(",");
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		int hour = gc.get(GregorianCalendar.HOUR_OF_DAY);
		int min = gc.get(GregorianCalendar.MINUTE);
		for (String time : times) {
			// Only entries exactly 11 characters long, like 09:00~09:59, are parsed at fixed
			// positions; other entries are ignored, so a list with no such entry returns false.
			if(time.length() == 11){

				int start_hour = Integer.parseInt(time.substring(0, 2));
				int start_min = Integer.parseInt(time.substring(3, 5));
				
				int end_hour = Integer.parseInt(time.substring(6, 8));
				int end_min = Integer.parseInt(time.substring(9, 11));
				
				//整个小时包括内的
				if(hour > start_hour && hour < end_hour){
					return true;
				}
				
				// Boundary hours also need their minutes checked; for 09:15~10:30 at 10:40, hour
				// equals end_hour and 40 > 30, so that window fails. A window whose end is earlier
				// than its start, such as one crossing midnight, never matches.
				if(hour >= start_hour && hour <= end_hour){
					if(hour != start_hour || min >= start_min){
						//开始时间，开始时候后的分钟
						if(hour != end_hour || min <= end_min){
							//最后时间的最后分钟
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Type defaults to 9, becomes 1 for timeouts and 2 for rejected execution. A PosonException
	 * supplies its detailed code and message. Any other exception gets EXCEPTION_UNKOWN_ERROR, and
	 * its class decides the type, with both the backport and java.util.concurrent variants
	 * checked.
	 */
	public static void setError(ItLogStratBean strat,ItLogBean logBean,Throwable exception){
		logBean.setErrorType(9);//默认 其他
		if(exception instanceof PosonException){
			PosonException e = (PosonException) exception;
			logBean.setErrorCode(e.getErrorCodeDtl());
			logBean.setErrorMessage(e.getErrorMessage());
			// Stack text is stored only when getLogStack is 1; for a PosonException that text is
			// its message, not a trace.
			if(strat.getLogStack() == 1){ //需要显示明细，在显示内容
				logBean.setErrorStack(e.getMessage());
			}
			//catch 接口耗时错误
			if(StringUtil.containsValue(timeOutErrorCodes, e.getErrorCode())){
				logBean.setErrorType(1);//超时
			}
		}else{
			logBean.setErrorCode(PosonException.EXCEPTION_UNKOWN_ERROR);
			logBean.setErrorMessage(exception.getMessage());
			if(strat.getLogStack() == 1){ //需要显示明细，在显示内容
				logBean.setErrorStack(getStackInfo(exception));
			}
			if(exception instanceof TimeoutException || exception instanceof java.util.concurrent.TimeoutException){
				logBean.setErrorType(1);//超时
			}else if(exception instanceof RejectedExecutionException || exception instanceof java.util.concurrent.RejectedExecutionException){
				logBean.setErrorType(2);//拒绝执行
			}
		}
	}
	
	/**
	 * Prefixes the exception text with a header line.
	 */
	public static String getStackInfo(Throwable exception){
		StringBuffer sb = new StringBuffer();
		sb.append("异常产生原因:\n");
		sb.append(ErrorUtil.exceptionToString(exception));
		return sb.toString();
	}
	/**
	 * 以下异常代表，请求超时
	 */
	private static final String[] timeOutErrorCodes = new String[]{"O00061","O00151","O00154"};
}
