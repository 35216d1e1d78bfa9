/*
 * Drives the list on the saved-jobs screen: each row shows one saved job from the MyJobs store,
 * looked up by its tid in Jobs, and lets the user change its status, deadline and notes, unsave
 * it, open the company or start a quick apply. filterData must run first to fill the row list,
 * because the adapter reads only that filtered snapshot. Edits are written to the local MyJob at
 * once and sent to the server through the job's updateSavedJob or through the IMyJob service on an
 * io thread, with results handled on the main thread. An expanded row shows a Mapbox map whose
 * symbol manager is created when the view holder is built; loadMap then places one marker per
 * address and fits the camera to them.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.utils.BitmapUtils

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAddress
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.MyJob
import dk.obmenex.jobindex.data.MyJobStatus
import dk.obmenex.jobindex.databinding.ListItemMyjobBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobFilterType
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.util.JIXDate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Creates a view holder per visible row and binds saved-job data into a data-binding layout; the
 * fragment supplies context, resources, paging through loadMore and job-ad navigation.
 */
class MyJobsRecyclerViewAdapter(val myJobFragment: MyJobsFragment) : RecyclerView.Adapter<MyJobsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds the map view of the most recently created view holder, so calculateFitPadding measures
     * that view and not the one being annotated.
     */
    private var mapView : MapView? = null
    /**
     * When binding one of the last five positions, the fragment is asked to load more.
     */
    private val LOAD_MORE_THRESHOLD = 5
    /**
     * Snapshot of the store for the current filter; replaced by filterData and patched in place by
     * updateMyJob.
     */
    private var filteredMyJobs: MutableList<MyJob> = mutableListOf()
    /**
     * Tids of the expanded rows, kept outside the view holders so the expanded state survives
     * recycling and rebinding.
     */
    var expanded = mutableSetOf<String>()
    /**
     * Chooses the deadline text and colour and the expired flag in onBindViewHolder.
     */
    private var filterType = MyJobFilterType.NOTAPPLIED

    inner class ViewHolder(val binding: ListItemMyjobBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Takes a new snapshot from MyJobs for the filter and redraws every row; passing false keeps
     * the rows that are open now still expanded.
     */
    fun filterData(filterType: MyJobFilterType, clearExpanded: Boolean) {
        this.filterType = filterType
        this.filteredMyJobs = MyJobs.myJobsForFilter(filterType) as MutableList<MyJob>
        if (clearExpanded) {
            this.expanded = mutableSetOf()
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces each entry with the same tid and redraws the whole list after each replacement; a
     * null job or an unknown tid changes nothing.
     */
    fun updateMyJob(myJob: MyJob?) {
        if (myJob != null) {
            for ((index, m) in this.filteredMyJobs.withIndex()) {
                if (m.tid == myJob.tid) {
                    this.filteredMyJobs[index] = myJob
                    notifyDataSetChanged()
                }
            }
        }
    }

    // Create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Listeners set here read from the binding at click time, so they stay correct after the
        // holder is rebound to another job.
        val binding = ListItemMyjobBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)

        binding.myJobItemTop.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val job = binding.job!!
                myJobFragment.showJobAd(job)
            }
        }

        // The symbol manager is stored in the binding only after the style loads. Until then,
        // loadMap skips placing markers. No symbol manager is created at all when there is no
        // style URL.
        mapView = binding.mapBoxMapView
        mapView?.getMapAsync { map ->
            if (OptionsState.getMapStyleUrl() == null || OptionsState.getMapStyleUrl()!!.isEmpty()) return@getMapAsync

            map.setStyle(OptionsState.getMapStyleUrl()!!) { style ->
                binding.symbolManager = SymbolManager(binding.mapBoxMapView!!, map, style)
                binding.symbolManager?.iconAllowOverlap = true
                binding.symbolManager?.iconIgnorePlacement = true

                // Add custom map icons
                val bitmap = BitmapUtils.getBitmapFromDrawable(JobindexApplication.jixLanguageContext!!.resources.getDrawable(mapSearchIcon()))!!
                // Registers the marker bitmap under the name that updateMapAnnotations passes to
                // withIconImage; without it the symbols have no icon.
                style.addImage("jix_map_search", bitmap, false)
            }
        }

        // Padding is added once per created view, not on each bind.
        DisplaySizeHelper.addPaddingOnTablet(binding.myJobsExpandedView, myJobFragment.requireContext())

        return holder
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with 20 items, binding positions 16 to 19 calls loadMore (16 + 5 = 21 > 20),
        // while position 15 does not; each qualifying bind calls it again.
        if (position + LOAD_MORE_THRESHOLD > itemCount) myJobFragment.loadMore()

        val myJob = filteredMyJobs[position]
        // The tid is the key for the Jobs lookup, the expanded set and the store; job is later
        // dereferenced with !!, so the Jobs cache must hold the job for every listed tid.
        val tid = myJob.tid!!
        val job = Jobs.getJob(tid)

        holder.binding.job = job
        holder.binding.myJob = myJob
        // The map is loaded only for rows that are expanded now; collapsed rows never start the
        // delayed annotation step.
        holder.binding.expanded = expanded.contains(tid)
        if (holder.binding.expanded) {
            loadMap(holder)
        }

        // Toggles both the binding flag and the shared set, then calls loadMap even when
        // collapsing; loadMap still makes the map view visible in that case.
        holder.binding.myJobItem.findViewById<LinearLayout>(R.id.my_job_expand).setOnClickListener {
            holder.binding.expanded = !holder.binding.expanded
            if (expanded.contains(tid)) {
                expanded.remove(tid)
            } else {
                expanded.add(tid)
            }
            loadMap(holder)
        }

        // Set company logo
        if (job!!.workplace_company?.logo != null) {
            // A non-null logo gets the plain border and the image view; an empty logo string shows
            // the image view but loads nothing into it.
            holder.binding.myJobCompanyLogoBorder.background = myJobFragment.resources.getDrawable(R.drawable.job_border)
            holder.binding.myJobCompanyLogo.visibility = View.VISIBLE
            holder.binding.myJobCompanyLogoPlaceholder.visibility = View.GONE
            if (job.workplace_company!!.logo!!.isNotEmpty()) {
                val logo: ImageView = holder.binding.myJobCompanyLogo
                ImageCache.load(job.workplace_company!!.logo!!, logo)
            }
        } else {
            holder.binding.myJobCompanyLogoBorder.background = myJobFragment.resources.getDrawable(R.drawable.job_border_with_background)
            holder.binding.myJobCompanyLogoPlaceholder.visibility = View.VISIBLE
            holder.binding.myJobCompanyLogo.visibility = View.GONE
        }

        holder.binding.myJobCompanyName.setOnClickListener {
            CompanyProfileActivity.openCompanyProfile(myJobFragment.requireActivity(), job.getCompanyid(), job.getCompanyName(), "")
        }

        // Myjob heart
        holder.binding.myJobHeart.setImageDrawable(myJobFragment.resources.getDrawable(R.drawable.ic_heart_red_filled))
        // The store is checked at click time, not the bound MyJob. If it still holds the tid, the
        // job is deleted on the server, the heart shows empty and the tid leaves the store.
        // Otherwise the job is saved again with the state, notes and deadline kept on the bound
        // MyJob. Errors go to LogErrorToSentryAction and the icon stays as it was.
        holder.binding.myJobHeart.setOnClickListener {
            if (MyJobs.myJobForTid(tid) != null) {
                HTTPClient.service(IMyJob::class.java).deleteSavedJob(job!!.tid!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        holder.binding.myJobHeart.setImageDrawable(myJobFragment.resources.getDrawable(R.drawable.ic_heart_red))
                        MyJobs.removeMyJob(job.tid!!)
                    }, LogErrorToSentryAction())
            } else {
                val eventObject = JsonObject()
                eventObject.addProperty("state", holder.binding.myJob!!.state)
                eventObject.addProperty("notes", holder.binding.myJob!!.notes)
                if (holder.binding.myJob!!.apply_deadline != null) {
                    // The deadline is sent as a date-only string such as 2024-03-05, the same
                    // format used by the date picker path.
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    val date = formatter.format(holder.binding.myJob!!.apply_deadline!!)
                    eventObject.addProperty("apply_deadline", date)
                }
                val jsonObject = JsonObject()
                jsonObject.add("myjob", eventObject)

                HTTPClient.service(IMyJob::class.java).createSavedJob(job!!.tid!!, jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        holder.binding.myJobHeart.setImageDrawable(myJobFragment.resources.getDrawable(R.drawable.ic_heart_red_filled))
                        MyJobs.insertOrUpdateMyJob(response.getMyjob())
                    }, LogErrorToSentryAction())
            }
        }

        // Only the expired filter marks rows as expired; the same flag drives the red deadline
        // text further down.
        holder.binding.showExpired = (this.filterType == MyJobFilterType.EXPIRED)

        // Quick Apply
        holder.binding.showQuickApply = (job.hasQuickApply() && FeatureFlags.enabled(FeatureFlagType.quickApply))

        holder.binding.myJobQuickapply.setOnClickListener {
            QuickApplyController.pressedQuickApply(job, myJobFragment.requireActivity(), false)
        }

        // MyJob Status Spinner
        val allMyJobStatuses: List<MyJobStatus> = MyJobs.getAllMyJobStatuses()
        val spinnerItems = allMyJobStatuses.map { it.label }
        // Labels and keys both come from getAllMyJobStatuses in the same order, so a spinner
        // position maps to a status by index.
        val adapter: ArrayAdapter<Any?> = object : ArrayAdapter<Any?>(myJobFragment.requireContext(), R.layout.myjob_spinner_item, spinnerItems) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getDropDownView(position, convertView, parent)
                val allStatuses = allMyJobStatuses.map { it.key }

                // Shades the dropdown row whose key equals the job's current state; indexOf gives
                // -1 for an unknown state, so then no row is shaded.
                if (position == allStatuses.indexOf(myJob.state)) {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.black5))
                }
                return v
            }
        }
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_myjob_item)
        holder.binding.myJobStatusSpinner.adapter = adapter
        // This listener also fires after setSelection below. Because the selected key then equals
        // the job's state, that call only recolours and places the arrow and sends nothing to the
        // server.
        holder.binding.myJobStatusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val allMyJobStatuses = MyJobs.getAllMyJobStatuses()
                if (position < allMyJobStatuses.size) {
                    val myJobStatus = allMyJobStatuses[position]
                    // The label is the spinner's first child; if it is not a TextView the
                    // selection is ignored, including the server update.
                    val label = parent.getChildAt(0) as? TextView ?: return
                    val color = MyJobStatus.colorForStyle(myJobFragment.requireContext(), myJobStatus.style!!)
                    label.setTextColor(color)
                    holder.binding.myJobStatusArrow.setColorFilter(color)

                    // Adjust position of the MyJobs Status Arrow
                    label.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val textWidth = label.measuredWidth
                    val layoutParams = holder.binding.myJobStatusArrow.layoutParams as ViewGroup.MarginLayoutParams
                    // Places the arrow 10 pixels past the measured text width, so it moves with
                    // the label length.
                    layoutParams.leftMargin = textWidth + 10
                    holder.binding.myJobStatusArrow.setLayoutParams(layoutParams)

                    // Update if needed
                    if (myJob.state != myJobStatus.key) {
                        // Only the state is sent; the local myJob.state is not changed here.
                        val eventObject = JsonObject()
                        eventObject.addProperty("state", myJobStatus.key!!)
                        job?.updateSavedJob(job!!.tid!!, eventObject)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing
            }
        }

        val allStatuses = allMyJobStatuses.map { it.key }
        val position = allStatuses.indexOf(myJob.state)
        if (position > -1) {
            // A state missing from the status list leaves the spinner at its default selection,
            // which then runs the listener for that first status.
            holder.binding.myJobStatusSpinner.setSelection(position)
        }

        // Deadline
        if (this.filterType == MyJobFilterType.EXPIRED) {
            // Under the expired filter the text explains why: a passed deadline, or else an
            // expired ad.
            holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment.requireContext(), R.color.danger))
            if (myJob.has_past_deadline)
                holder.binding.myJobDeadline.text = myJobFragment.resources.getString(R.string.myjob_expired_deadline)
            else
                holder.binding.myJobDeadline.text =  myJobFragment.resources.getString(R.string.myjob_expired_ad)
        } else {
            // With a deadline, the colour warns when has_upcoming_deadline is set; without one,
            // the row falls back to the job's first date labelled as created.
            if (myJob.apply_deadline != null) {
                if (myJob.has_upcoming_deadline)
                    holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment.requireContext(), R.color.danger))
                else
                    holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment.requireContext(), R.color.deepblue100))
                val dateString = JIXDate.formatDate(myJob.apply_deadline)
                val deadlineString = myJobFragment.resources.getString(R.string.myjobs_deadline)
                holder.binding.myJobDeadline.text = "$deadlineString: $dateString"
            } else {
                holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment.requireContext(), R.color.deepblue100))
                val dateString = JIXDate.formatDate(job.getFirstDate())
                val deadlineString = myJobFragment.resources.getString(R.string.myjobs_created)
                holder.binding.myJobDeadline.text = "$deadlineString: $dateString"
            }
        }

        // Add, edit and the deadline text all open the same date picker.
        holder.binding.myJobsDeadlineAdd.setOnClickListener {
            openEditDeadlineDialog(myJob, job!!)
        }
        holder.binding.myJobsDeadlineEdit.setOnClickListener {
            openEditDeadlineDialog(myJob, job!!)
        }
        holder.binding.myJobsDeadline.setOnClickListener {
            openEditDeadlineDialog(myJob, job!!)
        }
        holder.binding.myJobsDeadlineDelete.setOnClickListener {
            // The message is built from the delete label and the lowercased deadline label
            // followed by a question mark.
            val msg = myJobFragment.getString(R.string.button_delete) + " " + myJobFragment.getString(R.string.myjobs_deadline).lowercase(Locale.getDefault()) + "?"
            val dialog = AlertDialog.Builder(myJobFragment.requireContext())
                .setTitle(null)
                .setMessage(msg)
                .setNegativeButton(myJobFragment.getString(R.string.action_cancel), null)
                .setPositiveButton(myJobFragment.getString(R.string.button_delete), DialogInterface.OnClickListener { _, _ ->
                    myJob.apply_deadline = null
                    // The local deadline is cleared and redrawn before the request is sent, so the
                    // row changes even if the request fails.
                    notifyDataSetChanged()
                    val eventObject = JsonObject()
                    // Adding a null value sends an explicit JSON null for apply_deadline, unlike
                    // leaving the field out.
                    eventObject.add("apply_deadline", null)
                    job?.updateSavedJob(job!!.tid!!, eventObject)
                }).show()

            // The dialog is already shown, so its window attributes are copied, narrowed and put
            // back.
            if (DisplaySizeHelper.useTabletLayout()) {
                val displayRectangle = DisplayMetrics()
                val windowManager = myJobFragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayRectangle)
                // Example: a screen 1600 pixels wide gives a dialog 800 pixels wide.
                val width = (displayRectangle.widthPixels * 0.50f).toInt()
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog?.window?.attributes)
                params.width = width
                dialog?.window?.attributes = params
            }
        }

        // Notes
        holder.binding.myJobsNotesAdd.setOnClickListener {
            openEditNotesDialog(myJob, job!!)
        }
        holder.binding.myJobsNotesEdit.setOnClickListener {
            openEditNotesDialog(myJob, job!!)
        }
        holder.binding.myJobsNotes.setOnClickListener {
            openEditNotesDialog(myJob, job!!)
        }
        holder.binding.myJobsNotesDelete.setOnClickListener {
            // Same flow as the deadline delete, applied to notes.
            val msg = myJobFragment.getString(R.string.button_delete) + " " + myJobFragment.getString(R.string.myjobs_notes).lowercase(Locale.getDefault()) + "?"
            val dialog = AlertDialog.Builder(myJobFragment.requireContext())
                .setTitle(null)
                .setMessage(msg)
                .setNegativeButton(myJobFragment.getString(R.string.action_cancel), null)
                .setPositiveButton(myJobFragment.getString(R.string.button_delete), DialogInterface.OnClickListener { _, _ ->
                    myJob.notes = null
                    notifyDataSetChanged()
                    val eventObject = JsonObject()
                    // An explicit JSON null clears the notes on the server.
                    eventObject.add("notes", null)
                    job?.updateSavedJob(job!!.tid!!, eventObject)
                }).show()

            if (DisplaySizeHelper.useTabletLayout()) {
                val displayRectangle = DisplayMetrics()
                val windowManager = myJobFragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayRectangle)
                val width = (displayRectangle.widthPixels * 0.50f).toInt()
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog?.window?.attributes)
                params.width = width
                dialog?.window?.attributes = params
            }
        }

        // Company rating
        holder.binding.myJobRatingsContainer.setOnClickListener {
            CompanyProfileActivity.openCompanyProfile(myJobFragment.requireActivity(), job.getCompanyid(), job.getCompanyName(), "evaluations")
        }

        // Addresses
        val addressAdapter = MyJobsAddressRecyclerViewAdapter(myJobFragment)
        // Rows without addresses get an adapter with nothing set.
        if (job.addresses != null) {
            addressAdapter.setAddresses(job.addresses!!)
        }
        holder.binding.myJobAddressRecycler.layoutManager = LinearLayoutManager(myJobFragment.requireContext())
        holder.binding.myJobAddressRecycler.adapter = addressAdapter

        // See job ad
        holder.binding.myJobSeeJobadd.setOnClickListener {
            // Reads the job from the binding at click time instead of the captured variable.
            val job2 = holder.binding.job
            myJobFragment.showJobAd(job2!!)
        }

    }

    /**
     * Counts only the filtered snapshot, which also sets the loadMore threshold.
     */
    override fun getItemCount() = filteredMyJobs.size


    /**
     * Starts the picker at the saved deadline, or at today when there is none.
     */
    private fun openEditDeadlineDialog(myJob: MyJob, job: JobsearchItem) {
        val calendar = Calendar.getInstance()
        if (myJob.apply_deadline != null) {
            calendar.time = myJob.apply_deadline
        }
        // Calendar months are zero based, the same as DatePickerDialog expects, so the values pass
        // through unchanged.
        val y = calendar[Calendar.YEAR]
        val m = calendar[Calendar.MONTH]
        val d = calendar[Calendar.DAY_OF_MONTH]

        val dialog = DatePickerDialog(myJobFragment.requireContext(), R.style.JobindexDialogDatePicker, { _, year, month, day ->
            val calendar1 = Calendar.getInstance()
            // Sets year, month and day on a fresh calendar; the time of day stays at the moment
            // the user confirms.
            calendar1[year, month] = day
            val date = calendar1.time
            myJob.apply_deadline = date
            notifyDataSetChanged()

            // Only the calendar date is sent as yyyy-MM-dd, so the kept time of day is not part of
            // the request.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val dateString = formatter.format(date)
            val eventObject = JsonObject()
            eventObject.addProperty("apply_deadline", dateString)
            job.updateSavedJob(job.tid!!, eventObject)
        }, y, m, d)

        dialog.show()
    }

    private fun openEditNotesDialog(myJob: MyJob, job: JobsearchItem) {
        // The notes dialog gets only the tid and must find the job itself; it is shown in the
        // fragment's parent manager under its TAG.
        MyJobsEditNotesDialog.newInstance(myJob.tid).show(myJobFragment.parentFragmentManager, MyJobsEditNotesDialog.TAG)
    }

    /**
     * Returns without doing anything when no map style is configured or the job has no addresses;
     * otherwise it shows the map and annotates it after a delay.
     */
    private fun loadMap(holder: ViewHolder) {
        if (OptionsState.getMapStyleUrl() == null || OptionsState.getMapStyleUrl()!!.isEmpty())  {
            return
        }

        if (holder.binding.job?.addresses == null || holder.binding.job?.addresses!!.isEmpty()) {
            return
        }

        holder.binding.mapBoxMapView.visibility = View.VISIBLE
        // The 500 ms delay gives the style time to load, which creates the symbol manager; if it
        // still has not loaded, this expand shows no markers.
        Handler().postDelayed({
            // Only load the map if it was loaded first
            if (holder.binding.symbolManager != null) {
                updateMapAnnotations(holder.binding.job!!, holder.binding.mapBoxMapView, holder.binding.symbolManager!!)
            }
        }, 500)
    }

    /**
     * Clears and redraws the markers, then moves the camera: onto the single address, or onto the
     * bounds of all addresses.
     */
    private fun updateMapAnnotations(job: JobsearchItem, mapView: MapView, symbolManager: SymbolManager) {
        if (job.addresses == null || job.addresses!!.isEmpty()) return

        // deleteAll runs first, so repeated expands or rebinds do not stack duplicate markers.
        mapView.getMapAsync { map ->
            symbolManager.deleteAll()

            // Show annotations for addresses
            for (address in job.addresses!!) {
                // Addresses missing either coordinate get no marker but still count toward the
                // address total used below.
                if (address.coordinates?.latitude == null || address.coordinates?.longitude == null) continue

                val symbolOptions = SymbolOptions()
                    .withLatLng(
                        LatLng(
                            address.coordinates!!.latitude!!,
                            address.coordinates!!.longitude!!
                        )
                    )
                    .withIconImage("jix_map_search")
                    .withIconSize(1.0f)
                // Each marker uses the image registered in onCreateViewHolder at its natural size.
                symbolManager.create(symbolOptions)
            }

            // Focus on the annotation if there is only one
            if (job.addresses!!.size == 1) {
                // Default position when the address has no coordinates
                var latitude = 55.6761
                // The fixed coordinates are used only when the single address has no coordinates.
                var longitude = 12.5683
                if (job.addresses!!.first().coordinates?.latitude != null && job.addresses!!.first().coordinates?.longitude != null) {
                    latitude = job.addresses!!.first().coordinates?.latitude!!
                    longitude = job.addresses!!.first().coordinates?.longitude!!
                }
                // Zoom 14 is set directly, with no animation.
                map.cameraPosition = CameraPosition.Builder()
                    .target(LatLng(latitude, longitude))
                    .zoom(14.0)
                    .build()

            } else {
                // Focus on all the annotations
                val bounds = calculateBounds(job.addresses!!) ?: return@getMapAsync
                // With two or more addresses the camera fits the bounds; if none has coordinates,
                // calculateBounds gives null and the camera is left unchanged.
                val cameraPosition = map.getCameraForLatLngBounds(bounds, calculateFitPadding(job.addresses!!.size))
                map.cameraPosition = cameraPosition!!
            }
        }
    }

    /**
     * Returns the smallest box holding every address that has both coordinates, or null when none
     * does. Example: points (55, 12) and (56, 10) give south 55, north 56, west 10, east 12.
     */
    private fun calculateBounds(addresses: List<JobAddress>): LatLngBounds? {
        // The bounds are seeded from the first address that has coordinates.
        // Addresses without coordinates are skipped.
        val seed = addresses.firstOrNull { it.coordinates?.latitude != null && it.coordinates?.longitude != null }
            ?: return null
        // Seeding from a real point keeps empty defaults out of the min and max; the seed is met
        // again in the loop, which changes nothing.
        var lowLat = seed.coordinates?.latitude!!
        var highLat = seed.coordinates?.latitude!!
        var lowLon = seed.coordinates?.longitude!!
        var highLon = seed.coordinates?.longitude!!

        for (address in addresses) {
            if (address.coordinates?.latitude  == null || address.coordinates?.longitude  == null) continue

            lowLat = java.lang.Double.min(lowLat, address.coordinates?.latitude!!)
            highLat = java.lang.Double.max(highLat, address.coordinates?.latitude!!)
            lowLon = java.lang.Double.min(lowLon, address.coordinates?.longitude!!)
            highLon = java.lang.Double.max(highLon, address.coordinates?.longitude!!)
        }

        // Mapbox takes the corners in north, east, south, west order.
        return LatLngBounds.from(highLat, highLon, lowLat, lowLon)
    }

    /**
     * Returns padding for left, top, right and bottom, so markers near the edge of the bounds stay
     * inside the view. The padding shrinks as the number of features grows.
     */
    private fun calculateFitPadding(numFeatures: Int): IntArray {
        val displayMetrics = myJobFragment.resources.displayMetrics
        // Measures the map view with these values as specs before reading its measured size.
        mapView?.measure(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels / 2)

        val mapWidth = mapView?.measuredWidth!!
        val mapHeight = mapView?.measuredHeight!!
        val landscape = mapWidth > mapHeight

        // Add padding so map_annotation_marker will be visible
        val paddingPercentage = 0.8 - (numFeatures * 0.05)
        // Five percent less per feature from 0.8, with a floor of 0.2, which is reached at 12
        // features.
        val paddingPercentageMax = max(0.2, paddingPercentage)
        // Example: a 1000 by 500 map with 3 features gives 0.65, and integer halving of 500 gives
        // 250, so the padding is 162.5.
        val padding = min(mapWidth, mapHeight) / 2 * paddingPercentageMax
        // Same example: half the 500 pixel difference, 250, is added when the map is landscape.
        val shortSideExtraPadding = abs(mapWidth - mapHeight) / 2

        // Apply values
        var paddingLeft = padding
        var paddingTop = padding
        // Only the landscape case adds the extra amount, and it goes on both axes: 162.5 + 250 =
        // 412.5.
        if (landscape) {
            paddingTop += shortSideExtraPadding
            paddingLeft += shortSideExtraPadding
        }

        // Round values
        val paddingLeftInt = Math.rint(paddingLeft).toInt()
        // Math.rint rounds half to even, so 412.5 becomes 412.
        val paddingTopInt = Math.rint(paddingTop).toInt()

        // The right and bottom sides use the same values as the left and top sides.
        return intArrayOf(paddingLeftInt, paddingTopInt, paddingLeftInt, paddingTopInt)
    }


    /**
     * Drawable used for the marker bitmap registered on each map style.
     */
    private fun mapSearchIcon(): Int {
        return  R.drawable.ss_map_search
    }

}
