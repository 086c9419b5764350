package com.jalnelix.android.lib.ut.cache;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events held back while the UT config is being loaded.
 */
public class EventQueue extends ConcurrentLinkedQueue<Object> {
}
