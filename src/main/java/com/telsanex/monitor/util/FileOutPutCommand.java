/*
 * Command that copies a process's standard output into a file named by the "outputfile" setting
 * followed by a yyyyMMddHHmmss timestamp. addCfgs must run before handResult, since it caches that
 * setting in fileheader.
 */
package com.telsanex.monitor.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

public class FileOutPutCommand extends Command
{
	public static Logger log = Logger.getLogger(FileOutPutCommand.class);

	protected SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

	protected String fileheader;

	@Override
	public void addCfgs(Map cfgs)
	{
		super.addCfgs(cfgs);

		fileheader = this.cfgs.getProperty(ComandTask.outputcommandfile);

	}

	@Override
	public void handResult(Process p)
	{
		writeResult(p);
	}

	protected int writeResult(Process p)
	{
		FileOutputStream fc = null;

		InputStream in = null;

		int write = 0;

		try
		{
			// Example: fileheader "out/netstat" gives a name of out/netstat plus 14 digits; two
			// runs in the same second share one name, and the second overwrites the first.
			File file = new File(fileheader + format.format(new Date()));
			
			if(log.isDebugEnabled()){
				log.debug("output command resut file="+file.getAbsolutePath());
			}
			
			if (!file.exists())
			{
				file.createNewFile();
			}

			fc = new FileOutputStream(file);
			in = p.getInputStream();
			byte[] b = new byte[8092];
			// Copies in 8092-byte chunks until read returns -1 at end of stream, adding each
			// chunk's length to write.
			int n = in.read(b);
			while (n > 0)
			{
				fc.write(b, 0, n);
				write += n;
				n = in.read(b);
			}
			
			return write;

		} catch (FileNotFoundException e)
		{
			log.error("output command resut error", e);
		} catch (IOException e)
		{
			log.error("output command resut error", e);
		}finally{
		
			try
			{
				if(fc !=null){
					fc.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			
			if(in !=null){
				try
				{
					in.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
		}
		
		// Reached after a logged I/O error, returning the number of bytes written before it.
		return write;

	}
}
