package com.telsanex.common.frame.config.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;

import java.util.Map;

/**
 * 项目配置文件需要得到的参数
 */
public  interface ConfigParser {
	/**
	 * 读取 it 服务初始化参数
	 * @return
	 */
	public Map parserInit() throws PosonException;
	
	/**
	 * 读取 in 和 out 的xml 数据文件
	 * @return
	 */
	public ParaMeterBean parserParaBean() throws PosonException;
	
	/**
	 * 读取配置的属性值
	 * @return
	 */
	public String getPropertyValue(String name)throws PosonException;
	
	/**
	 * 获取命名服务..
	 * @return
	 */
	public String getServiceName();
	
	/**
	 * 获取服务执行方法
	 * @return
	 */
	public  AbstractExcuter getExcuter()throws PosonException;
	
	/**
	 * 配置handler
	 * @return
	 */
	public AbstractHandler[] parserHandler()throws PosonException;
		
	/**
	 * 配置 event
	 * @return
	 */
	public  Event[] parserEvent()throws PosonException;
}
