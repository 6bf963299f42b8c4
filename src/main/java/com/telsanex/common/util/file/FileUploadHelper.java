/*
 * Writes uploaded files to disk, either from a Struts FormFile or by parsing a multipart request
 * with Commons FileUpload. The two-argument uploadFile builds a name from the current time in
 * milliseconds plus the client's extension. It rejects extensions that are missing, contain a path
 * separator or end in one of four blocked suffixes, then passes the name to the three-argument
 * form, which copies the stream in chunks. The uploadHttpRootFile overloads resolve a directory
 * through getRootPath and delegate to uploadFile. uploadAll instead writes every non-empty file
 * part under its own base name and maps each client name to the stored path.
 */
package com.telsanex.common.util.file;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util2.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.axis.utils.BeanUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.FormFile;

public abstract class FileUploadHelper {
    
    private static Log logger = LogFactory.getLog(FileUploadHelper.class);

    /**
     * Chunk size for the copy loop: 16 * 1024 = 16384 bytes per read.
     */
    private final static int BUFFER_SIZE = 16 * 1024;

    /**
     * Returns null, writing nothing, when the file or its name is missing, the name has no dot, or
     * the extension is refused; otherwise returns the stored file name.
     */
    public final static synchronized String uploadFile(FormFile file, String path) throws Exception{
        if (file == null || StringUtil.isEmpty(file.getFileName())) return null;
        String fileName = String.valueOf(System.currentTimeMillis());

        int index;
        // The extension runs from the last dot, so "photo.tar.gz" gives ".gz" and the stored name
        // becomes "<millis>.gz".
        if ((index = file.getFileName().lastIndexOf(".")) == -1) return null;
        String ext = file.getFileName().substring(index);
        // A separator after the last dot means the dot was in a directory part, e.g. "dir.v1/file"
        // gives ".v1/file", which would add a path to the target name, so it is refused.
        if (ext.indexOf('/') != -1 || ext.indexOf('\\') != -1) return null;
        String[] errorType = { ".exe", ".com", ".cgi", ".jsp" };
        for (int i = 0; i < errorType.length; i++) {
            // The suffix is compared after lowercasing, so ".JSP" is refused as well as ".jsp".
            if (ext.toLowerCase().endsWith(errorType[i])) return null;
        }

        return uploadFile(file, path, fileName + ext);
    }

    /**
     * Writes to path + name with no separator added, so path needs a trailing slash. Returns only
     * the final name component; an upload of size zero or less returns null without creating a
     * file. No extension checks run on this path.
     */
    public final static synchronized String uploadFile(FormFile file, String path, String name) throws Exception{
        if (file == null) return null;
        if (file.getFileSize() <= 0) return null;

        // Collapses the doubled slash a join can produce, e.g. "/up/" + "/a.txt" gives
        // "/up//a.txt", which becomes "/up/a.txt".
        File outFile = new File((path + name).replaceAll("//", "/"));

        InputStream in = null;
        OutputStream out = null;
        try {
            if (!outFile.exists()) outFile.createNewFile();
            in = file.getInputStream();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = in.read(buffer);
            while (len > 0) {
                out.write(buffer, 0, len);
                len = in.read(buffer);
            }
        }
        catch (Exception e) {
            logger.error(e);
            // Errors are logged and rethrown. The finally block still closes both streams, each in
            // its own try, so a failing close does not skip the other.
            throw e;
        }
        finally {
            try {
                if (in != null) in.close();
            }
            catch (IOException e) {
                logger.error(e);
            }
            try {
                if (out != null) out.close();
            }
            catch (IOException e) {
                logger.error(e);
            }
        }
        return outFile.getName();
    }

    /**
     * Stores the file in the directory from getRootPath under a generated timestamp name, with the
     * extension checks of uploadFile.
     */
    public final static String uploadHttpRootFile(HttpServletRequest request, FormFile file) throws Exception{
        if (file == null) return null;
        String webRootPath = getRootPath(request);
        return uploadFile(file, webRootPath);
    }

    public static String getRootPath(HttpServletRequest request) throws Exception {
        return null;
    }

    public static String getRootPathFileName(HttpServlet servlet, String fileName) throws Exception {
    	return fileName;
    }

    /**
     * Uses the caller's file name, so unlike the two-argument variant, no extension or separator
     * checks apply.
     */
    public final static String uploadHttpRootFile(HttpServletRequest request, FormFile file, String fileName) throws Exception{
        if (file == null) return null;
        String webRootPath = getRootPath(request);
        return uploadFile(file, webRootPath, fileName);
    }

    public final static String uploadHttpRootFile(BaseActionForm form) throws Exception{
        Vector pd = BeanUtils.getBeanAttributes(form.getClass(), TypeDesc.getTypeDescForClass(FormFile.class));

        // only the first FormFile property of the form is uploaded
        for (int i = 0; i < pd.size(); i++) {
            BeanPropertyDescriptor bp = (BeanPropertyDescriptor) pd.get(i);
            FormFile file = (FormFile) bp.get(form);
            return uploadHttpRootFile(form.getRequest(), file);
        }
        // Reached only when introspection finds no properties at all.
        return null;
    }

    public final static String fileAccessUrl(HttpServletRequest request, String fileName) throws Exception{
        String url = "";
        return url.replaceAll("//", "/");

    }

    /**
     * Form fields are ignored. A bad name, a blocked type or a failed write aborts the loop with
     * an exception, and files already written stay on disk.
     */
    public final static Map uploadAll(HttpServletRequest request, String path) throws Exception{
        Map returnMap = new HashMap();
        // creates a factory for disk-based file items
        DiskFileItemFactory factory = new DiskFileItemFactory();

        // sets the size threshold beyond which files are written directly to disk
        factory.setSizeThreshold(4096);

        // sets the directory used to temporarily store files that are larger than the configured size threshold
        factory.setRepository(new File(System.getProperty("java.io.tmpdir")));

        ServletFileUpload upload = new ServletFileUpload(factory);

        // Caps the whole request at 1000000 bytes; parseRequest throws once it is exceeded.
        upload.setSizeMax(1000000);

        try {
            List fileItems = upload.parseRequest(request);
            Iterator iter = fileItems.iterator();

            // The optional group consumes everything up to the last / or \, so "C:\docs\a.txt" and
            // "/tmp/a.txt" both capture "a.txt".
            String regExp = "(?:.*[\\\\/])?(.+)$";
            String[] errorType = { ".exe", ".com", ".cgi", ".jsp" };
            Pattern p = Pattern.compile(regExp);

            while (iter.hasNext()) {
                FileItem item = (FileItem) iter.next();

                if (item.isFormField()) {
                } else {
                    String name = item.getName();
                    long size = item.getSize();
                    // Skips file inputs that were left empty in the form.
                    if ((name == null || name.equals("")) && size == 0) continue;

                    Matcher m = p.matcher(name);
                    boolean result = m.find();

                    if (result) {
                        // getName strips any separator still left for this platform. The check
                        // below refuses names that would resolve to the directory itself or its
                        // parent.
                        String baseName = new File(m.group(1)).getName();
                        if (baseName.length() == 0 || ".".equals(baseName) || "..".equals(baseName)) {
                            throw new IOException(name + ": wrong name");
                        }
                        String lowerName = baseName.toLowerCase();
                        for (int temp = 0; temp < errorType.length; temp++) {
                            // This check runs on the whole lowercased base name, so a name without
                            // any dot is accepted here.
                            if (lowerName.endsWith(errorType[temp])) { throw new IOException(name + ": wrong type"); }
                        }
                        try {
                            // 保存上传的文件到指定的目录
                            String fileName = path + baseName;
                            // Every slash is doubled, e.g. "/up/a.txt" becomes "//up//a.txt". That
                            // string is both the path written and the value stored in the map.
                            fileName = fileName.replaceAll("/", "//");
                            item.write(new File(fileName));
                            // The map is keyed by the raw client name, so two parts sent with the
                            // same name keep only the later path.
                            returnMap.put(item.getName(), fileName);
                        }
                        catch (Exception e) {
                            logger.error(e);
                            throw e;
                        }
                    } else {
                        throw new IOException("fail to upload");
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
            throw e;
        }
        return returnMap;
    }
}
