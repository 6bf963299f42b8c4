/*
 * Writes text to files; writeToFileForBak also rotates the file once per calendar day. Before
 * writing, writeToFileForBak uses isOneDay to compare the day of the file's last modification with
 * the supplied current time. On the same day it writes as asked. Otherwise it moves the old
 * content into fileName.yyyyMMdd, by renaming or by appending when that backup exists, and then
 * rewrites the file from scratch.
 */
package com.telsanex.common.util.file;

import com.telsanex.common.util.DateUtil;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class FileUtil {
    
    /**
     * Creates the file if it is missing, then appends or overwrites according to append. The
     * writer is closed even when the write fails.
     */
    public static final void writeToFile(StringBuffer sb, String fileName, boolean append) throws IOException{
        FileWriter fw = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            fw = new FileWriter(file, append);
            fw.write(sb.toString());
        }
        finally {
            if (fw != null) fw.close();
        }
    }
    
    public static final void writeToFileForBak(long currentTime, StringBuffer sb, String fileName, boolean append) throws IOException{
        FileWriter fw = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // A file just created has a modification time of now, so it counts as current unless
            // currentTime falls on another day.
            long last = file.lastModified();
            boolean isOneDay = isOneDay(last, currentTime);
            if (isOneDay) {
                fw = new FileWriter(file, append);
                fw.write(sb.toString());
            }
            else {
                // move the previous day's content into a dated backup file, then start the file anew
                File dest = new File(fileName + "." + DateUtil.convertDateToString(new Date(last), "yyyyMMdd"));
                if (!dest.exists()) {
                    // renameTo reports failure only through its return value, so it is turned into
                    // an exception here.
                    if (!file.renameTo(dest)) {
                        throw new IOException("Could not rename " + file + " to " + dest);
                    }
                }
                else {
                    FileWriter ftmp = null;
                    FileReader fr = null;
                    try {
                        // A backup for that day already exists, so the old file's characters are
                        // appended to it in 8 KB chunks instead of renaming over it.
                        ftmp = new FileWriter(dest, true);
                        fr = new FileReader(file);
                        char[] tmr = new char[1024 * 8];
                        int r = fr.read(tmr);
                        while (r > 0) {
                            ftmp.write(tmr, 0, r);
                            r = fr.read(tmr);
                        }
                    }
                    finally {
                        try{
                            if (ftmp != null) ftmp.close();
                        }finally
                        {
                            // Nested finally closes the reader even when closing the writer
                            // throws.
                            if (fr != null) fr.close();
                        }
                    }
                }
                // Opened without append, so the old content, now in the backup, is discarded and
                // the append flag has no effect on this path.
                fw = new FileWriter(file);
                fw.write(sb.toString());
            }
        }
        finally {
            if (fw != null) fw.close();
        }
    }

    /**
     * Compares the two instants as yyyy-MM-dd strings, so 23:59 and 00:00 of the next day differ
     * while any two times within one day match.
     */
    public static final boolean isOneDay(long last, long cTime) {
        Date l = new Date(last);
        Date c = new Date(cTime);
        if (DateUtil.convertDateToString(l, "yyyy-MM-dd").equals(DateUtil.convertDateToString(c, "yyyy-MM-dd"))) return true;
        return false;
    }

    public static void main(String[] args) {
        // Two fixed current times twelve hours apart that fall on consecutive calendar days.
        Date d1 = DateUtil.convertStringToDate("2008-04-07 12:00:00", "yyyy-MM-dd HH:mm:ss");
        Date d2 = DateUtil.convertStringToDate("2008-04-08 00:00:00", "yyyy-MM-dd HH:mm:ss");
        StringBuffer sb = new StringBuffer();
        sb.append("##test1\n").append("##test2\n").append("##test3\n").append("##test4\n");
        StringBuffer sb1 = new StringBuffer();
        sb1.append("##test11\n").append("##test22\n").append("##test33\n").append("##test44\n");
        try {
            writeToFileForBak(d1.getTime(), sb, "F:\\tmp\\testLog", true);
            writeToFileForBak(d2.getTime(), sb1, "F:\\tmp\\testLog", true);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }
}
