/*
 * Timer task that builds Command objects from its task settings on first use, then runs each one's
 * configured command line on every run. Each setting key is split at its first dot into a command
 * name and a property name, and the properties are grouped by name. The "precess" property of each
 * group names the Command class to instantiate.
 */
package com.telsanex.monitor.util;

import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.timer.task.TimerTaskForFile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComandTask extends TimerTaskForFile
{
	final static String cfg_command = "command";

	final static String cfg_process = "precess";
	
	public final static String outputcommandfile = "outputfile";
 
	Command[] cmd = null;

	@Override
	public void runTask() throws Exception
	{
		// Settings are read only on a run that finds cmd still null.
		if (cmd == null)
		{
			initCommands();
		}

		if (cmd != null)
		{
			for (int i = 0; i < cmd.length; i++)
			{
				// Each command runs in its own try, so a failure in one is swallowed and the rest
				// still run.
				try
				{
					String command = cmd[i].cfgs.getProperty(cfg_command);
					cmd[i].doCommand(command);
				} catch (Throwable e)
				{

				}
			}
		}
	}

	private void initCommands() throws Exception
	{
		Map acmds = new HashMap();

		Iterator it = getTaskexp().entrySet().iterator();

		while (it.hasNext())
		{

			Map.Entry e = (java.util.Map.Entry) it.next();
			String key = (String) e.getKey();
			String value = (String) e.getValue();

			// Example: "netstat.outputfile" gives name "netstat" and property "outputfile"; with
			// no dot, point is -1, so both the name and the property become the whole key.
			int point = key.indexOf('.');
			String cname = "";
			if (point > 0)
			{
				cname = key.substring(0, point);
			} else
			{
				cname = key;
			}

			Map cprops = null;
			if (!acmds.containsKey(cname))
			{
				cprops = new HashMap();
				acmds.put(cname, cprops);
			} else
			{
				cprops = (Map) acmds.get(cname);
			}

			String pStr = key.substring(point + 1);

			cprops.put(pStr, value);
		}

		cmd = new Command[acmds.size()];
		int i = 0;
		Iterator it1 = acmds.entrySet().iterator();
		while (it1.hasNext())
		{

			Map.Entry e = (java.util.Map.Entry) it1.next();
			String key = (String) e.getKey();

			Map value = (Map) e.getValue();

			// The class named by "precess" is created reflectively and must extend Command;
			// addCfgs then hands it the whole group.
			cmd[i] = (Command) ReflectUtilPoson.newInstance((String) value
					.get(cfg_process));

			cmd[i].addCfgs(value);

			i++;
		}

	}
	
	/**
	 * Prints the two halves of a sample key split the same way initCommands splits keys.
	 */
	public static void main(String[] args) {
		String ss ="netstat.fileoutput=sss/ddd/netstat";
		int point = ss.indexOf('.');
		System.out.println(ss.substring(0,point));
		System.out.println(ss.substring(point +1));
	}

}
