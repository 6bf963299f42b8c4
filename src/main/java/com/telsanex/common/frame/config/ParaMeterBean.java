/*
 * Serializable pair of input and output DynaClass definitions; DbConfigParser.parserParaClass
 * fills both and replaces them.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.frame.beans.DynaClass;

import java.io.Serializable;

public class ParaMeterBean implements Serializable{

	
	
	private DynaClass in;
	private DynaClass out;
	public ParaMeterBean(){
		
	}
	public DynaClass getIn() {
		return in;
	}
	public void setIn(DynaClass in) {
		this.in = in;
	}
	public DynaClass getOut() {
		return out;
	}
	public void setOut(DynaClass out) {
		this.out = out;
	}
	
	
	
}
