package com.telsanex.monitor.data;

/**
 * 数据文件读取工具类 
 * DataCfgReadUtil.java
 */
public class DataCfgReadUtil {
}
