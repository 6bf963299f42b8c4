/*
 * Contract for reading a mapping's in/out parameter bean and its resource list; either method may
 * throw any Exception.
 */
package com.telsanex.common.frame.config.appimp;

import com.telsanex.common.frame.app.imp.ResourceInfo;
import com.telsanex.common.frame.config.ParaMeterBean;

/**
 * 对了传入 mapping 中需要相关 配置
 */
public interface ConfigImpInterface {
	public ParaMeterBean parserParaBean() throws Exception;

	public ResourceInfo[] paraResources() throws Exception;
}
