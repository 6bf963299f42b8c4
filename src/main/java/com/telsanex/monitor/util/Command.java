/*
 * Base for external commands. doCommand runs the given command line with Runtime.exec, passes the
 * process to the subclass's handResult, and destroys the process afterwards even if handResult
 * throws. cfgs holds the per-command settings merged in by addCfgs.
 */
package com.telsanex.monitor.util;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public abstract class Command
{
	public static Logger log = Logger.getLogger(Command.class);

	protected Properties cfgs = new Properties();

	public void addCfgs(Map cfgs)
	{
		this.cfgs.putAll(cfgs);
	}

	public void doCommand(String command) throws IOException
	{
		if (log.isDebugEnabled())
		{
			log.debug("executing command ... "+command);
		}
		Process p = Runtime.getRuntime().exec(command);
		if(log.isDebugEnabled()){
			log.debug("executed command process="+p);
		}
		try
		{
			handResult(p);
		} finally
		{
			p.destroy();
		}

	}

	public abstract void handResult(Process p);

}
