/*
 * Hosts two child fragments, an edit form and an overview, in stacked containers and switches
 * between them with a bottom navigation bar, showing one container and hiding the other. Its
 * settings come from the arguments built by newInstance, or from the saved state after recreation,
 * and are read in onCreateView before onViewCreated uses them to create or find the children.
 * Leaving the edit tab while the form has unsaved changes is held back by a save popup whose
 * callbacks re-select the overview tab. A global layout listener hides the bar while the root
 * layout is much shorter than its window.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.helper.addChildFragment

class QuickApplyTabbarFragment : Fragment() {

    companion object {
        val TAG = "QuickApplyTabbarFragment"

        /**
         * Packs the options into a Bundle as enum ordinals; a null startOnType is stored as
         * notSelected, and the tab always starts at 0, the edit tab.
         */
        fun newInstance(viewMode: QuickApplyViewMode, startOnType: QuickApplyType?): QuickApplyTabbarFragment {
            val fragment = QuickApplyTabbarFragment()
            val args = Bundle()
            args.putInt("viewMode", viewMode.ordinal)

            if (startOnType != null) {
                args.putInt("startOnType", startOnType.ordinal)
            } else {
                args.putInt("startOnType", QuickApplyType.notSelected.ordinal)
            }

            args.putInt("currentTab", 0)

            fragment.arguments = args

            return fragment
        }
    }

    var viewMode = QuickApplyViewMode.quickApply
    var startOnType = QuickApplyType.notSelected
    /**
     * 0 shows the edit container and 1 the overview; it is written to the saved state so the same
     * tab reopens after recreation.
     */
    var currentTab = 0

    /**
     * Set in onViewCreated, either newly created or looked up in the child fragment manager;
     * showEditProfile and showViewProfile dereference both with !!, so they must not run before
     * onViewCreated.
     */
    var quickApplyEditFragment: QuickApplyFragment? = null
    var quickApplyOverviewFragment: QuickApplyOverviewFragment? = null

    /**
     * Kept in a field so onDestroyView can unregister it.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state wins over arguments: the elvis branch runs only when savedInstanceState is
        // null, so a recreated fragment keeps the tab the user was on instead of going back to the
        // argument's 0.
        savedInstanceState?.also {
            viewMode = QuickApplyViewMode.fromInt(it.getInt("viewMode"))
            startOnType = QuickApplyType.fromInt(it.getInt("startOnType"))
            currentTab = it.getInt("currentTab")
        } ?: arguments?.also { it ->
            viewMode = QuickApplyViewMode.fromInt(it.getInt("viewMode"))
            startOnType = QuickApplyType.fromInt(it.getInt("startOnType"))
            currentTab = it.getInt("currentTab")
        }

        return inflater.inflate(R.layout.fragment_quick_apply_tabbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        QuickApplyHelper.adjustPaddingOnTablet(view.findViewById(R.id.quick_apply_overview_fragment_container))

        // Children are added only on first creation; after recreation the fragment manager has
        // already restored them, so they are fetched by container id rather than added a second
        // time.
        if (savedInstanceState == null) {
            quickApplyEditFragment = QuickApplyFragment.newInstance(viewMode, startOnType)
            addChildFragment(quickApplyEditFragment!!, R.id.quick_apply_edit_fragment_container)

            quickApplyOverviewFragment = QuickApplyOverviewFragment.newInstance(true, true, false)
            addChildFragment(quickApplyOverviewFragment!!, R.id.quick_apply_overview_fragment_container)

        } else {
            quickApplyEditFragment = childFragmentManager.findFragmentById(R.id.quick_apply_edit_fragment_container) as QuickApplyFragment
            quickApplyOverviewFragment = childFragmentManager.findFragmentById(R.id.quick_apply_overview_fragment_container) as QuickApplyOverviewFragment
        }

        // Reapplies the stored tab by visibility alone, without calling showEditProfile or
        // showViewProfile, so showSaveMenu is not called here.
        if(currentTab == 0) {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_edit_fragment_container).visibility = View.VISIBLE
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_overview_fragment_container).visibility = View.GONE
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_edit_fragment_container).visibility = View.GONE
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_overview_fragment_container).visibility = View.VISIBLE
        }

        this.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.qap_edit_profile -> {
                    currentTab = 0
                    showEditProfile()
                }
                R.id.qap_view_profile -> {
                    // If currently in edit mode
                    if(this.requireView().findViewById<LinearLayout>(R.id.quick_apply_edit_fragment_container).visibility == View.VISIBLE) {
                        // If the user should save
                        if(!(quickApplyEditFragment?.isSaving ?: false)
                            && (quickApplyEditFragment?.viewModelChanged() ?: false)) {
                            // If there are not already a saving going on.
                            val finalQapFragment = quickApplyEditFragment!!
                            // Both callbacks end by setting selectedItemId, which fires this
                            // listener again for the overview item, so the check runs again before
                            // the tab switches.
                            finalQapFragment.showSavePopup(
                                {
                                    finalQapFragment.resetAndRefreshAll()
                                    this.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.qap_view_profile
                                },
                                {
                                    finalQapFragment.saveAll()
                                    this.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.qap_view_profile
                                }
                            )
                            // Returning false leaves the bar's selection on the edit item until a
                            // popup callback re-selects the overview.
                            return@setOnNavigationItemSelectedListener false
                        }
                    }

                    currentTab = 1
                    showViewProfile()
                }
            }

            // Returning true tells the bar to mark the tapped item as selected.
            true
        }

        // Check if keyboard is visible
        keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can arrive after the view is gone, so this returns early when
                // there is no view or no root layout.
                this@QuickApplyTabbarFragment.view?.findViewById<ConstraintLayout>(R.id.root_layout) ?: return

                // Difference between the window's root view height and this layout's height; for
                // example, a 2000 px root and a 1200 px layout give 800, which is above 500, so
                // the bar is hidden, while 2000 and 1900 give 100 and the bar is shown.
                val heightDiff = this@QuickApplyTabbarFragment.requireView().findViewById<ConstraintLayout>(R.id.root_layout).rootView.height - this@QuickApplyTabbarFragment.requireView().findViewById<ConstraintLayout>(R.id.root_layout).height
                if (heightDiff > 500) {
                    this@QuickApplyTabbarFragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
                } else {
                    this@QuickApplyTabbarFragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
                }
            }
        }
        this.requireView().findViewById<ConstraintLayout>(R.id.root_layout).viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroyView() {
        keyboardListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        // Drops the reference so the listener object is not kept after the view is destroyed.
        keyboardListener = null
        super.onDestroyView()
    }

    /**
     * Switches to the edit container and calls showSaveMenu with true for both arguments; the
     * overview tab passes false and the overview's showDelete flag instead.
     */
    fun showEditProfile() {
        this.requireView().findViewById<LinearLayout>(R.id.quick_apply_edit_fragment_container).visibility = View.VISIBLE
        this.requireView().findViewById<LinearLayout>(R.id.quick_apply_overview_fragment_container).visibility = View.GONE

        quickApplyEditFragment!!.showSaveMenu(
            true,
            true
        )
    }

    /**
     * Called from the nav listener after currentTab is set to 1; it does not change currentTab
     * itself.
     */
    fun showViewProfile() {
        this.requireView().findViewById<LinearLayout>(R.id.quick_apply_edit_fragment_container).visibility = View.GONE
        this.requireView().findViewById<LinearLayout>(R.id.quick_apply_overview_fragment_container).visibility = View.VISIBLE

        quickApplyEditFragment!!.showSaveMenu(
            false,
            quickApplyOverviewFragment!!.showDelete
        )
    }

    /**
     * Writes the same keys that onCreateView reads, so on recreation the saved bundle takes the
     * place of the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save show mode
        outState.putInt("viewMode", viewMode.ordinal)
        outState.putInt("startOnType", startOnType.ordinal)
        outState.putInt("currentTab", currentTab)
    }
}
