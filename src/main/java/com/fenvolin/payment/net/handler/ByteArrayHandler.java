/*
 * Reads an HTTP response body into a byte array and leaves every callback empty, so subclasses
 * supply the behaviour. parseResponse delegates to readResponse. readResponse copies the stream
 * through a pooled 1024-byte read buffer into a PooledOutputStream and posts a percentage after
 * each chunk. It then hands the collected bytes to processData, the hook subclasses override to
 * transform raw bytes. The pool and the stream are created anew on each call, so requests share
 * nothing but the static logger and pool limit.
 */
package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.excepiton.RequestError;
import com.fenvolin.payment.net.request.HttpRequest;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

/**
 * <pre>
 * 字节数组处理器实现,主要对服务器返回的内容转换成字节数组
 * </pre>
 *
 */
public class ByteArrayHandler extends ResponseHandler<byte[]> {
	
	protected static Logger2 logger = Logger2.getLogger("");
	
	/**
	 * 字节池容量上限
	 */
	protected static int bufferSize = 4096;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onProgress(int totalProgress) {
	}

	@Override
	public void onSuccess(HttpRequest httpRequest, int responseCode, Header[] headers, byte[] responseContent) {
	}
	
	@Override
	public byte[] parseResponse(HttpRequest httpRequest, Header[] headers, InputStream contentStream,
			int contentLength, TaskHandle taskHandle) throws Exception {
		return this.readResponse(httpRequest, headers, contentStream, contentLength, taskHandle);
	}

	@Override
	public void onFailure(HttpRequest httpRequest, int responseCode, Header[] headers, byte[] responseContent,
			Throwable error) {
	}

	@Override
	public void onError(RequestError error) {
	}

	public byte[] processData(HttpRequest httpRequest, Header[] headers, byte[] responseContent) throws Exception {
		return responseContent;
	}
	
	public byte[] readResponse(HttpRequest httpRequest, Header[] headers, InputStream contentStream,
			int contentLength, TaskHandle taskHandle) throws Exception {
		// The limit caps what the pool keeps after returns, not how large the output may grow. A
		// body over 4096 bytes still grows the stream, but its final array is dropped on return
		// instead of kept.
		ByteArrayPool pool = new ByteArrayPool(bufferSize);
		PooledOutputStream outputStream = new PooledOutputStream(pool, contentLength);
		byte[] buffer = null;
		try {
			if (contentStream == null) {
				throw new IOException("obtain nothing，something is wrong");
			}
			buffer = pool.getBuffer(1024);
			int count = -1;
			int total = 0;
			// Cancellation is checked before each write and again before posting progress. Once
			// cancelled, the loop ends and null is returned instead of partial data.
			while ((count = contentStream.read(buffer)) != -1 && !taskHandle.isCancelled()) {
				outputStream.write(buffer, 0, count);
				total += count;
				if(!taskHandle.isCancelled()){
					final int progress;
					if(contentLength<=0){
						//服务器未返回contentLength则设置为进度为100 
						progress = 100;
					}else{
						// For example, contentLength 2000 after one 1024-byte read gives
						// 1024*100/2000 = 51.
						progress = total*100/contentLength;
					}
					postProgress(progress);
				}
			}
			if (taskHandle.isCancelled()) {
				return null;
			} else {
				byte[] rawData = outputStream.toByteArray();
				return processData(httpRequest, headers, rawData);
			}
		} catch (OutOfMemoryError e) {
			// An out-of-memory while buffering is rethrown as an IOException, so callers see an
			// ordinary I/O failure.
			System.gc();
			throw new IOException("HTTP entity too large to be buffered in memory");
		} finally {
			// The read buffer goes back to the pool before close returns the stream's array. Both
			// run even after cancellation or failure, and the pool ignores a null read buffer.
			pool.returnBuffer(buffer);
			outputStream.close();
		}
	} 

}
