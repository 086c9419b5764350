/*
 * Unpacks a hybrid package zip into a versioned folder, and also provides library-name, read and
 * digest helpers. unzip first reads and parses the manifest and sign entries, and
 * prepareVersionDir registers the manifest, clears rootPath/name and creates
 * rootPath/name/version. Each entry is then written there through resolveEntryFile, which with
 * isWithinDir rejects any path that resolves outside the target. Two analytics events report
 * whether a manifest was found and whether extraction succeeded. The archive file is deleted after
 * success or IO failure, and on failure the version folder is removed as well.
 */
package com.qualator.phoenix.d;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.phoenix.ManifestRegistry;
import com.qualator.phoenix.PhoenixConstants;
import com.qualator.phoenix.model.Manifest;
import com.qualator.phoenix.model.Sign;
import com.qualator.phoenix.util.JsonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns the text after "lib/<CPU_ABI>/" with "libhybrid_" removed, e.g.
     * "lib/X/libhybrid_foo.so" gives "foo.so". If the tag is absent, indexOf gives -1 and the cut
     * starts at the tag length minus one.
     */
    public static String getRelativeLibName(String rootLibDir) {
        String libDirTag = "lib/" + PhoenixConstants.CPU_ABI + "/";
        String libName = rootLibDir.substring(rootLibDir.indexOf(libDirTag) + libDirTag.length());
        libName = libName.replace("libhybrid_", "");
        return libName;
    }

    /**
     * Takes the text between "lib/<CPU_ABI>/lib" and ".so" and turns underscores into dots, e.g.
     * "lib/X/libfoo_bar.so" gives "foo.bar". A path without ".so" makes substring throw.
     */
    public static String getLibName(String rootLibDir) {
        String libDirTag = "lib/" + PhoenixConstants.CPU_ABI + "/lib";
        int startIdx = rootLibDir.indexOf(libDirTag) + libDirTag.length();
        int endIdx = rootLibDir.indexOf(".so");
        String libName = rootLibDir.substring(startIdx, endIdx);
        libName = libName.replace("_", ".");
        return libName;
    }

    /**
     * 读取zip文件某个entry的文本内容
     */
    public static String readEntryText(ZipFile zipFile, String entryName) throws IOException {
        // The text comes from zipFile.getInputStream; the ZipInputStream opened here on the same
        // path is closed on both return paths.
        InputStream fins=new BufferedInputStream(new FileInputStream(zipFile.getName()));
        ZipInputStream  zins=new ZipInputStream(fins);
        ZipEntry ze = zipFile.getEntry(entryName);
        // A missing entry, a directory, or an empty or unknown-size entry (getSize returns -1) all
        // give null.
        if(ze!=null&&!ze.isDirectory()&&ze.getSize()>0)
        {
            String entryContent=readStreamAsString(zipFile.getInputStream(ze));
            zins.closeEntry();
            zins.close();
            return entryContent;
        }
        zins.closeEntry();
        zins.close();
        return null;
    }

    /**
     * Lines are joined with no separators, decoded with the platform default charset; any
     * exception is printed and gives null.
     */
    public static String readStreamAsString(InputStream inputStream) {
        try {
            StringBuilder result = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String str = null;
            while ((str = br.readLine()) != null) {
                result.append(str);
            }
            br.close();
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean unzip(File zfile,String rootPath)
    {
        // Carries the final success or failure event, apart from pageEventBuilder below, which
        // reports only the manifest lookup.
        PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
        String fileFloderPath = null;
        boolean success = false;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zfile);
            // The manifest is read before extraction because its name and version choose the
            // output folder.
            String manifestContent = readEntryText(zipFile, PhoenixConstants.MANIFEST_FILE);
            PageEvent.PageEventBuilder pageEventBuilder = new PageEvent.PageEventBuilder();
            pageEventBuilder.setEventId(3104);
            pageEventBuilder.setPage("hybridWebView");
            if(!TextUtils.isEmpty(manifestContent)){
                Manifest manifest= JsonUtils.parseObject(manifestContent,Manifest.class);
                String signMap = readEntryText(zipFile, PhoenixConstants.SIGN_FILE);
                if(manifest != null && !TextUtils.isEmpty(signMap)) {
                    List<Sign> signList = JsonUtils.parseArray(signMap, Sign.class);
                    manifest.addList(signList);
                }
                if (manifest != null) {
                    manifest.setZipFilePath(zfile.getPath());
                }
                // Stays null when there is no manifest or its name or version is empty or escapes
                // rootPath.
                fileFloderPath = prepareVersionDir(manifest, rootPath);
                pageEventBuilder.setArg1("find manifest");
            }else {
                pageEventBuilder.setArg1("not find manifest");
            }
            WDUT.commitEvent(pageEventBuilder);

            builder.setEventId(3104);
            builder.setPage("hybridWebView");
            builder.setArg2(zfile.getPath());
            Enumeration<? extends ZipEntry> zList=zipFile.entries();
            ZipEntry ze=null;
            byte[] buf=new byte[1024];
            int readLen=0;
            while (zList.hasMoreElements()) 
            {
                ze=zList.nextElement();

                if(ze.isDirectory())
                {
                    String dirstr = fileFloderPath  + File.separator + ze.getName();
                    Log.i("dirstr", "dirstr = " + dirstr);
                    // The entry name's characters are turned back into ISO-8859-1 bytes and
                    // decoded again as GB2312.
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                    File f=new File(dirstr);
                    if(!isWithinDir(new File(String.valueOf(fileFloderPath)), f)) {
                        Log.e("ZipFileUtil", "skip entry outside target dir: " + ze.getName());
                        continue;
                    }
                    if(!f.exists()) {
                        f.mkdir();
                    }
                    continue;
                }
                Log.i("unZipHybridApp", "ze.getName() = " + ze.getName());
                // A null result, from an empty base folder or a path outside it, skips the entry;
                // existing files are never overwritten.
                File outPutFile=resolveEntryFile(fileFloderPath,ze.getName());
                if(outPutFile != null && !outPutFile.exists()) {
                    outPutFile.createNewFile();
                    OutputStream os=new BufferedOutputStream(new FileOutputStream(outPutFile));
                    InputStream is=null;
                    try {
                        is=new BufferedInputStream(zipFile.getInputStream(ze));

                        // Copies in 1024-byte chunks; the finally block closes both streams even
                        // when a read fails, and the IOException then reaches the catch below.
                        while((readLen=is.read(buf, 0, 1024))!=-1)
                        {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                        os.close();
                    }
                }
            }
            zipFile.close();
            builder.setArg1("unzipSuccess");
            // A zip with no usable manifest walks every entry yet returns false, because no
            // version folder was prepared.
            success = fileFloderPath != null;
            zfile.delete();
        } catch (IOException e) {
            builder.setArg1("unzipFailed");
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
            zfile.delete();
            // 删除指定的文件夹下所有文件
            if (fileFloderPath != null) {
                // Removes whatever was extracted into the version folder before the failure.
                FileUtils.deleteRecursively(fileFloderPath, null);
            }

            Log.w("ZipFileUtil", "zip fail delete file");
            e.printStackTrace();
        }
        WDUT.commitEvent(builder);

        return success;
    }

    // 添加manifest文件并且根据model创建对应的文件夹
    private static String prepareVersionDir(Manifest manifest, String rootDir) {
        if (manifest == null) {
            return null;
        }
        // The manifest is registered before any path check, so it stays registered even when this
        // returns null.
        ManifestRegistry.getInstance().addManifest(manifest);
        String version = manifest.getVersion();
        String model = manifest.getName();
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(model)) {
            String modelDir = rootDir + File.separator + model;
            File modelFile = new File(modelDir);
            File rootFile = new File(rootDir);
            // The model folder must lie inside rootDir, must not be rootDir or its ancestor, and
            // must contain the version folder. A name of "." makes modelFile resolve to rootDir,
            // and ".." makes it the parent, so both return null.
            if (!isWithinDir(rootFile, modelFile) || isWithinDir(modelFile, rootFile)
                    || !isWithinDir(modelFile, new File(modelDir + File.separator + version))) {
                return null;
            }
            // Clears the whole model folder, so older versions under the same name are gone before
            // the new one is created.
            deleteFolder(modelDir);
            if (!modelFile.exists()) {
                modelFile.mkdir();
            }
            String versionDir = modelDir + File.separator + version;
            File versionFile = new File(versionDir);
            if (!versionFile.exists()) {
                versionFile.mkdir();
            }
            return versionDir;
        }
        return null;
    }

    // 删除指定的文件夹下所有文件
    private static boolean deleteFolder(String path) {
        // Any exception is printed and swallowed, so the result is always true.
        try {
            FileUtils.deleteRecursively(path, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Splits the entry name on "/", re-decodes every segment but a lone one as GB2312, and creates
     * parent folders only after checking that they lie inside basedir. E.g. base "/r" with
     * "a/b/c.txt" creates /r/a/b and returns /r/a/b/c.txt, while "../x" resolves outside /r and
     * returns null.
     */
    public static File resolveEntryFile(String basedir, String filename)
    {
        File file = null;
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(basedir)) {
            Log.e("ZipFileUtil", "baseDir:" + basedir + " absFileName:" + filename);
            return file;
        }
        String[] entryNames = filename.split("/");

        file = new File(basedir);
        File tFile = file;

        if (entryNames.length > 1)
        {
            for (int i = 0; i < entryNames.length - 1; i++)
            {
                String substr = entryNames[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                tFile = new File(tFile, substr);
            }
            Log.d("unZipHybridApp", "1ret = " + tFile);
            if(!isWithinDir(file, tFile)) {
                Log.e("ZipFileUtil", "skip entry outside target dir: " + filename);
                return null;
            }
            if(!tFile.exists()) {
                tFile.mkdirs();
            }
            String substr = entryNames[entryNames.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                Log.i("unZipHybridApp", "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            file = new File(tFile, substr);
            Log.d("unZipHybridApp", "2ret = " + file);
        }
        else if (entryNames.length == 1)
        {
            // A single-segment name is used as-is without re-decoding.
            file = new File(tFile, entryNames[0]);
        }

        // Both ternary branches give new File(basedir); this last check also catches
        // single-segment names such as "..".
        if (!isWithinDir(tFile == null ? new File(basedir) : new File(basedir), file)) {
            Log.e("ZipFileUtil", "skip entry outside target dir: " + filename);
            return null;
        }

        return file;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator stops "/r/ab" from
     * counting as inside "/r/a", an equal path counts as inside, and an IOException gives false.
     */
    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static byte[] md5(String filename) throws Exception {
        return digest(filename, "MD5");
    }

    /**
     * Feeds the file to MessageDigest in 1024-byte chunks until read returns -1; an unknown
     * algorithm name makes getInstance throw NoSuchAlgorithmException.
     */
    public static byte[] digest(String filename, String algorithm) throws Exception {
        InputStream fis = new FileInputStream(filename);
        byte[] buffer = new byte[1024];
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        int numRead;
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                messageDigest.update(buffer, 0, numRead);
            }
        } while (numRead != -1);

        fis.close();
        return messageDigest.digest();
    }

    public static byte[] readFileBytes(String filename) throws Exception {
        RandomAccessFile file = new RandomAccessFile(filename, "r");
        // The buffer is sized from the file length cast to int and filled by a single read call.
        byte[] bytes = new byte[(int)file.length()];
        file.read(bytes);
        file.close();
        return bytes;
    }

    public static String md5Hex(String filename) throws Exception {
        byte[] hash = md5(filename);
        StringBuilder hex = new StringBuilder(hash.length * 2);
        byte[] bytes = hash;
        int count = hash.length;

        // Each byte is masked to 0–255 and values below 16 get a leading "0", e.g. 0x0A gives "0a"
        // and -1 gives "ff", so an MD5 result is 32 characters long.
        for(int i = 0; i < count; ++i) {
            byte b = bytes[i];
            if((b & 255) < 16) {
                hex.append("0");
            }

            hex.append(Integer.toHexString(b & 255));
        }

        return hex.toString();
    }


}
