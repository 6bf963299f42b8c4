/*
 * Orders strings by first character only and never returns 0 for two strings, so a TreeMap using
 * it keeps every key put, even repeats; main shows this with two "csss" entries.
 */
package com.telsanex.common.util.compare;

import com.telsanex.common.util2.StringUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class StringfirstCmp implements Comparator {
	public int compare(Object o1, Object o2) {
		if (o1 instanceof String && o2 instanceof String) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			// An empty first argument counts as smaller even when both are empty.
			if (StringUtil.isEmpty(s1))
				return -1;
			if (StringUtil.isEmpty(s2))
				return 1;
			int tmp = (int) (s1.charAt(0) - s2.charAt(0));
			// Ties return 1: "csss" against "csss" gives 'c' - 'c' = 0, turned into 1.
			return tmp == 0 ? 1 : tmp;
		}
		return 1;
	}

	public static void main(String[] args) {
		TreeMap ss = new TreeMap(new StringfirstCmp());
		ss.put("csss", "third");
		ss.put("csss", "four");
		ss.put("asssss", "first");
		ss.put("bssss", "second");

		for (Iterator it = ss.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			System.out.println(e.getKey() + "=" + e.getValue());
		}
	}
}
