/*
 * Stand-in for the small async library that BackGroudUpdateService uses (not served by any
 * registry), written from that caller: an ordered executor runs its tasks one at a time, in the
 * order they were put, on one background thread.
 */
package com.litesuits.android.async;

import java.util.ArrayList;
import java.util.List;

public class TaskExecutor {

	public static OrderedTaskExecutor newOrderedExecutor() {
		return new OrderedTaskExecutor();
	}

	public static class OrderedTaskExecutor {
		private final List<SimpleTask<?>> tasks = new ArrayList<SimpleTask<?>>();

		public OrderedTaskExecutor put(SimpleTask<?> task) {
			tasks.add(task);
			return this;
		}

		public void start() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (SimpleTask<?> task : tasks) {
						task.run();
					}
				}
			}, "OrderedTaskExecutor").start();
		}
	}
}
