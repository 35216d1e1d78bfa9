package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container, used in the list layouts. It behaves as the AndroidX one,
 * so it can be handed to code that expects that type.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
