/*
 * Sends an ApiRequest over HttpURLConnection on the calling thread and reports the outcome through
 * a ResponseHandler. execute sets timeouts and headers and lets configureMethod choose GET or
 * POST, writing the body for POST. It then reads a 200 response fully into memory. The body is
 * unwrapped in a fixed order: Content-Encoding gzip at stream level, then AES decryption when the
 * encryStatus header is 1, then gunzip when the gzipType header is 1, and finally UTF-8 text
 * parsed as JSON. Its status.code picks onSuccess or onError.
 */
package com.fenvolin.lib.analytics.net;

import android.text.TextUtils;

import com.fenvolin.lib.identity.ApiRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class HttpRequester {

	/**
	 * Hex text that hexToBytes turns into the AES key passed to aesDecrypt.
	 */
	private static final String SECURITY_KEY = "REPLACE_WITH_32_HEX_CHAR_AES_KEY";
	
	/**
	 * Payload for onError: code is either the server's status.code or one of the local values -1,
	 * -2 or -3 set in execute.
	 */
	public static class ResponseError {
		public int code;

		public String message;
	}

	/**
	 * 请求回调
	 */
	public static interface ResponseHandler {

		public void onError(ResponseError error);

		public void onSuccess(JSONObject result);
	}
	
	/**
	 * Uses AES/ECB/PKCS5Padding with the hex-decoded key and returns the ciphertext as hex text
	 * via HexUtil.
	 */
	public static String aesEncrypt(byte[] encryptData, String encryptKey) throws Exception {
        SecretKeySpec spe = new SecretKeySpec(hexToBytes(encryptKey),"AES");
         Cipher cipher =  Cipher.getInstance("AES/ECB/PKCS5Padding");
         cipher.init(Cipher.ENCRYPT_MODE, spe);
         byte[] encryptedData = cipher.doFinal(encryptData);
         return HexUtil.toHexString(encryptedData);
	}
	 /**
	  * Decodes two characters per byte, high nibble first, and ignores an odd trailing character.
	  * For example, "a3f" gives the single byte 0xA3.
	  */
	 public static byte[] hexToBytes(String hex) {
         byte[] bytes = new byte[hex.length() / 2];
         for(int i = 0; i < bytes.length; i++)
         {
                 byte hb = (byte) (hexCharToInt(hex.charAt(i * 2)) & 0xf);
                 byte lb = (byte) (hexCharToInt(hex.charAt(i * 2 + 1)) & 0xf);
                 bytes[i] = (byte)((hb << 4) | lb);
         }
         
         return bytes;
 }
	 
 /**
  * Digits map by subtracting '0', and any character above '9' is read as a lowercase letter, so
  * 'c' gives 12.
  */
 public static int hexCharToInt(char c) {
         int result;
         if(c > 0x39)
                 result = 0x0a + (c - 0x61);
         else 
                 result = c - 0x30;
         
         return result;
 }
	
 /**
  * Mirrors aesEncrypt's cipher settings but takes and returns raw bytes; a wrong key or bad
  * padding surfaces as an exception from doFinal.
  */
 public static byte[] aesDecrypt(byte[] encryptData, String decryptKey) throws Exception {
     SecretKeySpec spe = new SecretKeySpec(hexToBytes(decryptKey),"AES");
      Cipher cipher =  Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, spe);
      return cipher.doFinal(encryptData);
 }

	
	/**
	 * 执行请求
	 * 
	 * @param request
	 *            请求实体
	 * @param responseHandler
	 *            请求回调
	 */
	public static void execute(ApiRequest request,
			ResponseHandler responseHandler) {
		HttpURLConnection conn = null;
		// Set just before onSuccess, so an exception thrown from the success callback does not
		// also produce an error callback.
		boolean notified = false;
		try {
			URL url = new URL(request.getUrl());
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(request.getTimeout());
			conn.setConnectTimeout(request.getTimeout());
			conn.setDoOutput(false);
			Map<String, String> headers = request.getRequestHeaders();
			if (headers != null) {
				for (String key : headers.keySet()) {
					conn.addRequestProperty(key, headers.get(key));
				}
			}
			// 配置 body
			configureMethod(conn, request);
			int responseCode = conn.getResponseCode();
			if (responseCode == -1) {
				throw new IOException(
						"Could not retrieve response code from HttpUrlConnection.");
			}
			AnalysisLogger.debug("responseCode : " + responseCode);
			if (responseCode == 200) {
				InputStream contentInputStream = conn.getInputStream();
				if (hasGzipContentEncoding(conn.getHeaderFields())) {
					AnalysisLogger.debug("do gzip");
					contentInputStream = new GZIPInputStream(
							contentInputStream);
				}
				int expectedSize = conn.getContentLength();
				if (expectedSize > Integer.MAX_VALUE) {
					AnalysisLogger
							.error("HTTP entity too large to be buffered in memory");
				}
				if (expectedSize < 0) {
					expectedSize = 4096;
				}
				BufferPool bufferPool = new BufferPool(4096);
				PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(
						bufferPool, expectedSize);
				if (null == contentInputStream) {
					throw new IOException("obtain nothing，something is wrong");
				}
				// The pool is new and empty here, so this is a fresh 1024-byte read buffer.
				byte[] buffer = bufferPool.getBuffer(1024);
				int len;
				while ((len = contentInputStream.read(buffer)) != -1) {
					bytes.write(buffer, 0, len);
				}
				byte[] resultByte = bytes.toByteArray();
				AnalysisLogger.debug("response : [" + new String(resultByte,"UTF-8") + "]");
				byte[] result = resultByte;
				// Decryption runs on the raw body before the gzipType gunzip, so compression is
				// undone only after the encryption layer is removed.
				if(isEncryptedResponse(conn.getHeaderFields())){
					result =  aesDecrypt(resultByte, SECURITY_KEY);
				}
				AnalysisLogger.debug("response : [" + new String(result,"UTF-8") + "]");
				if(isGzipHeaderSet(conn.getHeaderFields())){
					 result = gunzip(result);
				}
				String resultString = new String(result,"UTF-8");
				AnalysisLogger.debug("response : [" + resultString + "]");
				JSONObject jsonObj = new JSONObject(resultString);
				if (jsonObj != null) {
					// A status object decides the outcome. Code 0 passes the result object,
					// possibly null, to onSuccess. Any other code, including the default -1 when
					// code is absent, goes to onError with the description.
					JSONObject status = jsonObj.optJSONObject("status");
					if (status != null) {
						int errorCode = status.optInt("code", -1);
						String message = status.optString("description");
						if (errorCode == 0) {
							notified = true;
							responseHandler.onSuccess(jsonObj
									.optJSONObject("result"));
						} else {
							notifyError(responseHandler, errorCode, message);
						}
						return;
					}
				}
				// Valid JSON without a status object is reported as -2, and a non-200 HTTP code as
				// -1.
				notifyError(responseHandler, -2, "获取失败");
			} else {
				notifyError(responseHandler, -1, "获取失败");
			}
		} catch (Exception e) {
			// Connection, parse and decryption failures land here and become -3 unless onSuccess
			// was already called.
			if (!notified) {
				notifyError(responseHandler, -3, "获取失败");
			}
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * True only when the first value of a header named gzipType (any case) is "1".
	 */
	private static boolean isGzipHeaderSet(Map<String, List<String>> headers){
         String gzipValue = getHeaderValue(headers, "gzipType");
         if(TextUtils.isEmpty(gzipValue)){
                 return false;
         }else{
                 if("1".equalsIgnoreCase(gzipValue)){
                         return true;
                 }else{
                         return false;
                 }
         }
	}
	
	/**
	 * Matches the Content-Encoding name case-insensitively and looks for gzip anywhere in its
	 * first value, so "x-gzip" also counts. Null keys, such as the status-line entry, are skipped.
	 */
	private static boolean hasGzipContentEncoding(
			Map<String, List<String>> headers) {
		if (headers == null || headers.size() == 0) {
			return false;
		}
		for (Iterator<Map.Entry<String, List<String>>> iterator = headers
				.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, List<String>> header = iterator.next();
			String key = header.getKey();
			String value = header.getValue().get(0);
			if (key == null || !"Content-Encoding".equalsIgnoreCase(key)) {
				continue;
			}
			if (!TextUtils.isEmpty(value)
					&& value.toLowerCase(Locale.getDefault()).indexOf("gzip") != -1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True only when the first value of the encryStatus header is "1"; a missing header means the
	 * body is taken as plain.
	 */
	private static boolean isEncryptedResponse(Map<String, List<String>> headers) {
		String encryStatus = getHeaderValue(headers, "encryStatus");
		if (TextUtils.isEmpty(encryStatus)) {
			return false;
		} else {
			if ("1".equalsIgnoreCase(encryStatus)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns null for null or empty input, and also, after logging, when the data is not valid
	 * gzip. A null result makes the String conversion in execute throw, which is reported as -3.
	 */
	private static byte[] gunzip(byte[] data) {
		byte[] b = null;
		if(data == null || data.length == 0){
			return b;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		try {
			GZIPInputStream ungzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int n;
			while ((n = ungzip.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			b = out.toByteArray();
		} catch (IOException e) {
			AnalysisLogger.error("uncompress error", e);
		}finally{
			try{
				if(out != null){
					out.close();
				}
				if(in != null){
					in.close();
				}
			}catch(Exception e){
				
			}
		}
		return b;
	}
	
	/**
	 * Finds a header by case-insensitive name and returns its first value, or null when the map,
	 * the name or the header is missing.
	 */
	private static String getHeaderValue(Map<String, List<String>> headers,
			String name) {
		String value = null;
		if (headers == null || TextUtils.isEmpty(name)) {
			return value;
		}
		for (Iterator<Map.Entry<String, List<String>>> iterator = headers
				.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, List<String>> header = iterator.next();
			String key = header.getKey();
			if (key != null && key.equalsIgnoreCase(name)) {
				return header.getValue().get(0);
			}
		}
		return value;
	}

	/**
	 * Method codes are 0 for GET and 1 for POST; only POST writes a body.
	 */
	private static void configureMethod(HttpURLConnection connection,
			ApiRequest request) throws Exception {
		switch (request.getMethod()) {
		case 0: // GET
			connection.setRequestMethod("GET");
			break;
		case 1: // POST
			connection.setRequestMethod("POST");
			writeBody(connection, request);
			break;
		default:
			throw new IllegalStateException("Unknown method type["
					+ request.getMethod() + "]");
		}
	}

	/**
	 * Only a non-null body stream turns on output and sets Content-Type, and setDoOutput must come
	 * before getOutputStream. The stream is copied in 2048-byte chunks and then closed.
	 */
	private static void writeBody(HttpURLConnection connection,
			ApiRequest request) throws Exception {
		ByteArrayInputStream inStream = request.getBodyStream();
		if (inStream != null) {
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type",
					request.getContentType());
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			if (out != null) {
				byte[] tmp = new byte[2048];
				int bytesRead = 0;
				while ((bytesRead = inStream.read(tmp)) != -1)
					out.write(tmp, 0, bytesRead);
				out.close();
			}
		}
	}

	/**
	 * Null or empty messages become "", so onError never receives a null message.
	 */
	private static void notifyError(ResponseHandler responseHandler, int code,
			String message) {
		ResponseError error = new ResponseError();
		error.code = code;
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		error.message = message;
		responseHandler.onError(error);
	}

}
