/*
 * Tests how NameSpaceDefine reads its settings into the static pro and builds absolute config file
 * names from the ConfigPath setting.
 */
package com.telsanex.common.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class NameSpaceDefineTest {

	/**
	 * Empties the shared settings after each test so values put here do not leak into later tests.
	 */
	@After
	public void clear() {
		NameSpaceDefine.pro.clear();
	}

	@Test
	public void loadsInitPropertiesItselfAndRootsPathsAtItsDirectory() {
		NameSpaceDefine.pro.clear();
		assertNotNull(NameSpaceDefine.getNameDefine("Crypto43DES.key"));
		File root = new File(NameSpaceDefine.getRootPath());
		assertTrue(new File(root, "init.properties").isFile());
		assertEquals("ecsConfig", root.getName());
		assertEquals(NameSpaceDefine.getRootPath() + "/common/commonIn.xml",
				NameSpaceDefine.getAbsolutlyFileName("/common/commonIn.xml"));
	}

	@Test
	public void absoluteFileNameJoinsWithOneSlash() {
		// With or without a trailing slash on ConfigPath, the joined name has exactly one slash
		// between path and file.
		NameSpaceDefine.pro.put("ConfigPath", "/app/classes/ecsConfig/");
		assertEquals("/app/classes/ecsConfig/common/commonOut.xml",
				NameSpaceDefine.getAbsolutlyFileName("/common/commonOut.xml"));
		NameSpaceDefine.pro.put("ConfigPath", "/app/classes/ecsConfig");
		assertEquals("/app/classes/ecsConfig/common/commonOut.xml",
				NameSpaceDefine.getAbsolutlyFileName("/common/commonOut.xml"));
	}
}
