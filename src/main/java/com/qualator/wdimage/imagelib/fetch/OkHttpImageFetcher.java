/*
 * Fetches image bytes over OkHttp for the Fresco image pipeline and reports each outcome, with
 * timing, to StatsReporter. fetch builds an uncached GET for the pipeline's uri, registers a
 * cancellation hook on the producer context, then enqueues the call asynchronously. The response
 * handler hands the body stream to the pipeline callback and then reports success; HTTP errors and
 * exceptions go through notifyFailure, which reports a cancellation instead when the call was
 * cancelled. Timestamps stored on fetchState measure the span from submission to completion.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.util.StatsReporter;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于OkHttp的图片网络请求，并上报请求统计
 */
public class OkHttpImageFetcher extends OkHttpNetworkFetcher {

    /**
     * Taken from the client's dispatcher executor service; cancellation requests that arrive on
     * the main looper are handed to it.
     */
    private Executor uiExecutor;

    private final OkHttpClient client;

    public OkHttpImageFetcher(OkHttpClient client) {
        super(client);
        this.client = client;
        this.uiExecutor = client.dispatcher().executorService();
    }

    @Override
    public void fetch(final OkHttpNetworkFetchState fetchState, final Callback callback) {
        // Start of the timing span; notifySuccess subtracts this from fetchCompleteTime to get the
        // elapsed milliseconds it reports.
        fetchState.submitTime = SystemClock.elapsedRealtime();
        final Uri uri = fetchState.getUri();

        // noStore tells OkHttp not to keep this response in its HTTP cache.
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(uri.toString())
                .get()
                .build();

        final Call call = client.newCall(request);

        fetchState.getContext().addCallbacks(
                new BaseProducerContextCallbacks() {
                    @Override
                    public void onCancellationRequested() {
                        // Off the main thread the call is cancelled directly; on the main thread
                        // the cancel is run on the dispatcher's executor instead.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            call.cancel();
                        } else {
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    call.cancel();
                                }
                            });
                        }
                    }
                });

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // After redirects this is the URL that was actually fetched, which can differ from
                // uri; both are passed to the stats.
                String finalUrl = response.request().url().toString();
                fetchState.responseTime = SystemClock.elapsedRealtime();
                final ResponseBody body = response.body();
                // For a non-2xx response the status code goes into the stats, and the body is
                // closed here because the finally block below is not reached.
                if (!response.isSuccessful()) {
                    notifyFailure(call, new IOException("Unexpected HTTP code and message is :"+response.message()), String.valueOf(response.code()), callback, uri.toString(), finalUrl);
                    body.close();
                    return;
                }
                try {
                    long contentLength = body.contentLength();
                    // contentLength is -1 when the length is unknown, so it is clamped to 0 and
                    // the int passed on and reported is never negative.
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    // The pipeline callback consumes the stream before success is reported; any
                    // exception while reading is reported as a failure with an empty code.
                    callback.onResponse(body.byteStream(), (int) contentLength);
                    notifySuccess(fetchState, (int) contentLength, uri.toString(), finalUrl);
                } catch (Exception e) {
                    notifyFailure(call, e, "", callback, uri.toString(), finalUrl);
                } finally {
                    try {
                        // Runs after both success and failure in the try; an error while closing
                        // is only logged.
                        body.close();
                    } catch (Exception e) {
                        FLog.w("ImgOkHttpNetworkFetch", "Exception when closing response body", e);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // This is the call's own request, so no redirect target is known and the original
                // URL is reported as the final one.
                String finalUrl = call.request().url().toString();
                notifyFailure(call, e, "", callback, uri.toString(), finalUrl);
            }
        });
    }

    private void notifyFailure(Call call, Exception e, String code, Callback callback, String uri, String finalUrl) {
        // When call.isCanceled() is true the error is reported as a cancellation and not as a failure. The
        // stats use the code given by the caller: an HTTP status, or "" for exceptions.
        if (call.isCanceled()) {
            callback.onCancellation();
            StatsReporter.reportCancel(ImageComponent.getInstance().getUrlCache().get(uri), finalUrl);
        } else {
            callback.onFailure(e);
            StatsReporter.reportFailure(ImageComponent.getInstance().getUrlCache().get(uri), finalUrl, code, e.getMessage());
        }
    }

    private void notifySuccess(OkHttpNetworkFetchState fetchState, int imageSize, String uri, String finalUrl) {
        fetchState.fetchCompleteTime = SystemClock.elapsedRealtime();
        // Size and elapsed time are sent as strings: submitTime 1000 and fetchCompleteTime 1350
        // give "350".
        StatsReporter.reportSuccess(String.valueOf(imageSize), String.valueOf(fetchState.fetchCompleteTime-fetchState.submitTime), ImageComponent.getInstance().getUrlCache().get(uri), finalUrl, "0");
    }
}
