/*
 * Presents a titled single-choice dialog built from a RadioButtonData list and reports the choice
 * to its target fragment. Its state (selected id, options and title) comes from the saved instance
 * state when there is one, otherwise from the arguments set by newInstance, and
 * onSaveInstanceState writes it back. onViewCreated adds one radio button per option, and each
 * click updates the selection. The OK button sends the id and text through
 * QuickApplyFragment.radioButtonIntent and onActivityResult, then dismisses the dialog. State must
 * be restored in onCreateView because onViewCreated reads it right after.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.RadioButtonData

class RadioButtonDialog: DialogFragment() {

    /**
     * Id of the chosen option; -1 means nothing chosen, since only non-negative values trigger the
     * text lookup.
     */
    private var selectedValue: Int = -1
    /**
     * Text returned with the id on OK; it stays empty until an option is clicked or looked up from
     * the initial selection.
     */
    private var selectedText: String = ""
    private var viewTitle: String = ""
    private var radioButtonData : ArrayList<RadioButtonData> = ArrayList<RadioButtonData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            selectedValue = savedInstanceState.getInt(SELECTED_VALUE)
            // The !! throws if the list is absent, but onSaveInstanceState always writes it.
            radioButtonData = savedInstanceState.getParcelableArrayList(RADIO_BUTTON_DATA)!!
            // toString() on a null string yields "null" instead of failing.
            viewTitle = savedInstanceState.getString(VIEW_TITLE).toString()
        } else {
            val args = this.arguments
            // Without arguments the defaults stay: no selection, no options and an empty title.
            if (args != null) {
                selectedValue = args.getInt(SELECTED_VALUE)
                radioButtonData = args.getParcelableArrayList(RADIO_BUTTON_DATA)!!
                viewTitle = args.getString(VIEW_TITLE).toString()
            }
        }
        return inflater.inflate(R.layout.dialog_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.gender_ok).setOnClickListener{
            // Without a target fragment the choice is dropped and the dialog just closes.
            val targetFragment: Fragment? = this.targetFragment;
            if (targetFragment != null) {
                val intent: Intent = QuickApplyFragment.radioButtonIntent(selectedValue, selectedText)
                targetFragment.onActivityResult(this.targetRequestCode, Activity.RESULT_OK, intent)
            }
            val dialog: Dialog? = dialog
            dialog?.dismiss()
        }

        // Buttons are added in list order, and each one is checked if its id equals the current
        // selection.
        for (item in radioButtonData)
        {
            addRadioButton(item)
        }

        if (selectedValue >= 0) {
            // The selection is used here as a list index, while buttons compare it with item.id,
            // so this lookup relies on each id equalling its position. For example, selectedValue
            // 2 reads the third item, and a value past the end throws.
            selectedText = radioButtonData[selectedValue].text
        }

        // The buttons were added after inflation, so the group is asked to measure and draw again.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).requestLayout()
        requireView().findViewById<RadioGroup>(R.id.radioGroup).invalidate()

        requireView().findViewById<TextView>(R.id.title).text = viewTitle
    }

    private fun addRadioButton(item : RadioButtonData) {
        val radioButton = RadioButton(this.requireContext())
        // setPadding takes raw pixels, not dp.
        radioButton.setPadding(10, 20, 10, 20)
        radioButton.text = item.text
        // The listener writes the dialog's fields directly, so the selection survives recreation
        // only through onSaveInstanceState.
        radioButton.setOnClickListener {
            selectedValue = item.id
            selectedText = item.text
        }
        requireView().findViewById<RadioGroup>(R.id.radioGroup).addView(radioButton)
        if (selectedValue == item.id) {
            // check needs the view id, and a RadioButton created in code only gets one when it is
            // added to the group, which is why this follows addView.
            requireView().findViewById<RadioGroup>(R.id.radioGroup).check(radioButton.id)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_VALUE, selectedValue)
        outState.putParcelableArrayList(RADIO_BUTTON_DATA, radioButtonData)
        outState.putString(VIEW_TITLE, viewTitle)
    }

    companion object {
        val TAG: String = "GenderDialog"

        private const val SELECTED_VALUE: String = "selectedValue"
        private const val RADIO_BUTTON_DATA: String = "radioButtonData"
        private const val VIEW_TITLE: String = "viewTitle"

        /**
         * Packs the options, initial selection and title into arguments, which onCreateView reads
         * on first creation; STYLE_NO_TITLE removes the dialog's title bar.
         */
        fun newInstance(radioButtonData: ArrayList<RadioButtonData>, selectedValue: Int, viewTitle: String): RadioButtonDialog {
            val dialog = RadioButtonDialog()
            val args = Bundle()
            args.putInt(SELECTED_VALUE, selectedValue)
            args.putParcelableArrayList(RADIO_BUTTON_DATA, radioButtonData)
            args.putString(VIEW_TITLE, viewTitle)
            dialog.arguments = args
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            return dialog
        }
    }
}
