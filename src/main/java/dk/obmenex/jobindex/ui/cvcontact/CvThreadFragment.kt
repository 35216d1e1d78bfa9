/*
 * Shows one CV contact's message thread in a vertical RecyclerView backed by
 * ThreadItemRecyclerViewAdapter. The contact id arrives through newInstance's arguments and is
 * kept across recreation through saved state. In onActivityCreated the id is used to pull the
 * contact's response from CvContactCache and pass it to updateData. The adapter is only created in
 * onCreateView, so updateData and scrollToEnd must run after the view exists.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.ui.util.ActivityUtils

class CvThreadFragment : Fragment() {

    companion object {
        /**
         * Puts the id into the arguments bundle under "cvContactId", the same key that onCreate
         * and onSaveInstanceState use.
         */
        fun newInstance(cvContactId: Int): CvThreadFragment {
            val fragment = CvThreadFragment()
            val args = Bundle().apply {
                putInt("cvContactId", cvContactId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 when neither saved state nor arguments carry an id.
     */
    var cvContactId = 0
    var adapter: (ThreadItemRecyclerViewAdapter)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the original arguments when both exist.
        if (savedInstanceState != null) {
            cvContactId = savedInstanceState.getInt("cvContactId")
        } else {
            arguments?.let { cvContactId = it.getInt("cvContactId") }
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("cvContactId", cvContactId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, "")
        // If the cache holds nothing for this id, updateData is skipped and no data is pushed to
        // the adapter.
        val cvContactResponse = CvContactCache.getCvContact(cvContactId)?.response
        if (cvContactResponse != null) updateData(cvContactResponse)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_cv_contact_thread_recycler, container, false)

        adapter = ThreadItemRecyclerViewAdapter(this)
        view?.findViewById<RecyclerView>(R.id.thread_recycler)?.apply {
            layoutManager = LinearLayoutManager(this@CvThreadFragment.context)
            adapter = this@CvThreadFragment.adapter
        }
        return view
    }


    fun updateData(cvContactResponse: CvContactResponse) {

        // Throws if the response has no messages, has no contact or contains any null message,
        // because null messages are asserted rather than filtered out.
        adapter!!.setData(cvContactResponse.messages!!.map { it!! }, cvContactResponse.contact!!)

    }

    fun scrollToEnd() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.thread_recycler)
        val size = adapter!!.cvLogs.size
        recyclerView?.run {
            this.scrollToPosition(size)
            this.requestLayout()
        }
    }

}
