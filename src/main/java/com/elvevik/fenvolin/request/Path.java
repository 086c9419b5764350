package com.elvevik.fenvolin.request;

/**
 * 
 * 封装了用于表示页面路径的字符串类。使用线程安全的get方法。
 *
 */
public class Path {
	
	private String value;
	/**
	 * When true, setValue leaves the value unchanged.
	 */
	private boolean readonly = false;
	
	private Path(String value, boolean readonly) {
		this.value = value;
		this.readonly = readonly;
	}
	
	public synchronized String getValue() {
		return value;
	}
	
	synchronized void setValue(String value) {
		if (!readonly) {
			this.value = value;
		}
	}
	
	public static Path create(String value) {
		return create(value, false);
	}

	/**
	 * lock makes the new path read-only.
	 */
	public static Path create(String value, boolean lock) {
		return new Path(value, lock);
	}
	
	public static Path create(Path copy) {
		return create(copy, false);
	}
	
	public static Path create(Path copy, boolean lock) {
		// A null copy gives an empty value; the copy's read-only flag is not carried over.
		return new Path(copy != null ? copy.value:"", lock);
	}

	/**
	 * Records an item event (type, event, item id, item code, relation id) with the path it was
	 * reached by; the older analytics take the event, the item id and the path.
	 */
	public static void statItemEven(android.content.Context context, String type, String event, String itemId,
			String itemCode, String relationId, Path path) {
		com.elvevik.fenvolin.stats.EventTracker.onEvent(context, event,
				itemId + "_" + (path == null ? "" : path.getValue()));
	}
}
