/*
 * Global settings held as public static fields; all of them except showLog are non-final and can
 * be reassigned at runtime.
 */
package com.telsanex.common.util;

public abstract class Propery{
	
public static int passwordInvalidDay = 30;
public static final boolean showLog=true;
public static boolean startClearBlackList=true;
public static  int clearspace=100000;
public static  int maxTestCall=4;
public static String perioExdate="06:00";
}
