/*
 * Converts between three forms of each of 22 latn entries: a numeric-string id, a display name and
 * a two-letter abbreviation. All methods are static and keep no state, and each one maps its input
 * through an if-else chain of exact, case-sensitive equals checks. A null input is treated as an
 * empty string, and any input that matches no branch returns "" rather than throwing.
 * getLatnIdByAbbr reverses getLatnAbbrById, so an id can go to its abbreviation and back
 * unchanged.
 */
package com.telsanex.common.util2;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LatnUtils {
	protected static Logger logger = LogManager.getLogger(LatnUtils.class);

	/**
	 * Holds the 22 ids that the lookups below recognize, in the same order their if-else chains
	 * test them; passing any element to getLatnNameById or getLatnAbbrById gives a non-empty
	 * result.
	 */
	public static String[] alatn = new String[] { "0000", "020", "0755",
			"0756", "0754", "0751", "0762", "0753", "0752", "0660", "0769",
			"0760", "0750", "0757", "0662", "0759", "0668", "0758", "0763",
			"0768", "0663", "0766" };

	/**
	 * Returns the display name for an id by exact match, e.g. "0755" gives "深圳市", while "755" or "
	 * 0755" fall through every branch and give "".
	 */
	public static String getLatnNameById(String latn_id) {
		// Replacing null with "" lets equals run without a NullPointerException; no branch tests
		// for "", so a null id returns "".
		latn_id = latn_id == null ? "" : latn_id;
		String latnName = "";
		String latnAbbr = "";

		if (latn_id.equals("0000")) {
			latnName = "广东省";
			latnAbbr = "gd";
		} else if (latn_id.equals("020")) {
			latnName = "广州市";
			latnAbbr = "gz";
		} else if (latn_id.equals("0755")) {
			latnName = "深圳市";
			latnAbbr = "sz";
		} else if (latn_id.equals("0756")) {
			latnName = "珠海市";
			latnAbbr = "zh";
		} else if (latn_id.equals("0754")) {
			latnName = "汕头市";
			latnAbbr = "st";
		} else if (latn_id.equals("0751")) {
			latnName = "韶关市";
			latnAbbr = "sg";
		} else if (latn_id.equals("0762")) {
			latnName = "河源市";
			latnAbbr = "hy";
		} else if (latn_id.equals("0753")) {
			latnName = "梅州市";
			latnAbbr = "mz";
		} else if (latn_id.equals("0752")) {
			latnName = "惠州市";
			latnAbbr = "hz";
		} else if (latn_id.equals("0660")) {
			latnName = "汕尾市";
			latnAbbr = "sw";
		} else if (latn_id.equals("0769")) {
			latnName = "东莞市";
			latnAbbr = "dg";
		} else if (latn_id.equals("0760")) {
			latnName = "中山市";
			latnAbbr = "zs";
		} else if (latn_id.equals("0750")) {
			latnName = "江门市";
			latnAbbr = "jm";
		} else if (latn_id.equals("0757")) {
			latnName = "佛山市";
			latnAbbr = "fs";
		} else if (latn_id.equals("0662")) {
			latnName = "阳江市";
			latnAbbr = "yj";
		} else if (latn_id.equals("0759")) {
			latnName = "湛江市";
			latnAbbr = "zj";
		} else if (latn_id.equals("0668")) {
			latnName = "茂名市";
			latnAbbr = "mm";
		} else if (latn_id.equals("0758")) {
			latnName = "肇庆市";
			latnAbbr = "zq";
		} else if (latn_id.equals("0763")) {
			latnName = "清远市";
			latnAbbr = "qy";
		} else if (latn_id.equals("0768")) {
			latnName = "潮州市";
			latnAbbr = "cz";
		} else if (latn_id.equals("0663")) {
			latnName = "揭阳市";
			latnAbbr = "jy";
		} else if (latn_id.equals("0766")) {
			latnName = "云浮市";
			latnAbbr = "yf";
		}

		// An unknown id leaves the initial "", so callers must test for an empty result, not null.
		return latnName;
	}

	/**
	 * Walks the same chain as getLatnNameById but returns the two-letter abbreviation, e.g. "020"
	 * gives "gz" and "0000" gives "gd".
	 */
	public static String getLatnAbbrById(String latn_id) {
		// Same null guard as in getLatnNameById, so a null id falls through to "".
		latn_id = latn_id == null ? "" : latn_id;
		String latnName = "";
		String latnAbbr = "";

		if (latn_id.equals("0000")) {
			latnName = "广东省";
			latnAbbr = "gd";
		} else if (latn_id.equals("020")) {
			latnName = "广州市";
			latnAbbr = "gz";
		} else if (latn_id.equals("0755")) {
			latnName = "深圳市";
			latnAbbr = "sz";
		} else if (latn_id.equals("0756")) {
			latnName = "珠海市";
			latnAbbr = "zh";
		} else if (latn_id.equals("0754")) {
			latnName = "汕头市";
			latnAbbr = "st";
		} else if (latn_id.equals("0751")) {
			latnName = "韶关市";
			latnAbbr = "sg";
		} else if (latn_id.equals("0762")) {
			latnName = "河源市";
			latnAbbr = "hy";
		} else if (latn_id.equals("0753")) {
			latnName = "梅州市";
			latnAbbr = "mz";
		} else if (latn_id.equals("0752")) {
			latnName = "惠州市";
			latnAbbr = "hz";
		} else if (latn_id.equals("0660")) {
			latnName = "汕尾市";
			latnAbbr = "sw";
		} else if (latn_id.equals("0769")) {
			latnName = "东莞市";
			latnAbbr = "dg";
		} else if (latn_id.equals("0760")) {
			latnName = "中山市";
			latnAbbr = "zs";
		} else if (latn_id.equals("0750")) {
			latnName = "江门市";
			latnAbbr = "jm";
		} else if (latn_id.equals("0757")) {
			latnName = "佛山市";
			latnAbbr = "fs";
		} else if (latn_id.equals("0662")) {
			latnName = "阳江市";
			latnAbbr = "yj";
		} else if (latn_id.equals("0759")) {
			latnName = "湛江市";
			latnAbbr = "zj";
		} else if (latn_id.equals("0668")) {
			latnName = "茂名市";
			latnAbbr = "mm";
		} else if (latn_id.equals("0758")) {
			latnName = "肇庆市";
			latnAbbr = "zq";
		} else if (latn_id.equals("0763")) {
			latnName = "清远市";
			latnAbbr = "qy";
		} else if (latn_id.equals("0768")) {
			latnName = "潮州市";
			latnAbbr = "cz";
		} else if (latn_id.equals("0663")) {
			latnName = "揭阳市";
			latnAbbr = "jy";
		} else if (latn_id.equals("0766")) {
			latnName = "云浮市";
			latnAbbr = "yf";
		}

		// Empty when the id was null or matched no branch.
		return latnAbbr;
	}

	/**
	 * Reverse of getLatnAbbrById: the 22 abbreviations are distinct and each maps to exactly one
	 * id, so getLatnIdByAbbr(getLatnAbbrById(id)) returns id for every element of alatn. Matching
	 * is case-sensitive, so "sz" gives "0755" while "SZ" gives "".
	 */
	public static String getLatnIdByAbbr(String latnAbbr) {
		// Null becomes "", which matches no abbreviation and so returns "".
		latnAbbr = latnAbbr == null ? "" : latnAbbr;
		String latnId = "";

		if (latnAbbr.equals("gd")) {
			latnId = "0000";
		} else if (latnAbbr.equals("gz")) {
			latnId = "020";
		} else if (latnAbbr.equals("sz")) {
			latnId = "0755";
		} else if (latnAbbr.equals("zh")) {
			latnId = "0756";
		} else if (latnAbbr.equals("st")) {
			latnId = "0754";
		} else if (latnAbbr.equals("sg")) {
			latnId = "0751";
		} else if (latnAbbr.equals("hy")) {
			latnId = "0762";
		} else if (latnAbbr.equals("mz")) {
			latnId = "0753";
		} else if (latnAbbr.equals("hz")) {
			latnId = "0752";
		} else if (latnAbbr.equals("sw")) {
			latnId = "0660";
		} else if (latnAbbr.equals("dg")) {
			latnId = "0769";
		} else if (latnAbbr.equals("zs")) {
			latnId = "0760";
		} else if (latnAbbr.equals("jm")) {
			latnId = "0750";
		} else if (latnAbbr.equals("fs")) {
			latnId = "0757";
		} else if (latnAbbr.equals("yj")) {
			latnId = "0662";
		} else if (latnAbbr.equals("zj")) {
			latnId = "0759";
		} else if (latnAbbr.equals("mm")) {
			latnId = "0668";
		} else if (latnAbbr.equals("zq")) {
			latnId = "0758";
		} else if (latnAbbr.equals("qy")) {
			latnId = "0763";
		} else if (latnAbbr.equals("cz")) {
			latnId = "0768";
		} else if (latnAbbr.equals("jy")) {
			latnId = "0663";
		} else if (latnAbbr.equals("yf")) {
			latnId = "0766";
		}

		// Still "" when no abbreviation matched.
		return latnId;
	}
}
