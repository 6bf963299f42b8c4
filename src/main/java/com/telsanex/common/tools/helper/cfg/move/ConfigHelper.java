/*
 * Reads a text file into a list of its lines, each trimmed, and turns read failures into a
 * ConfigException carrying an error code; Domove uses it to load the names of the tables to copy.
 */
package com.telsanex.common.tools.helper.cfg.move;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConfigHelper {

	
	/**
	 * Blank lines stay in the list as empty strings, and the bytes are decoded with the platform
	 * default charset because the reader is given none.
	 */
	public static List readFile(String file) throws PosonException
	{
		List l = new ArrayList();
		InputStream in = null;
		File f = new File(file);
		Properties properties = new Properties();

		try {
			in = new FileInputStream(f);
			BufferedReader bf = new BufferedReader(new InputStreamReader(in));
			StringBuffer content = new StringBuffer();
			String line = "";
			while ((line = bf.readLine()) != null) {
				l.add(line.trim());
			}
			return l;
		} catch (UnsupportedEncodingException e) {
			throw new ConfigException("10400002", "读取配置文件时使用了错误的编码格式", e);
		} catch (IOException e) {
			throw new ConfigException("10400003", "读取配置文件时文件不存在或者文件流不可到达", e);
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
