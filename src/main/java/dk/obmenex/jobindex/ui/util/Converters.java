/*
 * Maps a radius value to a seek bar position and back, for two-way data binding: one step per unit
 * up to 10, then steps of 5. E.g. radius 25 gives progress 13, and MAX_PROGRESS 28 gives radius
 * 100.
 */
package dk.obmenex.jobindex.ui.util;

import androidx.databinding.InverseMethod;

public class Converters {
    private static final int START_STEP = 10;
    private static final int STEP = 5;

    public static final int MAX_PROGRESS = 28;

    @InverseMethod("progressToRadius")
    public static int radiusToProgress(int value) {
        int progress;
        if (value <= START_STEP) {
            progress = value - 1;
        } else {
            // Integer division rounds down, so radius 12 gives progress 10, which maps back to 10.
            progress = (value / STEP) + START_STEP - 2;
        }

        return progress;
    }

    public static int progressToRadius(int progress) {
        int result;
        if (progress < START_STEP) {
            result = progress + 1;
        } else {
            result = (progress - START_STEP + 2) * STEP;
        }

        return result;
    }
}
