/*
 * Pins how StringUtil's converters handle null and blank input: null and empty are treated alike,
 * whitespace counts as content, and number parsing falls back to 0 instead of throwing.
 */
package com.telsanex.common.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void handleNullGivesEmptyOrTheDefaultForNullAndEmpty() {
		assertEquals("", StringUtil.handleNULL((String) null));
		assertEquals("", StringUtil.handleNULL((Object) null));
		assertEquals("12", StringUtil.handleNULL(new Integer(12)));
		assertEquals("60000", StringUtil.handleNULL(null, "60000"));
		assertEquals("60000", StringUtil.handleNULL("", "60000"));
		// A single space counts as a value, not as empty, so the default is not used; isEmpty
		// below agrees.
		assertEquals(" ", StringUtil.handleNULL(" ", "60000"));
		assertTrue(StringUtil.isEmpty(null));
		assertTrue(StringUtil.isEmpty(""));
		assertFalse(StringUtil.isEmpty(" "));
	}

	@Test
	public void numbersFromStringsGiveZeroWhenNotANumber() {
		// Surrounding spaces are trimmed before parsing, while "1a" gives 0 rather than an
		// exception.
		assertEquals(12, StringUtil.strToInt(" 12 "));
		assertEquals(0, StringUtil.strToInt(null));
		assertEquals(0, StringUtil.strToInt(""));
		assertEquals(0, StringUtil.strToInt("1a"));
		// strToLong covers values beyond int range: 12345678901 is larger than 2147483647.
		assertEquals(12345678901L, StringUtil.strToLong("12345678901"));
		// isNumeric accepts leading zeros but not a sign, so "-1" is refused even though it parses
		// as an int.
		assertTrue(StringUtil.isNumeric("0755"));
		assertFalse(StringUtil.isNumeric(""));
		assertFalse(StringUtil.isNumeric(null));
		assertFalse(StringUtil.isNumeric("-1"));
	}

	@Test
	public void containsValueToleratesNullArrayAndNullValue() {
		assertTrue(StringUtil.containsValue("A,B".split(","), "B"));
		assertFalse(StringUtil.containsValue("A,B".split(","), "C"));
		assertFalse(StringUtil.containsValue(null, "A"));
		assertFalse(StringUtil.containsValue(new String[] { "A" }, null));
	}
}
