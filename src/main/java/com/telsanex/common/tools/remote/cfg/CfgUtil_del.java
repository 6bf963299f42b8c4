/*
 * Locates and reads configuration files relative to this class's resource root, and writes
 * key=value maps back out. findPath and loadcfgResource first resolve a relative name through the
 * class loader. findPath falls back to a root directory held in the POSON_CLASS_PATH system
 * property, which it fills from java.class.path the first time it needs it. Both reading variants
 * open their input through loadcfgResource and decode it with the given charset or the JVM
 * default. writeToFile and writeToPrint emit a map as key=value lines.
 */
package com.telsanex.common.tools.remote.cfg;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CfgUtil_del {
	/**
	 * Name of the system property holding the fallback root directory; findPath sets it for the
	 * whole process, so once it is set, later calls reuse it without scanning the class path
	 * again.
	 */
	public final static String POSON_CLASS_PATH = "POSON_CLASS_PATH";
	/**
	 * Used only when the file.encoding system property is absent.
	 */
	public final static String charSet = "gb2312";//默认字符集
    public static final Logger log = Logger.getLogger(CfgUtil_del.class);
	/**
	 * @param relativelypath 相对于classpath 的路径；找不到时使用系统属性 POSON_CLASS_PATH 作为根路径
	 * @param create 文件不存在时是否创建
	 * @return
	 */
	public static File findPath(String relativelypath,boolean create){
		 
		 java.net.URL url = CfgUtil_del.class.getResource(relativelypath);
		 File file = url == null ? null : new File(url.getFile());
		 // Falls back when the class loader does not know the resource or its URL does not map to
		 // an existing file, such as an entry inside a jar.
		 if(file == null || !file.exists()){
			
			 String path = System.getProperty(CfgUtil_del.POSON_CLASS_PATH);
			 if(path == null || path.length() == 0){
				 String paths = System.getProperty("java.class.path");
				 if(log.isDebugEnabled())log.debug("useing java.class.path:+\n"+paths);
				 String[] vs = paths.split(";");
				 // Each non-jar entry overwrites the property, so the last one wins: for
				 // "a.jar;classes;lib.jar" the root becomes "classes".
				 for(int i=0;i<vs.length;i++){					 
					 if(!vs[i].endsWith(".jar")) System.setProperty(CfgUtil_del.POSON_CLASS_PATH,vs[i]);
				 }
				 path = System.getProperty(CfgUtil_del.POSON_CLASS_PATH);
			 }
			 // No separator is inserted, so root "classes" plus "/app.cfg" gives
			 // "classes/app.cfg".
			 file = new File(path+relativelypath);
		 }
		 if(create && !file.exists()){
			 // Parent directories are made before createNewFile, which throws when the directory
			 // is missing; that failure is only logged and the file is returned anyway.
			 String pa = file.getAbsoluteFile().getParent();			 
			 File p = new File(pa);
			 if(p.exists()){
				 if(!p.isDirectory()){
					 p.mkdirs();
				 }
			 }else{
				 p.mkdirs();
			 }
			 try {
				file.createNewFile();
			} catch (IOException e) {
				log.error("",e);
			}
		 }
		 return file;
	}
	
	public static InputStream loadcfgResource(String relativelyFileName) throws PosonException{
		InputStream in = null;
		
		try{
			// A resource that is not found makes getResource return null and this line throw,
			// which sends control to the stream fallback below.
			File file = new File(CfgUtil_del.class.getResource(relativelyFileName).getFile());
			
			 in = new FileInputStream(file);
		}
		catch(Exception e1){
			try{
				// getResourceAsStream can also read resources packed in jars, which the File route
				// cannot open; if both routes fail, a ConfigException with an empty code is
				// thrown.
				in= CfgUtil_del.class.getResourceAsStream(relativelyFileName);
				if(in == null) throw new FileNotFoundException(relativelyFileName);
				
			}catch(Exception e){
				throw new ConfigException("","读取配置文件出错:",e);
			}		
		}
		return in;
	}
	
    
	public static Properties loadcfgResourceTo(String relativelyFileName) throws PosonException{
		return loadcfgResourceTo(relativelyFileName,System.getProperty("file.encoding", charSet));
	}
	
	
	public static Properties loadcfgResourceTo(String relativelyFileName,String charSet) throws PosonException{
		InputStream in = loadcfgResource(relativelyFileName);
		Properties ps = new Properties();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in,charSet));
			String str="";
			while((str=reader.readLine())!=null){
				// Splits on the first '=' only, so "url=a=b" yields key "url" and value "a=b";
				// lines without '=' are skipped, whitespace is kept, and a repeated key keeps its
				// last value.
				String[] tmp  =  str.split("=", 2);  
				
				if(tmp!=null&&tmp.length==2){
					ps.put(tmp[0],tmp[1]);				
				}
			}
		} catch (UnsupportedEncodingException e) {
			log.error("",e);
			throw new ConfigException("10400002","读取配置文件时使用了错误的编码格式[charSet="+charSet+"]",e);			
		} catch (IOException e) {
			log.error("",e);
			throw new ConfigException("10400003","读取配置文件时文件不存在或者文件流不可到达",e);
		}finally{
			if(in != null){
				try{
					in.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			if(reader != null){
				try{
					reader.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}	
		return ps;
		
	}
	
	public static String loadfileToString(String relativelyFileName) throws PosonException{
		return loadfileToString(relativelyFileName,System.getProperty("file.encoding", charSet));
	}
	
	
	public static String loadfileToString(String relativelyFileName,String charSet) throws PosonException{
		InputStream in = loadcfgResource(relativelyFileName);
		Properties ps = new Properties();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in,charSet));
			StringBuffer sb = new StringBuffer();
			String str="";
			while((str=reader.readLine())!=null){
				// Each line gets '\n' whatever its original terminator, so "a\r\nb" becomes
				// "a\nb\n" and an empty file gives "".
				sb.append(str).append('\n');

			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			log.error("",e);
			throw new ConfigException("10400002","读取配置文件时使用了错误的编码格式[charSet="+charSet+"]",e);			
		} catch (IOException e) {
			log.error("",e);
			throw new ConfigException("10400003","读取配置文件时文件不存在或者文件流不可到达",e);
		}finally{
			if(in != null){
				try{
					in.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}	
		
		
	}
	
	public static void writeToFile(File file,Map map){
		FileOutputStream fout = null;
		PrintStream wri = null;
		try{
			// Opening truncates any existing file; the header line comes first, then the entries
			// in the map's iteration order.
			fout = new FileOutputStream(file);
			wri = new PrintStream(fout);
			wri.println("-- rewriting properties --");
			Iterator it = map.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry<String,Object>)it.next();
				wri.println(e.getKey()+"="+e.getValue());
			}
		}catch (FileNotFoundException e) {
			// Failures are printed, not thrown, so the caller gets no signal that the write
			// failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(fout != null){
				try {
					fout.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if(wri != null){
				wri.close();
			}
		
		}
	}
	
	public static void writeToPrint(Map map){
		PrintWriter wri = null;
		try{
			wri = new PrintWriter(System.out);
			Iterator it = map.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry<String,Object>)it.next();
				wri.println(e.getKey()+"="+e.getValue());
			}
		}finally{
			if(wri != null){
				wri.close();
			}
		
		}
	}

	public static void main(String[] args){
		// Properties is a Map, so this prints every system property, including POSON_CLASS_PATH
		// once it has been set.
		writeToPrint(System.getProperties());
	}
}
