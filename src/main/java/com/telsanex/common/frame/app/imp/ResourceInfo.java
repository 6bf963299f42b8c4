/*
 * Pairs a named function with its service and a sequence number, and doubles as a Comparator that
 * orders ResourceInfo objects by ascending seq.
 */
package com.telsanex.common.frame.app.imp;

import com.telsanex.common.frame.it.control.util.AbstractService;

import java.io.Serializable;
import java.util.Comparator;

public class ResourceInfo implements Comparator,Serializable{

	private static final long serialVersionUID = -9092730466033622013L;
	private AbstractService as;
	private String name;
	private int seq;	
		public ResourceInfo(){
		}
		public AbstractService getAs() {
		return as;
	}
	public void setAs(AbstractService as) {
		this.as = as;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}

	/**
	 * An argument that is not a ResourceInfo compares as equal to anything; otherwise seq 3
	 * against seq 5 yields -1, and equal seqs yield 0.
	 */
	public int compare(Object o1, Object o2) {
		if(!(o1 instanceof ResourceInfo)||!(o2 instanceof ResourceInfo)){
			return 0;
		}

		ResourceInfo o11=(ResourceInfo)o1;
		ResourceInfo o22=(ResourceInfo)o2;
		
		if(o11.getSeq()>o22.getSeq()) return 1;
		else if(o11.getSeq()==o22.getSeq()) return 0;
		else if(o11.getSeq()<o22.getSeq()) return -1;

		//什么也不发生
		return 0;
	}
}
