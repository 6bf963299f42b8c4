/*
 * Finds and reads configuration files, resolving a relative name first against a root directory
 * taken from POSON_CLASS_PATH (the system property, else the environment variable) and then
 * against the classpath. loadcfgResource opens the stream that the read methods decode into
 * Properties, one whole string or a list of trimmed lines. findPath turns a relative path into a
 * File and can create it. The POSON_CLASS_PATH system property is shared state: findPath may set
 * it from java.class.path, and loadcfgResource may add a trailing slash, so later calls see the
 * changed value.
 */
package com.telsanex.cfg;

import com.telsanex.common.PosonException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CfgUtil {
	public static final String POSON_CLASS_PATH = "POSON_CLASS_PATH";
	/**
	 * Fallback encoding when file.encoding is unset; readerFile(String) uses it directly.
	 */
	public static final String charSet = "gb2312";
	public static final Logger log = Logger.getLogger(CfgUtil.class);

	public static File findPath(String relativelypath, boolean create) {
		File file = null;
		try {
			// getResource returns null for an unknown name, so getFile throws
			// NullPointerException, which is caught and logged, leaving file null.
			file = new File(CfgUtil.class.getResource(relativelypath).getFile());
		} catch (Throwable e1) {
			log.info("", e1);
		}
		if (file == null || !file.exists()) {
			String path = System.getProperty(POSON_CLASS_PATH);
			if (path == null || path.length() == 0) {
				String paths = System.getProperty("java.class.path");

				if (log.isDebugEnabled()) {
					log.debug(new StringBuilder("useing java.class.path:+\n")
							.append(paths).toString());
				}
				// Every non-jar entry overwrites the property, so the last one wins: with ':' as
				// separator, "a.jar:classes:lib/b.jar:conf" yields "conf".
				String[] vs = paths.split(File.pathSeparator);
				for (int i = 0; i < vs.length; i++) {
					if (!vs[i].endsWith(".jar")) {
						System.setProperty(POSON_CLASS_PATH, vs[i]);
					}
				}
				path = System.getProperty(POSON_CLASS_PATH);

			}
			// The root and path are joined with no separator in between, so "conf" plus "/app.cfg"
			// gives "conf/app.cfg".
			file = new File(new StringBuilder(String.valueOf(path))
					.append(relativelypath).toString());
		}

		// Only with create set and the file missing are parent directories made and an empty file
		// created; a failed create is logged, and the File is returned either way.
		if (create && !file.exists()) {
			String pa = file.getParent();
			if (pa != null) {
				File p = new File(pa);
				if (p.exists()) {
					if (!p.isDirectory()) {
						p.mkdirs();
					}
				} else {
					p.mkdirs();
				}
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				log.error("", e);
			}
		}
		return file;
	}

	public static InputStream loadcfgResource(String relativelyFileName)
			throws PosonException {
		// The system property wins over the environment variable.
		String rootPath = System.getProperty(POSON_CLASS_PATH);
		if (rootPath == null) {
			rootPath = System.getenv(POSON_CLASS_PATH);
		}

		if (rootPath != null) {
			// A slash is appended and stored back, so joining below and in later calls needs no
			// separator in the relative name.
			if (!(rootPath.endsWith("/") || rootPath.endsWith("\\"))) {
				rootPath = new StringBuilder(String.valueOf(rootPath)).append(
						"/").toString();
				System.setProperty(POSON_CLASS_PATH, rootPath);
			}
			File file = new File(new StringBuilder(String.valueOf(rootPath))
					.append(relativelyFileName).toString());
			// A missing file under the root falls through to the classpath lookup.
			if (file.exists()) {
				try {
					return new FileInputStream(file);
				} catch (FileNotFoundException e) {
				}
			}
		}

		try {
			// The leading slash is stripped and then re-added, so "x" and "/x" both resolve from
			// the classpath root.
			if (relativelyFileName.startsWith("/"))
				relativelyFileName = relativelyFileName.substring(1);
			// Works only when the resource is a plain file; for a resource inside a jar, opening
			// the file fails and the catch retries with getResourceAsStream.
			File file = new File(CfgUtil.class.getResource(
					new StringBuilder("/").append(relativelyFileName)
							.toString()).getFile());
			return new FileInputStream(file);
		} catch (Exception e) {
			try {
				InputStream res = CfgUtil.class.getResourceAsStream(new StringBuilder("/")
						.append(relativelyFileName).toString());
				// The outer catch below rewraps this PosonException in another one.
				if (res == null)
					throw new PosonException("", "读取配置文件出错:", e);
				return res;
			} catch (Exception e1) {
				throw new PosonException("", "读取配置文件出错:", e1);
			}

		}
	}

	public static Properties loadcfgResourceTo(String relativelyFileName)
			throws PosonException {
		// Defaults to the JVM's file.encoding, or gb2312 if that is unset.
		return loadcfgResourceTo(relativelyFileName, System.getProperty(
				"file.encoding", charSet));

	}

	public static Properties loadcfgResourceTo(String relativelyFileName,
			String charSet) throws PosonException {
		InputStream in = loadcfgResource(relativelyFileName);
		Properties ps = new Properties();
		BufferedReader reader = null;
		try {

			reader = new BufferedReader(new InputStreamReader(in, charSet));
			String str = "";
			while ((str = reader.readLine()) != null) {
				// Splits on the first '=' only, so "url=a=b" gives key "url" and value "a=b".
				// Lines without '=' or starting with '#' are skipped, and keys and values are kept
				// untrimmed.
				String[] tmp = str.split("=", 2);
				if (tmp != null && tmp.length == 2 && tmp[0] != null
						&& !tmp[0].startsWith("#")) {
					ps.put(tmp[0], tmp[1]);

				}
			}
			return ps;
		} catch (UnsupportedEncodingException e) {
			log.error("", e);
			throw new PosonException("10400002",
					new StringBuilder("读取配置文件时使用了错误的编码格式[charSet=")
							.append(charSet).append("]").toString(), e);
		} catch (IOException e) {
			log.error("", e);
			throw new PosonException("10400003",
					"读取配置文件时文件不存在或者文件流不可到达", e);
		} finally {
			// The stream is closed before the reader that wraps it.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

	}

	public static String loadfileToString(String relativelyFileName)
			throws PosonException {
		return loadfileToString(relativelyFileName, System.getProperty(
				"file.encoding", charSet));

	}

	public static String loadfileToString(String relativelyFileName,
			String charSet) throws PosonException {
		InputStream in = loadcfgResource(relativelyFileName);
		Properties ps = new Properties();
		try {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, charSet));
			StringBuffer sb = new StringBuffer();
			String str = "";
			while ((str = reader.readLine()) != null) {
				// Every line gets a '\n' terminator whatever its original ending, so "a\r\nb"
				// comes back as "a\nb\n".
				sb.append(str).append('\n');
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			log.error("", e);
			throw new PosonException("10400002",
					new StringBuilder("读取配置文件时使用了错误的编码格式[charSet=")
							.append(charSet).append("]").toString(), e);
		} catch (IOException e) {
			log.error("", e);
			throw new PosonException("10400003",
					"读取配置文件时文件不存在或者文件流不可到达", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	public static void writeToFile(File file, Map map) {
		FileOutputStream fout = null;
		PrintStream wri = null;
		try {
			fout = new FileOutputStream(file);
			wri = new PrintStream(fout);
			// This header has no '=', so loadcfgResourceTo skips it when the file is read back.
			wri.println("-- rewriting properties --");

			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();

				// Null keys or values are written as the text "null".
				wri.println(new StringBuilder(String.valueOf(e.getKey()))
						.append("=").append(String.valueOf(e.getValue()))
						.toString());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			if (fout != null) {
				try {
					fout.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (wri != null) {
				wri.close();
			}
		}
	}

	public final static List readerFile(String relativelyFileName)
			throws PosonException {
		return readerFile(relativelyFileName, charSet);

	}

	public final static List readerFile(String relativelyFileName,
			String charSet) throws PosonException {
		InputStream in = loadcfgResource(relativelyFileName);
		List rs = new ArrayList();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, charSet));

			StringBuffer sb = new StringBuffer();
			String str = "";
			while ((str = reader.readLine()) != null) {
				// Each line is trimmed; blank lines stay in the list as empty strings.
				rs.add(str.trim());
			}
			return rs;
		} catch (UnsupportedEncodingException e) {
			log.error("", e);
			throw new PosonException("10400002",
					new StringBuilder("读取配置文件时使用了错误的编码格式[charSet=")
							.append(charSet).append("]").toString(), e);
		} catch (IOException e) {
			log.error("", e);
			throw new PosonException("10400003",
					"读取配置文件时文件不存在或者文件流不可到达", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static void writeToPrint(Map map) {

		PrintWriter wri = null;
		try {
			// Wraps System.out; the finally block flushes but does not close, since closing would
			// close System.out too.
			wri = new PrintWriter(System.out);

			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();

				wri.println(new StringBuilder(String.valueOf(e.getKey()))
						.append("=").append(String.valueOf(e.getValue()))
						.toString());
			}
		} finally {

			if (wri != null) {
				wri.flush();
			}
		}
	}

	public static void main(String[] args) {
		// Prints every JVM system property as key=value lines.
		writeToPrint(System.getProperties());
	}
}
