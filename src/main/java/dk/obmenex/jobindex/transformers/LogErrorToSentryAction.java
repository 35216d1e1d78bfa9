/*
 * Reports each error it receives to Sentry, wrapped in a new RuntimeException that keeps the
 * original message and cause.
 */
package dk.obmenex.jobindex.transformers;

import io.reactivex.functions.Consumer;
import io.sentry.Sentry;

public class LogErrorToSentryAction implements Consumer<Throwable> {
	@Override
	public void accept(Throwable throwable) {
		Sentry.captureException(new RuntimeException(throwable.getMessage(), throwable));
	}
}
