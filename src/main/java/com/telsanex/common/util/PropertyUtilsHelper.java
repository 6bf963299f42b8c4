/*
 * Copies bean properties by name using Commons BeanUtils PropertyUtils. copyProperties stops at
 * the first failure, while copyPropertiesNo logs a warning and moves on. The two list converters
 * make a new destClass instance for each source element, copy the matching properties, then set
 * extra properties: either from a destination-to-source name map or from the source's "id".
 */
package com.telsanex.common.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public abstract class PropertyUtilsHelper {
	final static Logger log = Logger.getLogger(PropertyUtilsHelper.class);

	/**
	 * 按目标对象的属性逐个从源对象拷贝，出错时抛出异常。
	 * 
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 */
	public static void copyProperties(Object srcObject, Object destObject) throws IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		// Walks the destination's properties, not the source's. Each writable destination property
		// therefore needs a readable source property of the same name, or getProperty throws.
		PropertyDescriptor[] aa = PropertyUtils.getPropertyDescriptors(destObject.getClass());
		for (int i = 0; i < aa.length; i++) {
			String propertyName = aa[i].getName();
			// Skips read-only properties such as "class", which setProperty could not write.
			if (aa[i].getWriteMethod() == null)
				continue;
			PropertyUtils.setProperty(destObject, propertyName, PropertyUtils.getProperty(srcObject, propertyName));
		}
	}

	/**
	 * 类似于 PropertyUtils.copyProperties，但单个属性拷贝出错时只记录警告，不会报错。
	 */
	public static void copyPropertiesNo(Object srcObject, Object destObject) {
		// There is no write-method check here, so read-only properties such as "class" fail inside
		// the try and are only logged.
		PropertyDescriptor[] aa = PropertyUtils.getPropertyDescriptors(destObject.getClass());
		Object srcValue;
		for (int i = 0; i < aa.length; i++) {
			String propertyName = aa[i].getName();
			try {
				log.info("srcType=");
				srcValue = PropertyUtils.getProperty(srcObject, propertyName);
				if (log.isDebugEnabled()) {
					log.debug(new StringBuilder("property=").append(propertyName).append(",srcValue=").append(srcValue)
							.toString());
				}
				PropertyUtils.setProperty(destObject, propertyName, srcValue);
			} catch (Exception e) {
				log.warn(new StringBuilder("copy property of ").append(propertyName).append(" from ").append(srcObject)
						.append(" to ").append(destObject).append(" occurs error :").append(e.getMessage()).toString());
			}
		}
	}

	/**
	 * 把列表中的对象拷贝为 destClass 的新对象，前提是两个对象要有相同的属性名称；
	 * proMap 再把源对象的属性（值）拷贝到目标对象的属性（键），这部分出错只记录警告。
	 * 
	 * @param src
	 * @param destClass
	 * @param proMap
	 * @return
	 * @throws NoSuchMethodException
	 */
	public static final List convertList(List src, @SuppressWarnings("unchecked") Class destClass, Map proMap)
			throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// A null list gives null, and an empty list gives an empty list.
		if (src == null)
			return null;
		List aa = new ArrayList(src.size());
		for (int i = 0; i < src.size(); i++) {
			Object dest = destClass.newInstance();
			Object srcv = src.get(i);
			// The destination comes first in PropertyUtils.copyProperties. A failure here
			// propagates, unlike failures in the proMap step.
			PropertyUtils.copyProperties(dest, srcv);
			// Keys are destination property names and values are source property names. For
			// example, {"userName":"name"} sets dest.userName from srcv.name. Both keys and values
			// are cast to String.
			if (proMap != null && proMap.size() > 0) {
				Iterator it = proMap.keySet().iterator();
				while (it.hasNext()) {
					String destName = (String) it.next();
					String srcName = (String) proMap.get(destName);
					try {
						PropertyUtils.setProperty(dest, destName, PropertyUtils.getProperty(srcv, srcName));
					} catch (Exception e) {
						log.warn(new StringBuilder("copy property of ").append(srcName).append(" from ").append(srcv)
								.append(" to property ").append(destName).append(" of ").append(dest)
								.append(" occurs error :").append(e.getMessage()).toString());
					}
				}
			}
			aa.add(dest);
		}
		return aa;
	}

	/**
	 * 对List中的对像copyid 到指定的属性名称
	 * 
	 * @param src
	 *            来源列表
	 * @param dest_srcIdName
	 *            存id的属性名称
	 * @return 新列表
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	public static final List ConvertList(List src, Class destClass, String dest_srcIdName)
			throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		if (src == null)
			return null;
		List list = new ArrayList();
		for (int i = 0; i < src.size(); i++) {
			Object dest = destClass.newInstance();
			Object srcv = src.get(i);
			PropertyUtils.copyProperties(dest, srcv);
			// After the same-name copy, the source's "id" goes into the named destination
			// property; "staffId" would receive srcv.id. Any failure aborts the whole conversion.
			PropertyUtils.setProperty(dest, dest_srcIdName, PropertyUtils.getProperty(srcv, "id"));
			list.add(dest);
		}
		return list;
	}
}
