/*
 * Reads pageNumber and pageSize from the input bean as ints, without copying the bean's other
 * properties into the base class maps.
 */
package com.telsanex.common.frame.app.control;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.StrPattern;

/**
 * 常用的页面信息封装
 * 
 *
 */
public class PageInfo extends CommonBean {
	/**
	 * 页码
	 */
	private int pageNumber;

	/**
	 * 一页显示的记录条数
	 */
	private int pageSize;

	/**
	 * 构造函数
	 * 
	 * @param dbean 
	 * @throws PosonException
	 */
	public PageInfo(DynaBeanPoson dbean) throws PosonException {
		super(dbean);
	}

	/**
	 * 获取页码
	 * 
	 * @return
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * 获取一页显示的记录条数
	 * 
	 * @return
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 给dbean赋值方法
	 * 
	 * @param dbean
	 * @throws PosonException
	 */
	protected void initValues(DynaBeanPoson dbean) throws PosonException {
		if (dbean != null) {
			try {
				String pageNumber = dbean.getSingerValueByName("pageNumber");
				String pageSize = dbean.getSingerValueByName("pageSize");
				// Text rejected by StrPattern.isUpOrEq0Integer becomes 0, so "3" gives 3 and "x"
				// gives 0. A NumberFormatException is printed and leaves any field not yet
				// assigned at 0.
				this.pageNumber = (StrPattern.isUpOrEq0Integer(pageNumber)) ? Integer
						.parseInt(pageNumber)
						: 0;
				this.pageSize = (StrPattern.isUpOrEq0Integer(pageSize)) ? Integer
						.parseInt(pageSize)
						: 0;
			} catch (NumberFormatException e) {

				e.printStackTrace();
			}
		}
	}

}
