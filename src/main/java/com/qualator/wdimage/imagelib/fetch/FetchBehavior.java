package com.qualator.wdimage.imagelib.fetch;

/**
 * How a {@link WdFetcher} gets its image: into a drawee view (ViewFetcher), to a callback
 * (CallbackFetcher), or the app's own way.
 */
public interface FetchBehavior {
    void fetch(WdFetcher fetcher);
}
