/*
 * Stand-in for the small async library that BackGroudUpdateService uses (not served by any
 * registry), written from that caller: a task whose doInBackground runs off the main thread and
 * whose result reaches onPostExecute on the main thread. TaskExecutor runs it.
 */
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

public abstract class SimpleTask<T> {

	protected abstract T doInBackground();

	protected void onPostExecute(T result) {
	}

	protected void onCancelled() {
	}

	/** Runs the task on the calling thread and posts its result to the main thread. */
	void run() {
		final T result = doInBackground();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onPostExecute(result);
			}
		});
	}
}
