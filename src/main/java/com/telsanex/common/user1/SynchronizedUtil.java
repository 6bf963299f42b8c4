/*
 * Static list helpers that each hold the list's own monitor for one operation, so each excludes
 * other code synchronized on the same list. Separate calls are not combined: checking calSize and
 * then calling getLast can still see a list changed in between.
 */
package com.telsanex.common.user1;

import java.util.List;
import java.util.Vector;

public class SynchronizedUtil
{
    public SynchronizedUtil()
    {
    }

    public static void addObject(List list, Object obj)
    {
    	synchronized (list) 
    	{
    		list.add(obj);
		}
    }
    
    public static Object getFirst(List list)
    {
    	Object obj;
    	synchronized (list) 
    	{
    		// An empty list throws here: NoSuchElementException from Vector.firstElement,
    		// IndexOutOfBoundsException from get(0).
    		if(list instanceof Vector)
    		{
       			obj = ((Vector)list).firstElement();
    		}
    		else
    		{
    			obj = list.get(0);
    		}
		}
    	return obj;
    }

    public static Object getLast(List list)
    {
    	Object obj;
    	synchronized (list) 
    	{
    		if(list instanceof Vector)
    		{
       			obj = ((Vector)list).lastElement();
    		}
    		else
    		{
    			// On an empty list size() - 1 is -1, so get throws IndexOutOfBoundsException.
    			obj = list.get(list.size() - 1);
    		}
		}
    	return obj;
    }
    
    public static void removeObject(List list, Object obj)
    {
    	synchronized (list) 
    	{
    		list.remove(obj);
		}
    }
    
    /**
     * An int argument selects this overload and removes by position; an Integer object selects
     * removeObject(List, Object) instead.
     */
    public static void removeObject(List list, int index)
    {
    	synchronized (list) 
    	{
    		if(list instanceof Vector)
    		{
       			((Vector)list).removeElementAt(index);
    		}
    		else
    		{
    			list.remove(index);
    		}
		}
    }

    public static int calSize(List list)
    {
        synchronized(list)
        {
            return list.size();
        }
    }
    }
