/*
 * Lets the user edit the notes of one saved job, identified by tid, in a dialog with a text field
 * and cancel and OK buttons. The tid comes from the arguments set by newInstance or, after
 * recreation, from the saved instance state. onViewCreated then uses it twice: to look up the
 * saved entry that prefills the field, and to look up the job that sends the update. OK sends the
 * field's text as a JSON object under the key notes, while cancel only dismisses the dialog.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobs

/**
 * Dialog for editing the notes of a saved job.
 *
 *    buttons:
 *    - cancel the change
 *    - accept the change
 */

class MyJobsEditNotesDialog : DialogFragment() {
    /**
     * Identifier of the job being edited; it must be set before onViewCreated runs, which asserts
     * it is non-null.
     */
    var tid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Saved state takes precedence so the tid survives recreation; onSaveInstanceState writes
        // it back under the same key.
        if (savedInstanceState != null) {
            tid = savedInstanceState.getString(TID)
        } else {
            arguments?.getString(TID)?.let { tid = it }
        }

        return inflater.inflate(R.layout.dialog_myjob_notes, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tid?.let { outState.putString(TID, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val myJob = MyJobs.myJobForTid(tid!!)

        val job = Jobs.getJob(tid!!)

        // show notes in dialog msg

        if (myJob?.notes != null) {
            requireView().findViewById<TextInputEditText>(R.id.myjobs_edit_notes)
                    .setText(myJob?.notes)
        }

        requireView().findViewById<Button>(R.id.myjobs_notes_cancel)
                .setOnClickListener {
                    // Cancel: the change is not saved
                    this.dismiss()
                }

        requireView().findViewById<Button>(R.id.myjobs_notes_ok)
                .setOnClickListener {
                    // save notes
                    val s = requireView().findViewById<TextInputEditText>(R.id.myjobs_edit_notes).text

                    // The update is sent only when Jobs returned a job for this tid; in every case
                    // the dialog closes afterwards.
                    if (s != null) {
                        val payload = JsonObject()
                        payload.addProperty("notes", s.toString())
                        job?.apply {
                            updateSavedJob(tid!!, payload)
                        }
                    }

                    this.dismiss()
                }


        // put focus on text input field and make sure softkeyboard is shown
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        requireView().findViewById<TextInputEditText>(R.id.myjobs_edit_notes).requestFocus()
    }

    companion object {
        val TAG = "MyJobsEditNotesDialog"

        /**
         * Bundle key for the tid, used in both the arguments and the saved instance state.
         */
        private val TID = "viewTitle"

        fun newInstance(tid: String?):
                MyJobsEditNotesDialog = MyJobsEditNotesDialog().apply {
            arguments = Bundle().apply {
                tid?.let { this.putString(TID, it) }
            }
            setStyle(DialogFragment.STYLE_NORMAL,R.style.JobindexDialogMyJobsEdit)
        }
    }
}
