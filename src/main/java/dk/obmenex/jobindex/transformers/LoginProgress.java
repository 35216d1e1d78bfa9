/*
 * Supplies login-specific snackbar text to SnackbarProgress by mapping each login progress state
 * to a string resource. A successful login shows the user's name when one is present.
 */
package dk.obmenex.jobindex.transformers;

import androidx.fragment.app.FragmentActivity;

import dk.obmenex.jobindex.data.LoginResult;
import dk.stepstone.StepStone.R;

public class LoginProgress extends SnackbarProgress<LoginResult> {
	private static final String TAG = LoginProgress.class.getSimpleName();

	public LoginProgress(final FragmentActivity activity) {
		super(activity.findViewById(R.id.coordinator), progress -> {
			switch (progress.getState()) {
				case STARTED:
					return activity.getString(dk.obmenex.jobindex.R.string.logging_in);

				case SUCCESSFUL:
					// On SUCCESSFUL the data and its user are dereferenced directly, so both must
					// be non-null; a null or empty name falls back to the message without a name.
					final String name = progress.getData().getUser().getName();
					if (name != null && name.length() != 0)
						return activity.getString(dk.obmenex.jobindex.R.string.login_successful, name);
					return activity.getString(dk.obmenex.jobindex.R.string.login_successful_noname);

				case FAILURE:
					return activity.getString(dk.obmenex.jobindex.R.string.login_failed);

				// Any state other than the three handled ones ends the stream with this exception,
				// since it is thrown inside the message function.
				default:
					throw new RuntimeException("unknown state");
			}
		});
	}
}
