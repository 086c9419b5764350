/*
 * Static helpers for a patch-loading component: hashing a file to lowercase hex MD5, checking
 * whether the current process is the one named after the package, reading the app's version name,
 * copying a file, and checking a jar's signature against the installed app. The signature check
 * runs from verifyJarSignature through readEntry, which must drain the classes.dex entry before
 * its certificates exist, then verifyCertificates, which compares them with the key from
 * getSignaturePublicKey. Most failures end as a null, false or default return rather than an
 * exception.
 */
package com.qualator.tinker;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 常用的一些工具方法
 */
public class TinkerApkHelper {

    // 获取文件 MD5 值
    public static String getFileMd5(File file) {
        String value = null;
        // A null or missing file yields null rather than a hash.
        if(file == null || !file.exists()){
        	return value;
        }
        FileInputStream in = null;
        try {
        	in = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            MessageDigest digester = MessageDigest.getInstance("MD5");
            int len;
            // read returns -1 at end of stream and may return 0, so only positive counts are fed
            // to the digest.
            do {
                len = in.read(buffer);
                if (len > 0) {
                    digester.update(buffer, 0, len);
                }
            } while(len != -1);
            byte[] bytes = digester.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            // Each byte becomes two lowercase hex digits; values below 0x10 get a leading zero, so
            // byte 0x0a gives "0a", not "a", and the 16-byte MD5 becomes 32 characters.
            for(byte b : bytes){
            	if((b & 0xff) < 0x10){
            		sb.append("0");
            	}
            	sb.append(Integer.toHexString(b & 0xff));
            }
            value = sb.toString();
        } catch (Exception e) {
            // Any failure here leaves value null for the caller.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
    
    // 判断当前是否为主进程(主进程名和包名一致)
    public static boolean isInMainProcess(Context context) {
    	try {
    		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    		List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    		String mainProcessName = context.getPackageName();
    		int myPid = android.os.Process.myPid();
    		// Only an entry with both this pid and a process name equal to the package name
    		// counts, so a secondary process named like "pkg:remote" yields false.
    		for (RunningAppProcessInfo info : processInfos) {
    			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
    				return true;
    			}
    		}
		} catch (Exception e) {
			// A failed lookup is logged and treated as not the main process.
			TinkerLog.logError("[TinkerApkHelper]",e);
		}
    	return false;
    }
    
    // 获取当前 App 版本号
    public static String getVersionName(Context context) {
    	// This default is returned when the package lookup throws.
    	String versionName = "unknown";
    	try { 
    		PackageManager pm = context.getPackageManager();
    		PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
    		versionName = pi.versionName;
    	} catch (NameNotFoundException e) { 
    		e.printStackTrace();
    	}
    	return versionName;
    }

    // 文件拷贝
    public static boolean copyFile(File srcFile, File destFile, boolean overlay){
    	boolean isCopied = true;
    	if(srcFile == null){
    		TinkerLog.logError("srcFile == null");
    		return false;
    	}
    	if(destFile == null){
    		TinkerLog.logError("destFile == null");
    		return false;
    	}
    	if(!srcFile.exists()){
    		TinkerLog.logError("[srcFile]" + srcFile.getAbsolutePath() + "[not exist]");
    		return false;
    	}
    	if(!srcFile.isFile()){
    		TinkerLog.logError("[copy srcFile failure]" + srcFile.getAbsolutePath() + "[is not a file]");
    		return false;
    	}
    	// With overlay on, an existing destination is deleted first; a failed delete is only
    	// logged and the copy still proceeds.
    	if(destFile.exists()){
    		if(overlay){
    			boolean isDeleted = destFile.delete();
    			if(!isDeleted){
    				TinkerLog.logError("[delete destFile failure]" + destFile.getAbsolutePath());
    			}
    		}else{
    			// With overlay off, an existing destination is left untouched and the copy is
    			// refused.
    			return false;
    		}
    	}else{
    		// Missing parent directories are created; if that fails, nothing is copied.
    		if(!destFile.getParentFile().exists()){
    			boolean isParentCreated = destFile.getParentFile().mkdirs();
    			if(!isParentCreated){
    				return false;
    			}
    		}
    	}
    	InputStream in = null;
    	OutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
			byte[] buffer = new byte[2048];
			int len;
			while((len = in.read(buffer)) != -1){
				out.write(buffer, 0, len);
			}
		} catch (FileNotFoundException e) {
			// Open, read or write errors report false instead of throwing.
			isCopied = false;
		} catch (IOException e) {
			isCopied = false;
		} finally {
			try {
				// The output is closed before the input; an error closing it skips closing the
				// input.
				if(out != null){
					out.close();
				}
				if(in != null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isCopied;
    }
    
    // 对 Jar 文件签名进行校验
    public static boolean verifyJarSignature(Context context, File jarFile){
    	boolean verified = false;
        if (context == null || jarFile == null || !jarFile.exists()) {
            return verified;
        }
        JarFile jf = null;
        try {
            jf = new JarFile(jarFile);
            // Only the classes.dex entry is checked; a jar without it fails verification.
            JarEntry je = jf.getJarEntry("classes.dex");
            if (je == null) {
                return verified;
            }
            // A JarEntry has no certificates until its data has been read to the end, so this call
            // must come before getCertificates.
            readEntry(jf,je);
            Certificate[] certs = je.getCertificates();
            if (certs == null){
                return verified;
            }
            // The result depends on every certificate on classes.dex verifying against the
            // installed app's key.
            verified = verifyCertificates(context, certs);
            return verified;
        } catch (Exception e) {
        	TinkerLog.logError(jarFile.getAbsolutePath(),e);
        } finally {
        	if(jf != null){
        		try {
					jf.close();
				} catch (IOException e) {
					TinkerLog.logError(jarFile.getAbsolutePath(),e);
				}
        	}
        }
        return verified;
    }
    
    // 读完整个条目，之后才能取到证书
    private static void readEntry(JarFile jarFile, JarEntry je) throws IOException{
        InputStream is = null;
        try{
            is = jarFile.getInputStream(je);
            byte[] bytes = new byte[8192];
            // The bytes are discarded; reading to end of stream is what triggers signature
            // checking of the entry.
            while (is.read(bytes) > 0) {}
        }finally{
            if (is != null){
                is.close();
            }
        }
    }
    
    private static boolean verifyCertificates(Context context, Certificate[] certs) throws Exception{
        boolean verified = true;
        PublicKey apkPublicKey = getSignaturePublicKey(context);
    	// Without the app's public key nothing can match, so verification fails.
    	if(apkPublicKey == null){
    		verified = false;
    	}else{
            // An empty certificate array returns true here, because verified starts as true.
            if (certs == null || certs.length <= 0) {
                return verified;
            }
            // Every certificate must verify against the app key; a failure clears verified, but
            // the loop continues and logs each failing certificate.
            for (int i = certs.length - 1; i >= 0; i--){
                try {
                    certs[i].verify(apkPublicKey);
                } catch (Exception e) {
                	verified = false;
                	TinkerLog.logError("[TinkerApkHelper]",e);
                }
            }
    	}
        return verified;
    }
    
    private static PublicKey getSignaturePublicKey(Context context){
    	PublicKey publicKey = null;
    	if(context != null){
    		try {
				PackageManager pm = context.getPackageManager();
				String packageName = context.getPackageName();
				// GET_SIGNATURES makes the PackageInfo carry the installed app's signing
				// certificates.
				PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				// Only the first signature of the installed package is used to derive the key.
				ByteArrayInputStream bais = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());
				X509Certificate cert = (X509Certificate) certFactory.generateCertificate(bais);
				publicKey = cert.getPublicKey();
			} catch (Exception e) {
				// Any lookup or parsing error is logged and leaves the key null.
				TinkerLog.logError("getJarSign", e);
			}
    	}
    	return publicKey;
    }
}
