package com.telsanex.common.frame.config.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.plugins.event.app.Event;
import com.telsanex.common.frame.plugins.handler.app.AbstractHandler;

/**
 * app配置解析接口，数据库配置可采用DbConfigParser实现
 */
public interface AppConfigParser {
	/**
	 * 解析配置文件，获得这个app的Key（AppKey）
	 */
	public String parserAppKey() throws PosonException;

	/**
	 * 解析配置文件，获得这个app的显示名称
	 */
	public String parserAppdisplayName() throws PosonException;

	/**
	 * 解析配置文件，获得imp的参数配置
	 */
	public ParaMeterBean parserParaClass() throws PosonException;

	/**
	 * 解析配置文件，返回Handler的定义信息
	 */
	public AbstractHandler[] parserHandler() throws PosonException;

	/**
	 * 解析配置文件，返回Event的定义信息
	 */
	public Event[] parserEvent() throws PosonException;

	/**
	 * 解析配置文件，返回ImpConfig的定义信息
	 */
	public ImpConfig[] parserImpConfig() throws PosonException;

	/**
	 * 解析配置文件，返回默认imp类
	 */
	public Class parserDefaultClass() throws PosonException;

}
