/*
 * Shows the messages of one application thread as a scrolling list. Each row shows a portrait,
 * name, date, subject and HTML message, and can also show a form to accept or reject anonymity.
 * setData must run before anything else: it keeps only the logs that have content and stores the
 * thread id that the accept and reject calls send. Those calls run on an io thread through
 * IApplications, then switch to the main thread to store the returned Application in
 * ApplicationCache; errors go to LogErrorToSentryAction.
 */
package dk.obmenex.jobindex.ui.applications

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationLog
import dk.obmenex.jobindex.databinding.ApplicationThreadMessageItemBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXDate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApplicationThreadMessageItemRecyclerViewAdapter(val activity: Activity) : RecyclerView.Adapter<ApplicationThreadMessageItemRecyclerViewAdapter.ViewHolder>() {
    companion object { private const val TAG = "MessageItem" }

    private var applicationLogs = listOf<ApplicationLog>()
    private var applicationId: Int? = null

    fun setData(application: Application) {
        // Both `!!` throw if the application has no logs list or no thread. notifyDataSetChanged
        // redraws every row, because the whole list is replaced.
        applicationLogs = application.applicationLogs!!.filter { it.hasContent() }
        // anonAccept and anonReject read this id, so they throw if either runs before setData.
        applicationId = application.applicationThread!!.id
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ApplicationThreadMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = applicationLogs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val applicationLog = applicationLogs[position]
        // An empty portrait URL is sent as null, the same as a missing one. The silhouette
        // drawable is passed for both drawable arguments.
        val picId = applicationLog.portraitUrl?.ifEmpty { null }
        ImageCache.load(picId, holder.portrait, R.drawable.ic_user_silhuette, R.drawable.ic_user_silhuette)

        holder.name.text = applicationLog.name

        holder.date.text = JIXDate.formatDate(applicationLog.date)
        // formatDate is still called when the date is null, but the view is then hidden.
        holder.date.visibility = if (applicationLog.date != null) View.VISIBLE else View.GONE

        holder.subject.text = applicationLog.subject
        holder.subject.visibility = if (applicationLog.subject?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // From API 24 (N), the flags add a line break after paragraphs and blockquotes. Older
        // versions use the one-argument overload. A null message is parsed as "".
        holder.message.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(applicationLog.message ?: "", Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
        } else {
            Html.fromHtml(applicationLog.message ?: "")
        }

        // Makes links in the parsed HTML clickable; the next line colours them ocean100.
        holder.message.movementMethod = LinkMovementMethod()
        holder.message.setLinkTextColor(ContextCompat.getColor(activity, R.color.ocean100))
        // Visibility is decided by the raw message string, not by the parsed text.
        holder.message.visibility = if (applicationLog.message?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // Rows are recycled, so both branches set the visibility and the listeners. The else
        // branch clears the listeners so a reused row does not keep the buttons of an earlier row.
        if(applicationLog.shouldShowAnonAcceptForm == true) {
            holder.approveAnon.visibility = View.VISIBLE

            holder.acceptAnonBtn.setOnClickListener { anonAccept() }
            holder.rejectAnonBtn.setOnClickListener{ anonReject() }

        }else {
            holder.approveAnon.visibility = View.GONE

            holder.acceptAnonBtn.setOnClickListener(null)
            holder.rejectAnonBtn.setOnClickListener(null)
        }
    }

    /**
     * Sends accept=true for the stored thread. The Application the server returns replaces the
     * cached one on the main thread.
     */
    fun anonAccept() {
        val client = HTTPClient.service(IApplications::class.java)
        client.setAnonumousAccept(applicationId!!, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    ApplicationCache.addOrReplaceApplication(it)
                }, LogErrorToSentryAction())
    }

    /**
     * The same request as anonAccept, but with accept=false.
     */
    fun anonReject() {
        val client = HTTPClient.service(IApplications::class.java)
        client.setAnonumousAccept(applicationId!!, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    ApplicationCache.addOrReplaceApplication(it)
                }, LogErrorToSentryAction())
    }

    /**
     * Holds the views of one row so onBindViewHolder does not have to look them up on every bind.
     */
    inner class ViewHolder(binding: ApplicationThreadMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val message = binding.applicationOverviewItemMessage
        val date = binding.applicationOverviewItemDate
        val subject = binding.applicationOverviewItemSubject
        val name = binding.applicationOverviewItemName
        val portrait = binding.applicationOverviewItemPortrait
        val approveAnon: View = binding.applicationOverviewItemApproveAnon
        val acceptAnonBtn = binding.applicationOverviewAcceptAnonymous
        val rejectAnonBtn = binding.applicationOverviewRejectAnonymous
    }
}
