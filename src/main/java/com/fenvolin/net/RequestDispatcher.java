/*
 * Queues RequestTasks on an executor while merging duplicates. Tasks are keyed by the request's
 * unique code in a static map shared by all dispatchers. A task whose key is already held by an
 * uncanceled task is attached to that task as a subtask instead of being run. Before running,
 * requests tagged with a "context_" prefix may have their priority rewritten from a shared context
 * state. removeTask frees a key and resets that state once the map empties.
 */
package com.fenvolin.net;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.request.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 任务分发器
 * 
 */
class RequestDispatcher {

	private static Logger2 log = DeviceInfo.getLogger();
	/**
	 * Maps a request's unique code to the first task submitted for it, which acts as leader for
	 * later duplicates.
	 */
	private static final Map<String, RequestTask> inFlightTasks = new HashMap<String, RequestTask>();
	private Executor executor;

	/**
	 * The latest context tag and the priority assigned to it; reset to null whenever the map
	 * becomes empty.
	 */
	private static ContextInfo currentContext = null;

	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 构造方法
	 */
	public RequestDispatcher(Executor executor) {
		this.executor = executor;
	}

	/**
	 * Must run when a task finishes, or later requests with the same unique code would keep
	 * attaching to the finished task.
	 */
	public static void removeTask(RequestTask task) {
		synchronized (inFlightTasks) {
			RequestTask removed = inFlightTasks.remove(task.getRequest()
					.getUniqueCode());
			if (inFlightTasks.size() == 0) {
				currentContext = null;
			}
			if (removed != null) {
				log.verbose("had removed a task，prior：" + task.getRequest().getPrior() + " total task size："
						+ inFlightTasks.size());
			}
		}
	}

	/**
	 * Called under the map lock. The first context request only creates a state with priority 0
	 * and leaves its own priority unchanged. Example: if the stored tag is "context_a" with
	 * priority 2, a "context_b" request gets priority 3 and becomes the stored tag, while another
	 * "context_a" request gets 2.
	 */
	private static void applyContextPrior(RequestTask task) {
		if (task.getRequest() == null) {
			return;
		}
		String tag = task.getRequest().getTag();
		if (!TextUtils.isEmpty(tag) && tag.startsWith("context_")) {
			if (currentContext == null) {
				// 第一个context请求不改变优先级，直接添加
				currentContext = new ContextInfo();
				return;
			}
			if (!tag.equals(currentContext.tag)) {
				// 新的tag页面请求，优先级数值加一
				int prior = currentContext.prior + 1;
				currentContext = new ContextInfo();
				currentContext.prior = prior;
				currentContext.tag = tag;
			}
			// 改变当前请求的优先级
			task.getRequest().setPrior(currentContext.prior);
		}
	}

	/**
	 * 提交任务
	 */
	public void submitTask(RequestTask requestTask) {
		Request request = requestTask.getRequest();
		if (request == null) {
			return;
		}
		RequestTask leader = null;
		synchronized (inFlightTasks) {
			String key = request.getUniqueCode();
			// The lookup and the insert share one lock, so two threads submitting the same key
			// cannot both become leader.
			if ((leader = inFlightTasks.get(key)) == null) {
				inFlightTasks.put(key, requestTask);
			}
		}
		
		if (leader == null || leader.isCanceled()) {
			synchronized (inFlightTasks) {
				applyContextPrior(requestTask);
			}
			executor.execute(requestTask);
			log.verbose("had added a task to perform，prior：" + request.getPrior()
					+ " total task size：" + inFlightTasks.size());
		} else {
			// The duplicate is not sent again.
			leader.addSubTask(requestTask);
			log.debug("there are repetitive tasks");
		}
	}

	private static class ContextInfo {
		public String tag;
		public int prior = 0;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	}
}
