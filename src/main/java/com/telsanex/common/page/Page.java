package com.telsanex.common.page;

/**
 * 分页结果的公共类型, 由AbstractPage实现, Service的QueryPage返回此类型
 */
public interface Page {
}
