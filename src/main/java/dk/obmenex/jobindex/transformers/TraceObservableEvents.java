/*
 * Formats debug log lines for stream events (subscribe, next, disposed, completed, error) under a
 * fixed tag with an optional message prefix and the current thread name. As a transformer, apply
 * hands the upstream back unchanged.
 */
package dk.obmenex.jobindex.transformers;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

public class TraceObservableEvents<T> implements ObservableTransformer<T, T> {
	private String tag;
	private String msg;

	public TraceObservableEvents(final String tag) {
		this.tag = tag;
		this.msg = "";
	}

	public TraceObservableEvents(final String tag, final String msg) {
		this.tag = tag;
		// A null or empty msg becomes "", otherwise a trailing space is appended so the prefix
		// stays apart from the rest of the line.
		this.msg = TextUtils.isEmpty(msg) ? "" : msg + " ";
	}

	private void logSubscribe(final Disposable d) throws Exception {
		logMessage("subscribe", "");
	}

	private void logNext(final Object item) throws Exception {
		logMessage("next", "item:" + item.toString());
	}

	private void logDisposed() throws Exception {
		logMessage("disposed", "");
	}

	private void logCompleted() throws Exception {
		logMessage("completed", "");
	}

	private void logError(final Throwable throwable) throws Exception {
		logMessage("error", throwable.toString());
	}

	private void logMessage(final String event, final String msg2) {
		final String thread = Thread.currentThread().getName();
		// Example: msg "load ", event "next", thread "main", detail "item:7" gives "load
		// [event:next] [thread:main] item:7".
		Log.d(tag, String.format("%s [event:%s] [thread:%s] %s", msg, event, thread, msg2));
	}

	@Override
	public Observable<T> apply(Observable<T> upstream) {
		return upstream;
	}
}
