/*
 * Keeps a process-wide map from request unique code to task so that identical requests share one
 * execution. addTask registers a task under its code, then either runs it on the executor or
 * attaches it as a subtask of a still-running task with the same code. removeTask drops the entry.
 * Requests tagged "context_" get priorities that rise each time the tag changes, and the counter
 * restarts once the map is empty.
 */
package com.fenvolin.payment.net;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 负责确保只派发不重复任务，并添加到执行器中执行
 * 规则：
 * 1、每次需要执行任务前，验证是否有相同任务正在执行
 * 2、重复的任务作为子任务挂到正在执行的任务上，不再单独执行
 * 3、tag以"context_"开头的任务，tag与上一个不同时，优先级在之前的优先级上+1
 */
class TaskDispatcher {
	private Executor executor;
	private static Logger2 log = LoggerFactory.getLogger();
	/**
	 * 用于防护请求任务重复提交使用的。
	 */
	private static final Map<String, RequestTask> tasks = new HashMap<String, RequestTask>();

	/**
	 * Most recent "context_" tag and the priority given to it; shared by all dispatchers and
	 * guarded by the tasks lock.
	 */
	private static ContextTag lastContextTag = null;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public TaskDispatcher(Executor executor) {
		this.executor = executor;		
	}

	public static void removeTask(RequestTask task) {
		synchronized (tasks) {
			// Removes whatever task is stored under this code; once the map empties, the next
			// context tag starts again at priority 0.
			Object removeObj = tasks.remove(task.getRequest().getUniqueCode());
			if(tasks.size()==0)//闭环点
				lastContextTag =null;
			if(removeObj!=null)
				log.verbose("had removed a task，prior："+task.getRequest().getPriority()+" total task size："+tasks.size());
		}
	}

	private static void applyContextPriority(RequestTask currentTask) {
		if (currentTask.getRequest() != null) {
			String currentTag = currentTask.getRequest().getTag();

			if (!TextUtils.isEmpty(currentTag)
					&& currentTag.startsWith("context_")) {
				// The first context tag records priority 0 but leaves the request's own priority
				// unchanged. Example: tags context_a, context_a, context_b give the second request
				// 0 and the third 1.
				if (lastContextTag == null) {
					lastContextTag =  new ContextTag();
					lastContextTag.tag = currentTag;

				} else {

					if (!currentTag.equals(lastContextTag.tag)) {
						int nextPriority = lastContextTag.priority + 1;
						lastContextTag =  new ContextTag();
						lastContextTag.priority = nextPriority;
						lastContextTag.tag = currentTag;
					}

					// A repeated tag reuses the current priority; a new tag has just raised it by
					// one.
					currentTask.getRequest().setPriority(lastContextTag.priority);
				}
			}

		}
	}

	public void addTask(RequestTask requestTask) {
		HttpRequest request = requestTask.getRequest();
		if (request != null) {
			RequestTask repeatTask = null;
			synchronized (tasks) {
				String requestUniqueCode = request.getUniqueCode();
				// Lookup and insert happen under one lock, so two threads cannot both register the
				// same code as new.
				repeatTask = tasks.get(requestUniqueCode);
				if (repeatTask == null)
					tasks.put(requestUniqueCode, requestTask);
			}

			// If the earlier task is done, the new one runs by itself, while the map keeps its
			// entry for the earlier task.
			if (repeatTask == null
					|| repeatTask.isDone()) {
				synchronized (tasks) {
					applyContextPriority(requestTask);
				}
				executor.execute(requestTask);
				log.verbose("had added a task to perform，prior："+request.getPriority()+" total task size："+tasks.size());
			} else {
				// The duplicate is not executed; it is left with the running task to handle.
				repeatTask.addSubTask(requestTask);	
				log.debug("there are repetitive tasks");
			}

		}
	}

	private static class ContextTag {
		public String tag;
		public int priority = 0;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	}
}
