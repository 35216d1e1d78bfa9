/*
 * Shows a waiting message naming the system a quick application is sent to, chosen by a client id.
 * The id arrives through the newInstance arguments, or from saved state after recreation, and
 * onSaveInstanceState stores it again. Once the view exists, the {AtsName} token in the message
 * string is replaced with OptionsState.atsClientName for that id.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R

class QuickApplyJobWaitingFragment : Fragment()
{
    companion object
    {
        fun newInstance(quickApplyClientId: Int): QuickApplyJobWaitingFragment
        {
            val fragment = QuickApplyJobWaitingFragment()
            val bundle = Bundle()
            bundle.putInt("quickApplyClientId", quickApplyClientId)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Remains 0 when neither saved state nor arguments supply an id.
     */
    var quickApplyClientId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        // Saved state is preferred over the arguments; a missing key reads as 0.
        if (savedInstanceState != null)
            quickApplyClientId = savedInstanceState.getInt("quickApplyClientId")
        else if (arguments != null)
            quickApplyClientId = arguments!!.getInt("quickApplyClientId")
        return inflater.inflate(R.layout.fragment_quick_apply_job_waiting, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)

        outState.putInt("quickApplyClientId", quickApplyClientId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Every "{AtsName}" in the string resource is replaced with the name for the client id, so
        // a resource containing no token is shown unchanged.
        val sendToAtsText = getString(R.string.quick_apply_send_information_to_ats).replace("{AtsName}", OptionsState.atsClientName(quickApplyClientId))
        this.view!!.findViewById<TextView>(R.id.quick_apply_send_to_ats).text = sendToAtsText
    }
}
