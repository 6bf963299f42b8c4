/*
 * Test case with no members, inheriting everything from BaseTestCace.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.frame.test.BaseTestCace;

public class TestPaySocket extends BaseTestCace
{
}
