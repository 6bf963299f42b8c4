/*
 * Static helpers over the nested map in User's protected taskObjects: business type, then number,
 * then ProductBean. query and queryProduct scan every type, while addValid, isValid and
 * removeValid work on one type's map and a bean's validList. The user argument must not be null.
 */
package com.telsanex.common.user1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class UserHandler
{
	/**
	 * Returns the first type key, in the outer map's iteration order, whose map holds product_num,
	 * or null if there is none. Every inner value must be a non-null Map.
	 */
	public static final String query(User user, String product_num)
	{
		if (user.taskObjects != null)
		{
			for (Iterator it = user.taskObjects.keySet().iterator(); it
					.hasNext();)
			{
				String key = (String) it.next();
				Map os = (Map) user.taskObjects.get(key);
				if (os.containsKey(product_num))
				{
					return key;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the same scan as query but returns the bean, so a key mapped to null also gives null.
	 */
	public static final ProductBean queryProduct(User user, String product_num)
	{
		ProductBean temp = null;
		if (user.taskObjects != null)
		{
			for (Iterator it = user.taskObjects.keySet().iterator(); it
					.hasNext();)
			{
				String key = (String) it.next();
				Map os = (Map) user.taskObjects.get(key);
				if (os.containsKey(product_num))
				{
					temp = (ProductBean) os.get(product_num);
					return temp;
				}
			}
		}
		return null;
	}

	/**
	 * Does nothing unless businessType already has a map. For a new ObjectId it creates a bean
	 * with an empty list, and it adds validedId only once, so repeated calls keep a single entry.
	 */
	public static final void addValid(User user, String businessType,
			String ObjectId, String validedId)
	{
		if (user.taskObjects != null
				&& user.taskObjects.containsKey(businessType))
		{
			Map os = (Map) user.taskObjects.get(businessType);
			ProductBean o = (ProductBean) os.get(ObjectId);
			if(o == null)
			{
				o = new ProductBean();
				o.setValidList(new ArrayList());
				os.put(ObjectId, o);
			}
			if (!o.getValidList().contains(validedId))
			{
				o.getValidList().add(validedId);
			}
		}
	}

	/**
	 * Returns false when the type, the bean or its list is missing.
	 */
	public static final boolean isValid(User user, String businessType,
			String ObjectId, String validedId)
	{
		if (user.taskObjects != null
				&& user.taskObjects.containsKey(businessType))
		{
			Map os = (Map) user.taskObjects.get(businessType);
			ProductBean o = (ProductBean) os.get(ObjectId);
			
			if(o == null)
			{
				return false;
			}
			
			if (o.getValidList() != null)
			{
				return o.getValidList().contains(validedId);
			}
		}
		return false;
	}

	public static final void removeValid(User user, String businessType,
			String ObjectId, String validedId)
	{
		if (user.taskObjects != null
				&& user.taskObjects.containsKey(businessType))
		{
			Map os = (Map) user.taskObjects.get(businessType);
			ProductBean o = (ProductBean) os.get(ObjectId);
			if(o == null)
			{
				return;
			}
			// validedId is a String, so List.remove(Object) drops its first occurrence, and an
			// absent id leaves the list unchanged.
			o.getValidList().remove(validedId);
		}
	}
}
