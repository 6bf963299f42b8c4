/*
 * Wraps one cached value that is loaded on first demand through an ObjManager and then returned
 * directly. load checks the value without locking, then checks again under the object's monitor,
 * so one caller runs the loader per miss while others wait. Loading failures are kept in initError
 * and e and rethrown; toString shows either the value or that error text. canStartLoaderNow lets a
 * caller claim the loading flag.
 */
package com.telsanex.common.cache1.future;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.log.LoggerHelper;

import java.io.Serializable;

/**
 * Holds a cached value that is loaded lazily through an {@link ObjManager}
 * on first access.
 */
 public final class FutureProxy implements Serializable{
	private Object value;
	private String calPara;

	private String initError="initing...";


	private transient Object loaderLock;
	private boolean isLoaderingnow;

	private Class managerClass;


	private PosonException e;




	private static final long waitMillis=3000;

	public FutureProxy() {
		this(false, null, null);
	}

	/**
	 * Passing hasLoad true marks the proxy as already loading, so canStartLoaderNow returns false
	 * until that flag is cleared.
	 */
	public FutureProxy(boolean hasLoad, String calPara, Object value) {
		this.value = value;
		this.calPara = calPara;
		isLoaderingnow = hasLoad;
		loaderLock = new Object();

	}

	public final Object load(ObjManager bo,String calPara) throws PosonException {
		if (value != null)
			return value;
		synchronized (this) {
			if (value == null) {
				isLoaderingnow = true;

				loader(bo, calPara);

				isLoaderingnow = false;
			}
		}
		return value;
	}

private void loader(ObjManager bo, String calPara) throws PosonException,
			CacheException {
		managerClass = bo.getClass();
		try{
			isLoaderingnow = true;
			value = bo.loadVObj(calPara);
			this.calPara =calPara;
			// A null result counts as a failure, so a successful load always leaves a non-null
			// value.
			if (value == null)
				throw new CacheException("100011","loader 缓存异常，返加空对象!");
		} catch (PosonException e) {
			this.initError = LoggerHelper.logErrorPosonException(e);
			value = null;
			this.e = e;
			throw e;
		} catch (Throwable e) {
			this.initError = LoggerHelper.logError(e);
			value = null;
			this.e =new CacheException("100011","loader 缓存对象错误", e);
			throw this.e;
		} 
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Once loaded, hashing follows the wrapped value; before that, the identity hash is used.
	 */
	public int hashCode() {
		if (value != null)
			return value.hashCode();
		else
			return super.hashCode();
	}

	/**
	 * Claiming the flag also clears the last stored error.
	 */
	public boolean canStartLoaderNow() {
		synchronized (this) {
			if (this.isLoaderingnow) {
				return false;
			} else {
				isLoaderingnow = true;

				e = null;

				return true;
			}
		}
	}

	public String toString() {
		StringBuffer sb=new StringBuffer("\n classLoader="+(value==null?getClass().getClassLoader():value.getClass().getClassLoader())+" \n");
		if (value != null) {
			sb.append(value.toString());
		} else {
			sb.append(this.initError);
		}
		sb.append("\n");
		return sb.toString();
	}

	public Class getManagerClass() {
		return this.managerClass;
	}

	public void setManagerClass(Class managerClass) {
		this.managerClass = managerClass;
	}
}
