/*
 * Base for socket executors that keeps the input and output message lengths in bytes as state
 * shared with subclasses. The datagram executor overwrites output_length from config on each call
 * and uses it as its receive buffer size.
 */
package com.telsanex.common.frame.it.exe.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import org.apache.log4j.Logger;

public abstract class BaseSocketExcutor extends AbstractExcuter {

	private Logger log = Logger.getLogger(com.telsanex.common.frame.it.exe.socket.BaseSocketExcutor.class);

	protected int input_length = 0;

	protected int output_length = 0;

	public void setAs(AbstractService as) throws PosonException {
		super.setAs(as);
	}

	public int getInput_length() {
		return this.input_length;
	}

	public void setInput_length(int input_length) {
		this.input_length = input_length;
	}

	public int getOutput_length() {
		return this.output_length;
	}

	public void setOutput_length(int output_length) {
		this.output_length = output_length;
	}
}
