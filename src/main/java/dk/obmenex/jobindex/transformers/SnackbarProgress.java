/*
 * Drives one indefinite Snackbar from the progress of a request, usable both as an Observable
 * transformer over RequestProgress events and as a Completable transformer. Text comes either from
 * a message function or from three string resource ids, depending on the constructor. Started
 * states show an indefinite snackbar, success and failure switch it to a short one, and a negative
 * resource id means dismiss instead. All snackbar calls run on the Android main thread.
 */
package dk.obmenex.jobindex.transformers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dk.obmenex.jobindex.data.Result;
import dk.obmenex.jobindex.model.RequestProgress;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class SnackbarProgress<T> implements ObservableTransformer<RequestProgress<T>, RequestProgress<T>>, CompletableTransformer {
	private static final String TAG = SnackbarProgress.class.getSimpleName();

	/**
	 * Created once with empty text and reused for every event, so each state change only replaces
	 * its text and duration on the same bar.
	 */
	private final Snackbar snackbar;

	private final Function<RequestProgress<T>, String> message;
	/**
	 * String resource ids for the three phases; -1, set by the message-function constructor, means
	 * no text, and the matching branch dismisses the snackbar.
	 */
	private final int resDuring;
	private final int resSuccess;
	private final int resFailure;

	public SnackbarProgress(final View view, final Function<RequestProgress<T>, String> message) {
		this.message = message;
		this.resDuring = -1;
		this.resSuccess = -1;
		this.resFailure = -1;
		this.snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
	}

	public SnackbarProgress(final View view, final int resDuring, final int resSuccess, final int resFailure) {
		this.message = null;
		this.resDuring = resDuring;
		this.resSuccess = resSuccess;
		this.resFailure = resFailure;
		this.snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
	}

	@Override
	public CompletableSource apply(final Completable upstream) {
		return upstream
			.doOnSubscribe(justDisposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
				if (resDuring >= 0) {
					snackbar.setText(resDuring);
					snackbar.setDuration(Snackbar.LENGTH_INDEFINITE).show();
				} else {
					snackbar.dismiss();
				}
			}))
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError(justThrowable -> {
				if (resFailure >= 0) {
					snackbar.setText(resFailure);
					snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
				} else {
					snackbar.dismiss();
				}
			})
			.doOnComplete(() -> {
				if (resSuccess >= 0) {
					snackbar.setText(resSuccess);
					snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
				} else {
					snackbar.dismiss();
				}
			});
	}

	@Override
	public Observable<RequestProgress<T>> apply(final Observable<RequestProgress<T>> upstream) {
		return upstream
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(progress -> {
				switch (progress.getState()) {
					case STARTED:
						if (message != null) {
							snackbar.setText(message.apply(progress));
							snackbar.setDuration(Snackbar.LENGTH_INDEFINITE).show();
						} else if (resDuring >= 0) {
							snackbar.setText(resDuring);
							snackbar.setDuration(Snackbar.LENGTH_INDEFINITE).show();
						} else {
							snackbar.dismiss();
						}
						break;
					case SUCCESSFUL:
						// A SUCCESSFUL event whose data is a Result reporting isSuccess() false
						// has no break here and runs into the FAILURE case below, showing failure
						// text.
						if (progress.getData() instanceof Result && !((Result) progress.getData()).isSuccess()) {
							// an unsuccessful result falls through to the failure message
						} else {
							handleSuccess(progress, Snackbar.LENGTH_SHORT, resSuccess);
							break;
						}
					case FAILURE:
						if (message != null) {
							snackbar.setText(message.apply(progress));
							snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
						} else if (resFailure >= 0) {
							snackbar.setText(resFailure);
							snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
						} else {
							snackbar.dismiss();
						}
						break;
					default:
				}
			})
			.doOnComplete(() -> {
				// If the stream ends while the started text is still shown indefinitely, it is
				// switched to short so it hides on its own; short bars already shown are left
				// alone.
				if (snackbar.isShown() && snackbar.getDuration() == Snackbar.LENGTH_INDEFINITE) {
					snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
				}
			});
	}

	/**
	 * Shows the message function's text if set, else the given resource id for the given duration,
	 * else dismisses; a throw from the message function propagates out of doOnNext as a stream
	 * error.
	 */
	private void handleSuccess(final RequestProgress<T> progress, final int duration, final int defaultResId) throws Exception {
		if (message != null) {
			snackbar.setText(message.apply(progress));
			snackbar.setDuration(duration).show();
		} else if (defaultResId >= 0) {
			snackbar.setText(defaultResId);
			snackbar.setDuration(duration).show();
		} else {
			snackbar.dismiss();
		}
	}
}
