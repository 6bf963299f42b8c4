/*
 * Lazily loads ecsConfig/init.properties into the shared static pro on the first lookup, answers
 * name lookups from it, and records the file's directory as ConfigPath. Every lookup goes through
 * getNameDefine, which triggers load() while pro is empty; getRootPath and getAbsolutlyFileName
 * build on it.
 */
package com.telsanex.common.frame;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * ecsConfig/init.properties 中定义的名字; ConfigPath 为该文件所在目录.
 * 没有加载时(pro 为空)先从 $POSON_CLASS_PATH/ecsConfig, 再从 classpath 加载.
 */
public class NameSpaceDefine {
	private static final Logger log = Logger.getLogger(NameSpaceDefine.class);

	public static final String INIT_FILE = "ecsConfig/init.properties";

	public static final Properties pro = new Properties();

	public static String getNameDefine(String key) {
		// An empty pro is the "not loaded" signal, so when the file is missing, pro stays empty
		// and each later lookup tries the load again.
		if (pro.isEmpty())
			load();
		return pro.getProperty(key);
	}

	public static String getRootPath() {
		return getNameDefine("ConfigPath");
	}

	/**
	 * @param relPath 相对 ConfigPath 的路径, 如 /common/commonIn.xml
	 */
	public static String getAbsolutlyFileName(String relPath) {
		String root = getRootPath();
		// Drops one slash when both sides carry one, so root "/cfg/" plus "/a.xml" gives
		// "/cfg/a.xml" rather than "/cfg//a.xml".
		if (root != null && root.endsWith("/") && relPath.startsWith("/"))
			return root + relPath.substring(1);
		return root + relPath;
	}

	private static void load() {
		synchronized (pro) {
			// Rechecks under the lock so that callers racing on the first lookup read the file
			// only once.
			if (!pro.isEmpty())
				return;
			try {
				File file = null;
				String base = System.getProperty("POSON_CLASS_PATH");
				if (base != null && base.length() > 0)
					file = new File(base, INIT_FILE);
				if (file == null || !file.exists()) {
					URL url = NameSpaceDefine.class.getResource("/" + INIT_FILE);
					if (url == null) {
						log.warn(INIT_FILE + " not found");
						return;
					}
					file = new File(url.toURI());
				}
				InputStream in = new FileInputStream(file);
				try {
					pro.load(in);
				} finally {
					in.close();
				}
				pro.put("ConfigPath", file.getParentFile().getPath());
				log.info("loaded " + file);
			} catch (Exception e) {
				log.error("loading " + INIT_FILE, e);
			}
		}
	}
}
