/*
 * Subscriber whose only action is on error: it wraps the throwable in a RuntimeException with the
 * same message and cause and sends it to Sentry, ignoring subscription, items and completion.
 */
package dk.obmenex.jobindex.transformers;

import io.sentry.Sentry;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LogErrorToSentrySubscriber implements Subscriber<Object> {
	@Override
	public void onSubscribe(Subscription s) {

	}

	@Override
	public void onNext(Object o) {

	}

	@Override
	public void onError(Throwable t) {
		Sentry.captureException(new RuntimeException(t.getMessage(), t));
	}

	@Override
	public void onComplete() {

	}
}
