/*
 * Runs submitted tasks one at a time, in submission order, on one shared background thread.
 */
package com.fenvolin.lib.identity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	
	public static void execute(Runnable command){
		executor.execute(command);
	}
}
