/*
 * Shows a job through a data-bound layout and, once started, makes the layout's container open
 * that job's ad when tapped. The binding is created in onCreateView and cleared in onDestroyView,
 * so it is non-null only while the view exists.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.FragmentCvContactJobAdBinding
import dk.obmenex.jobindex.ui.job.AdDisplayActivity

class CvContactJobViewFragment : Fragment() {

  private var _binding: FragmentCvContactJobAdBinding? = null
  val binding: FragmentCvContactJobAdBinding? get() = _binding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    _binding = FragmentCvContactJobAdBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onStart() {
    super.onStart()
    requireView().findViewById<LinearLayout>(R.id.cv_contact_job_view_layout).setOnClickListener {
      // Taps do nothing while no job is set on the binding.
      if (binding!!.job != null) {
        AdDisplayActivity.open(requireActivity(), binding!!.job!!.tid!!)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
