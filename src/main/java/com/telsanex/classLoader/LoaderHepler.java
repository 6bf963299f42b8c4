/*
 * Reads the raw bytes of a compiled class from the directory named by the POSON_CLASS_PATH system
 * property, for HotClassLoader.loadClassPoson to pass to defineClass. A missing property, a
 * missing file or a read error each surface as ClassNotFoundException, so callers handle one
 * exception type.
 */
package com.telsanex.classLoader;

import com.telsanex.common.util2.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LoaderHepler {
	/**
	 * 装载文件
	 */

	public static final byte[] findResource(String name ,String classPath)throws ClassNotFoundException{
		String basePath = System.getProperty("POSON_CLASS_PATH");
		if (StringUtil.isEmpty(basePath)) {
			throw new ClassNotFoundException("没有找到系统属性 [POSON_CLASS_PATH]");
		}

		// classPath is the slash-separated class name plus .class, such as a/b/C.class, resolved
		// under the root directory.
		File file = new File(basePath, classPath);
		if (!file.exists())
			throw new ClassNotFoundException(
					new StringBuilder("没有class文件 [file=").append(basePath).append(
							classPath).append("]").toString());


		FileInputStream in = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();


		try {

			in = new FileInputStream(file);

			byte[] b = new byte[1024];
			int r = in.read(b);
			// read returns -1 at end of stream; until then each chunk of up to 1024 bytes is
			// copied.
			while (r > 0) {
				bout.write(b, 0, r);
				r = in.read(b);
			}
			return bout.toByteArray();

		} catch (FileNotFoundException e) {
			throw new ClassNotFoundException(new StringBuilder("没有class文件 [file=").append(basePath).append(
					classPath).append("]").toString(),e);
		} catch (IOException e) {
			throw new ClassNotFoundException(new StringBuilder("读取 [file=").append(basePath).append(
					classPath).append("] 文件Io异常").toString(),e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

	}
	
	}
