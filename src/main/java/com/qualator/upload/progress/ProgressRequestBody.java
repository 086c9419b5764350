/*
 * Wraps an OkHttp request body so that upload progress is reported while it is written. The
 * content type and length come from the wrapped body. writeTo streams the body through a counting
 * sink, which calls the listener after each chunk with the bytes written so far, the total and a
 * done flag.
 */
package com.qualator.upload.progress;

import com.android.internal.util.Predicate;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 请求的进度
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener progressListener;
    private BufferedSink sink;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built on each writeTo, around the sink given, so a second write
        // (a retry, or an interceptor's copy) reaches the current sink and counts from zero.
        this.sink = Okio.buffer(wrapSink(sink));
        requestBody.writeTo(this.sink);
        // The buffered sink may still hold the last bytes, so flushing pushes them to the counting
        // sink and makes the final progress report fire before writeTo returns.
        this.sink.flush();
    }

    private Sink wrapSink(Sink delegate) {
        return new ForwardingSink(delegate) {
            // 计算总共写入的字节数
            long bytesWritten = 0;
            // 计算总共所需的字节数
            long totalBytes = 0;

            @Override
            public void write(final Buffer source, long byteCount) throws IOException {
                // The chunk is forwarded first, so if the write throws, those bytes are never
                // counted or reported.
                super.write(source, byteCount);
                // The total is read lazily on the first chunk. If contentLength() returns 0, it is
                // asked again on every chunk.
                if (totalBytes == 0) {
                    // 获得总字节数
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;

                if (progressListener != null) {
                    // Done is true once the count reaches the total. With a total of 1000 and
                    // chunks of 600 and 400, the second report carries 1000 and true. An unknown
                    // length of -1 makes every report done.
                    progressListener.onProgress(new Progress(bytesWritten, totalBytes, bytesWritten >= totalBytes));
                }
            }
        };
    }
}
