/*
 * Keeps the messages of one CV contact thread and binds each one to a card with sender, date,
 * linkified text, a share-contact status line and a photo. setData must run before any addLog
 * call, because addLog reads the stored contact and the contact's type decides which logs are
 * kept. Each bind resets the card to expanded, then posts a check that runs after layout. That
 * check collapses multi-line messages, except the last one in the list. A tap on the toggle row
 * flips the collapsed state, but only on cards where collapsing was enabled.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.CvLog
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadItemBinding
import dk.obmenex.jobindex.ui.util.JIXDate

/**
 * [RecyclerView.Adapter] that can display a [CvLog]
 */
class ThreadItemRecyclerViewAdapter(val fragment: Fragment) :
    RecyclerView.Adapter<ThreadItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds only the logs that passed the filter in addLog, so positions here do not match
     * positions in the list given to setData.
     */
    val cvLogs = ArrayList<CvLog>()
    private var cvContact: CvContact? = null

    /**
     * The contact is stored before the loop because addLog reads it for every log.
     */
    fun setData(data: List<CvLog>, contact: CvContact) {
        cvLogs.clear()
        notifyDataSetChanged()
        cvContact = contact
        data.forEach { log -> addLog(log) }
    }

    /**
     * Throws NullPointerException if no contact has been set yet. An external contact keeps a log
     * that has a non-empty message or any of the retraction, no or ok flags. Any other contact
     * keeps only logs with a non-empty message. For example, an is_ok log with an empty message is
     * kept for an external contact and dropped for any other.
     */
    fun addLog(log: CvLog) {
        val contact = cvContact!!
        if (contact.type == "external") {
            if ((log.message != null && log.message != "") || log.is_retraction || log.is_no || log.is_ok) {
                cvLogs += log
            }
        } else {
            if (log.message != null && log.message != "") {
                cvLogs += log
            }
        }
        // This refreshes the whole list on each kept or skipped log, so setData notifies once after
        // the clear and once per input log.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        FragmentCvContactThreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = cvLogs[position]

        // set values
        holder.sender.text = item.initiator?.name ?: "-"
        holder.date.text =
            JIXDate.formatDate(item.datetime, "dd. MMM")

        holder.content.text = item.message
        Linkify.addLinks(holder.content, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

        var type_message = if (item.is_ok) {
            fragment.getString(R.string.messages_share_contact_info_yes)
        } else {
            ""
        }

        // This overrides the ok text, so a log flagged both is_ok and is_no shows the "no" string.
        if ((item.is_no || item.is_retraction)) {
            type_message =
                fragment.getString(R.string.messages_share_contact_info_no)
        }
        // Fills the {company} placeholder with the contact's company name, or with nothing when
        // none is known. An empty result hides the line below.
        holder.type_message.text = type_message.replace("{company}", cvContact?.company?.name ?: "")
        holder.type_message.visibility = if (holder.type_message.text == "") View.GONE else View.VISIBLE

        // initial collapsing state
        holder.binding.isCompact = false
        holder.binding.enableCompact = false

        // Posting waits until the text has been laid out, so lineCount reflects the real wrapped
        // lines. One-line messages cannot be compacted, and the last item always stays expanded.
        holder.content.post {
            val isLastItem = position == cvLogs.size - 1
            val isMultiline = (holder.content.lineCount) > 1
            holder.binding.enableCompact = isMultiline
            holder.binding.isCompact = isMultiline && !isLastItem
            holder.binding.notifyChange()
        }

        if (item.initiator?.company != null) {
            holder.senderCompanyName.visibility = View.VISIBLE
            holder.senderCompanyName.text = item.initiator?.company
        } else {
            holder.senderCompanyName.visibility = View.GONE
        }

        // Dismiss keyboard on tap
        holder.item.setOnClickListener {
            val inputMethodManager =
                holder.item.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(holder.item.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // Toggle compact
        holder.item.findViewById<LinearLayout>(R.id.toggle_compact).setOnClickListener {
            // Compared with == true because the binding value is nullable; cards whose text fits
            // on one line ignore the tap.
            if (holder.binding.enableCompact == true) {
                holder.binding.isCompact = !holder.binding.isCompact!!
                holder.binding.notifyChange()
            }
        }

        // An empty photo string is turned into null, so empty and missing photos reach
        // ImageCache.load the same way.
        val profilePicture = item.initiator?.profile_photo?.ifEmpty { null }
        ImageCache.load(profilePicture, holder.profilePicture, R.drawable.ic_user_silhuette, R.drawable.ic_user_silhuette)

    }

    override fun getItemCount(): Int = cvLogs.size


    inner class ViewHolder(var binding: FragmentCvContactThreadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val sender: TextView = binding.messageSender
        val date: TextView = binding.messageDate
        val content: TextView = binding.messageContent
        val type_message: TextView = binding.typeMessage
        val profilePicture: CircleImageView = binding.senderPhoto
        val item: View = binding.cvContactItem
        val senderCompanyName: TextView = binding.senderCompanyName

    }
}
