package dk.obmenex.jobindex.helper

import androidx.fragment.app.Fragment

/**
 * Replaces the content of the given frame with the fragment, using the
 * child fragment manager.
 */
fun Fragment.addChildFragment(fragment: Fragment, frameId: Int) {
    // replace removes any fragment already in the frame, and commit is applied asynchronously.
    childFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}
