/*
 * Collects named numeric samples into buckets keyed by the hour they fall in, and renders them as
 * tables. set formats the date with DATE_TYPE and adds to the newest bucket when the hour matches;
 * otherwise it appends a new bucket and drops the oldest once number buckets exist. Each bucket
 * maps a sample name to a running StatusValue holding sum, count, max, min and last. toList turns
 * the buckets into rows, with one column per name plus a merged total row, and the HTML methods
 * render that table either row by row or transposed. The write lock is taken only in set; the
 * reading methods walk the list directly.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 监控数据状态 根据一级目录的时间进行分表显示，汇总数据<br/>
 * 并提供创建table的html
 */
public class Monitor {
	// 年月日时分秒--精确到小时，以后在分表显示的历史信息
	public static String DATE_TYPE = "yyyy-MM-dd HH";

	// 最多显示个数
	private int number = 2;

	// 根据DATE_TYPE 的状态
	private List list = new LinkedList();
	
	

	// 加锁
	ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	Lock rLock = rwLock.readLock();
	Lock wLock = rwLock.writeLock();

	// 监控一条数据
	public void monitor(String key) {
		// Records a sample of 1 per call, so a key fed only through this method displays as a
		// plain count (see isCount).
		monitor(key, 1);
	}

	// 按时间分组的状态列表
	public List getList() {
		// Returns the field itself, with Status buckets in oldest-first order.
		return list;
	}

	// 监控一条数据
	public void monitor(String key, long value) {
		set(new Date(), key, value);
	}

	/**
	 * 根据key值获得 所有匹配表头的值
	 * @param key
	 * @return
	 */
	public Map getMonitorByKey(String key) {
		// Maps each bucket's hour string to that bucket's StatusValue for key, or to null when
		// that hour has no sample under key.
		Map map = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			Status st = (Status) list.get(i);
			Map m = st.valueMap;
			map.put(st.key, m.get(key));
		}
		return map;
	}

	/**
	 * 一级分类是时间，插入的是状态的key名称，以及值
	 * 
	 * @param date
	 * @param key
	 * @param value
	 */
	public void set(Date date, String key, long value) {
		// 根据date 找到时间key
		String dateKey = DateUtil.convertDateToString(date, DATE_TYPE);
		wLock.lock();
		try {
			// 移动list，先获得所在的list位置
			Status status = (list.size() == 0) ? null : (Status) list.get(list
					.size() - 1);

			// Only the newest bucket is compared. Example with number 2 and buckets [10, 11]: a
			// sample at hour 12 drops 10 and gives [11, 12]. A late sample stamped 11 then drops
			// the old 11 and gives [12, 11].
			if (status == null || !dateKey.equals(status.getKey())) {
				// 生成一个新的时间状态
				if (list.size() >= number) {
					list.remove(0);
				}
				status = new Status(dateKey);
				status.set(key, value);
				list.add(status);
			} else {
				status.set(key, value);
			}

		} catch (Exception e) {
			// Failures are printed and swallowed, and the finally block still releases the lock.
			e.printStackTrace();
		} finally {
			wLock.unlock();
		}

	}

	/**
	 * 所有表头
	 * @return
	 */
	public String[] getAllKey() {
		// TreeSet yields the column names sorted and without duplicates.
		Set set = new TreeSet();
		for (int i = 0; i < list.size(); i++) {
			Status s = (Status) list.get(i);
			Map svMap = s.valueMap;
			Iterator it = svMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				set.add(key);
			}
		}
		return (String[]) set.toArray(new String[0]);
	}

	// 生成html值
	public List toList() {
		// Row layout: the header row is an empty corner cell plus the sorted names. Each bucket
		// then gets one row, oldest first, holding the hour and then a StatusValue or null per
		// name. The last row holds 总计 and the merged values.
		List table = new ArrayList();
		// 头部信息
		String[] header = getAllKey();
		List headerList = new ArrayList();
		headerList.add("");
		table.add(headerList);
		for (int i = 0; i < header.length; i++) {
			headerList.add(header[i]);
		}

		for (int i = 0; i < list.size(); i++) {
			Status st = (Status) list.get(i);
			List line = new ArrayList();

			line.add(st.key);
			for (int j = 0; j < header.length; j++) {
				line.add(st.valueMap.get(header[j]));
			}
			table.add(line);
		}

		// 合并所有统计信息
		List allStatus = new ArrayList(header.length);
		for (int i = 0; i < list.size(); i++) {
			Status status = (Status) list.get(i);
			for (int j = 0; j < header.length; j++) {
				Status.StatusValue sv = (Status.StatusValue) status.valueMap
						.get(header[j]);
				// allStatus grows to one slot per column during the first bucket; a column with no
				// sample in any bucket stays null.
				if (j >= allStatus.size())
					allStatus.add(null);
				Status.StatusValue all = (Status.StatusValue) allStatus.get(j);
				if (sv != null) {
					// merge keeps the caller's last, so the total's last value comes from the
					// latest bucket that has the name. Example: sum 15, count 2, max 10, min 5,
					// merged with sum 10, count 1, gives sum 25, count 3, max 10, min 5.
					allStatus.set(j, sv.merge(all));
				}

			}
		}
		// Inserting the label at index 0 shifts the merged values one place right, so they line up
		// under the header names.
		allStatus.add(0, "总计");
		table.add(allStatus);
		return table;
	}

	/**
	 * 每列的第一个为合并后的数据
	 */
	public String toHtmlStringKey() {
		List l = toList();
		if (l == null) {
			return "";
		}
		// 重新合并
		List newList = new ArrayList();
		for (int i = 0; i < l.size(); i++) {
			List rowList = null;
			// Takes the header row first, then the remaining rows in reverse, so the total row
			// comes next and the buckets run newest first.
			if (i == 0) {
				rowList = (List) l.get(i);
			} else {
				rowList = (List) l.get(l.size() - i);
			}

			// Appends cell j of each source row to output row j, which transposes the table.
			// Output row 0 holds the corner cell, 总计 and the hours; each later row holds a name,
			// its total and its hourly values.
			for (int j = 0; rowList != null && j < rowList.size(); j++) {
				List colList = null;
				if (newList.size() > j) {
					colList = (List) newList.get(j);
				}
				if (colList == null) {
					colList = new ArrayList();
					newList.add(colList);
				}
				colList.add(rowList.get(j));
			}
		}
		// Passing false keeps the order already arranged above.
		return toHtmlString(newList, false);
	}

	/**
	 * 生成表格信息
	 * 
	 * @return
	 */
	public String toHtmlString() {
		List l = toList();
		return toHtmlString(l, true);
	};

	public String toHtmlString(List l, boolean high) {
		// 样式
		StringBuilder sb = new StringBuilder();
		sb
				.append("<table border='0' cellpadding='0' cellspacing='1' class='dataContent'>");
		// 值
		for (int i = 0; i < l.size(); i++) {

			List list = null;
			if (i == 0) {
				list = (List) l.get(i);
				sb.append("<tr class='dataHeadTr' align='center'>");
			} else {
				if (high) {
					// With high set, row i is read from the end: i=1 is the total row and the last
					// index is the oldest bucket.
					list = (List) l.get(l.size() - i);
				} else {
					list = (List) l.get(i);
				}

				// Row 1 gets dataOddTr and row 2 gets dataEvenTr, alternating from there.
				sb.append("<tr class="
						+ (i % 2 == 0 ? "dataEvenTr" : "dataOddTr")
						+ " align='center'>");
			}
			for (int j = 0; j < list.size(); j++) {

				sb.append("<td>");
				// Missing values print as "-", and StatusValue cells print through their toString.
				sb.append(list.get(j) == null ? "-" : list.get(j));
				sb.append("</td>");
			}
			sb.append("</tr>");
		}

		sb.append("</table>");
		return sb.toString();
	}

	/**
	 * 保存一些基本信息的记录 KEY形式的状态点数据记录
	 */
	class Status {
		private String key;

		// 每个KEY对应的
		private Map valueMap = new TreeMap();

		/**
		 * 根据 key value确定信息
		 * 
		 * @param key
		 * @param value
		 */
		public void set(String key, long value) {
			// The first sample for a key creates its StatusValue; later samples update it in
			// place.
			StatusValue statusValue = (StatusValue) valueMap.get(key);

			if (statusValue == null) {
				valueMap.put(key, new StatusValue(value));
			} else {
				statusValue.add(value);
			}
		}

		public Status(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("key:" + key + "&");
			Iterator it = valueMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				StatusValue sv = (StatusValue) entry.getValue();
				sb.append(key);
				sb.append(":");
				sb.append(sv == null ? "" : sv.toString());
				sb.append("&");
			}
			return sb.toString();
		}

		/**
		 * 处理 KEY VALUE里的数据值 不用了长度的数据保存不同的统计情况
		 */
		class StatusValue {
			// 总和的值
			private long sum = 0;

			private long count = 1;

			private long last = 0;
			// 最大的值
			private long max = 0;

			// 最小的值
			private long min = Long.MAX_VALUE;

			/**
			 * 初始化
			 * 
			 * @param value
			 */
			public StatusValue(long value) {
				this.max = value;
				sum = value;
				last = value;
				min = value;
				count = 1;
			}

			private StatusValue(long sum, long count, long last, long max,
					long min) {
				super();
				this.sum = sum;
				this.count = count;
				this.max = max;
				this.min = min;
				this.last = last;
			}

			public void add(long value) {
				last = value;
				sum += value;

				if (max < value) {
					max = value;
				}
				if (min > value) {
					min = value;
				}
				count++;
			}

			/**
			 * 作为增量
			 * 
			 * @return
			 */
			public boolean isCount() {
				// True when max is 1 and sum equals count, as when every sample came from
				// monitor(key). Example: three such calls give sum 3, count 3, max 1, and the cell
				// shows just 3.
				if (max == 1 && sum == count)
					return true;
				return false;
			}

			public long getValue() {
				if (isCount()) {
					return sum;
				}
				// Otherwise returns the integer average, so sum 15 over count 2 gives 7.
				return count == 0 ? -1 : sum / count;
			}

			public String toString() {
				if (isCount()) {
					return sum + "";
				}

				// sum=11111,count=323,avg=1232,max=11,min=1,last=1
				StringBuilder sb = new StringBuilder();
				sb.append("sum=" + sum);
				sb.append(",count=" + count);
				sb.append(",avg=" + (count == 0 ? -1 : sum / count));
				sb.append(",max=" + max);
				sb.append(",min=" + min);
				sb.append(",last=" + last);
				return sb.toString();
			}

			/**
			 * 合并另一份数据
			 * 
			 * @param sv
			 */
			public StatusValue merge(StatusValue sv) {

				StatusValue newSv = new StatusValue(sum, count, last, max, min);

				if (sv != null) {
					newSv = new StatusValue(sum + sv.sum, count + sv.count,
							last, max > sv.max ? max : sv.max,
							min < sv.min ? min : sv.min);

				} else {
					newSv = new StatusValue(sum, count, last, max, min);

				}
				return newSv;
			}

		}
	}

	/**
	 * Demo: samples go to offsets of 0, 1, 200 and 300 minutes plus the current time, so with
	 * number 2 only the two most recently created hour buckets are left to print.
	 */
	public static void main(String[] args) {
		Monitor m = new Monitor();
		Date d1 = new Date();
		Date d2 = new Date(d1.getTime() + 1 * 60 * 1000);
		Date d3 = new Date(d1.getTime() + 200 * 60 * 1000);
		Date d4 = new Date(d1.getTime() + 300 * 60 * 1000);
		m.set(d2, "你好", 10);

		m.set(d1, "1", 1);
		m.set(d1, "1", 2);
		m.set(d1, "3", 3);
		m.set(d1, "5", 5);
		m.set(d1, "5", 10);

		m.set(d2, "1", 1);
		m.set(d2, "4", 1);

		m.set(d2, "1", 2);
		m.set(d2, "3", 3);
		m.set(d2, "5", 5);
		m.set(d2, "5", 10);
		m.set(d3, "5", 10);
		m.set(d4, "5", 10);
		m.monitor("testuser", 111);

		System.out.println(m.toHtmlString());
		System.out.println(m.toHtmlStringKey());

		String[] key = m.getAllKey();
		for (int i = 0; i < key.length; i++) {
			System.out.println(key[i]);
		}
	}
}
