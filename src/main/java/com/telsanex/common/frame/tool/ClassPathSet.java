/*
 * Prints, for a directory of JAR files, classpath fragments that refer to each file through a
 * Windows-style %VAR% prefix. getPathDesc splits the files into groups and returns one string per
 * group. main prints each group as a FrameLibN= line, then a colon-joined list of ${FrameLibN}
 * references.
 */
package com.telsanex.common.frame.tool;

import java.io.File;

public class ClassPathSet {

	
	/**
	 * 对文件夹下的所有JAR文件生成JAR路径描述
	 * @param size 每段路径描述中包含的文件数量
	 * @param pashHome 输出的变量名
	 * @param pathName 根目录
	 * */
	public static final String[] getPathDesc(int size,String pashHome,String pathName) throws Exception{
		File file = new File(pathName);
		// The size argument must be positive, since it is used as a divisor below.
		if (!file.isDirectory()) throw new Exception("目录 "+ pathName + " 不存在");
		File jar[]= file.listFiles();
		String Home = "%"+pashHome+"%";
		// One slot more than the number of full groups. For example, 16 files with size 8 give 3
		// slots: index 7 fills re[0], index 15 fills re[1], and the leftover, here empty, goes to
		// re[2] after the loop.
		String[] re = new String[jar.length/size + 1];
		StringBuffer sb = new StringBuffer();
		int i =0;
		System.out.println(jar.length);
		System.out.println(pashHome+"=\""+pathName+"\"");
		for (; i < jar.length; i++){
			if (jar[i].isFile()){//只处理普通文件
				sb.append(Home +"\\"+ jar[i].getName() +";");
			}
			// Grouping counts every entry, directories included, so a group can hold fewer than
			// size JAR references.
			if(i%size == size -1){
				re[i/size]=sb.toString();
				sb.delete(0,sb.length());
			}
		}
		re[i/size]=sb.toString();
		return re;
		
	}
	
	
	public static void main(String[] args) throws Exception {
		String[] r = getPathDesc(8,"FrameLibHome","E:\\Project\\ecss-admin-xj\\WebRoot\\WEB-INF\\lib");
		StringBuffer sb =new StringBuffer();
		for(int i=0;i<r.length;i++){
			System.out.println("FrameLib"+i+"="+r[i]);
			sb.append("${FrameLib"+i+"}:");
		}
		System.out.println(sb.toString());
		
	}

}
