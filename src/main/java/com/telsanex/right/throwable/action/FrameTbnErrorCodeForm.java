/*
 * Struts form for the error-code pages that wraps a FrameTbnErrorCode entity. Most property
 * accessors delegate to that entity, so request parameters bind straight onto the record that the
 * action saves. It also holds the list-page filters read by the service, plus the per-range
 * maximum ids that the edit action fills in. Two static lookup maps, built on first use, supply
 * labels for layer codes and category codes.
 */
package com.telsanex.right.throwable.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.throwable.entity.FrameTbnErrorCode;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * ==============================================================<br/>
 * <b>@类名称</b>：FrameTbnErrorCodeForm<br/>
 * <b>@类描述</b>：异常编码设置<br/>
 * ==============================================================</br>
 */
public class FrameTbnErrorCodeForm extends BaseActionForm
{
	private static final long serialVersionUID = 1L;
	/**
	 * List-page filters, read by the service's queryPage; an empty string means "no filter".
	 */
	String queryId = "";
	String queryType1 = "";
	String queryType2 = "";
	/**
	 * Entity that the delegating accessors read and write; the edit action swaps it for a loaded
	 * record.
	 */
	FrameTbnErrorCode frameTbnErrorCode;
	/**
	 * Static and shared by every form instance. Each map is built on the first call to its getter,
	 * with no synchronization.
	 */
	private static Map errorTypes1 = null;
	private static Map errorTypes2 = null;
	/*
	 * 每层7个编码范围内当前的最大值：<br/>
	 * index: 0~6:	应用层<br/>
	 * index: 7~13:	WEB层<br/>
	 * index: 14~20:	接口层<br/>
	 */
	String[] maxValues = new String[0];

	/**
	 * Creates an empty entity so the delegating setters have a target before request binding runs.
	 */
	public FrameTbnErrorCodeForm()
	{
		frameTbnErrorCode = new FrameTbnErrorCode();
	}

	public String getQueryId()
	{
		return queryId;
	}

	public void setQueryId(String queryId)
	{
		this.queryId = queryId;
	}

	public String getQueryType1()
	{
		return queryType1;
	}

	public void setQueryType1(String queryType1)
	{
		this.queryType1 = queryType1;
	}

	public String getQueryType2()
	{
		return queryType2;
	}

	public void setQueryType2(String queryType2)
	{
		this.queryType2 = queryType2;
	}

	/**
	 * Labels for the layer codes "1" to "3". The service matches queryType1 against the leading
	 * characters of ErrorType.
	 */
	public Map getErrorTypes1()
	{
		if (errorTypes1 == null)
		{
			errorTypes1 = new HashMap();
			errorTypes1.put("3", "接口层");
			errorTypes1.put("2", "Web层");
			errorTypes1.put("1", "App层");
		}

		return errorTypes1;
	}
	/**
	 * Labels for the category codes "1" to "7". The service matches queryType2 against ErrorType
	 * starting at its second character.
	 */
	public Map getErrorTypes2()
	{
		if (errorTypes2 == null)
		{
			errorTypes2 = new HashMap();

			errorTypes2.put("1", "系统和框架异常");
			errorTypes2.put("2", "界面操作异常");
			errorTypes2.put("3", "数据库操作异常");
			errorTypes2.put("4", "业务处理操作异常");
			errorTypes2.put("5", "业务接口操作异常");
			errorTypes2.put("6", "其它异常");
			errorTypes2.put("7", "警告");
		}

		return errorTypes2;
	}
	public String getErrorDesc()
	{
		return frameTbnErrorCode.getErrorDesc();
	}

	public String getErrorDescPara()
	{
		return frameTbnErrorCode.getErrorDescPara();
	}

	public String getErrorGrade()
	{
		// Unlike the other getters, the grade is passed through StringUtil.handleNULL before being
		// returned.
		return StringUtil.handleNULL(frameTbnErrorCode.getErrorGrade());
	}

	public String getErrorHandlers()
	{
		return frameTbnErrorCode.getErrorHandlers();
	}

	public Date getErrorTime()
	{
		return frameTbnErrorCode.getErrorTime();
	}

	public String getHandlerDesc()
	{
		return frameTbnErrorCode.getHandlerDesc();
	}

	public String getId()
	{
		return frameTbnErrorCode.getId();
	}

	public void setErrorDesc(String errorDesc)
	{
		frameTbnErrorCode.setErrorDesc(errorDesc);
	}

	public void setErrorDescPara(String errorDescPara)
	{
		frameTbnErrorCode.setErrorDescPara(errorDescPara);
	}

	public void setErrorGrade(String errorGrade)
	{
		frameTbnErrorCode.setErrorGrade(errorGrade);
	}

	public void setErrorHandlers(String errorHandlers)
	{
		frameTbnErrorCode.setErrorHandlers(errorHandlers);
	}

	public void setErrorTime(Date errorTime)
	{
		frameTbnErrorCode.setErrorTime(errorTime);
	}

	public void setHandlerDesc(String handlerDesc)
	{
		frameTbnErrorCode.setHandlerDesc(handlerDesc);
	}

	public void setId(String id)
	{
		frameTbnErrorCode.setId(id);
	}

	public FrameTbnErrorCode getFrameTbnErrorCode()
	{
		return frameTbnErrorCode;
	}

	public void setFrameTbnErrorCode(FrameTbnErrorCode frameTbnErrorCode)
	{
		// After this call, every delegating getter and setter works on the new entity instead of
		// the one from the constructor.
		this.frameTbnErrorCode = frameTbnErrorCode;
	}

	public String getErrorType()
	{
		return frameTbnErrorCode.getErrorType();
	}

	public void setErrorType(String errorType)
	{
		frameTbnErrorCode.setErrorType(errorType);
	}

	public String[] getMaxValues()
	{
		// Defaults to an empty array; the edit action sets a 21-element array only for SAVE.
		return maxValues;
	}

	public void setMaxValues(String[] maxValues)
	{
		this.maxValues = maxValues;
	}

}
