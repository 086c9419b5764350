package com.qualator.lib.imagehunter;

/**
 * Where a loaded image came from, as IListener.onSuccess reports it.
 */
public enum Origin {
    MEMORY_CACHE, DISK_CACHE, LOCAL, NETWORK
}
