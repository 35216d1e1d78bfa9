/*
 * Shows a list of job addresses in a RecyclerView, one row per JobAddress, each row a single text
 * view filled with that address's simple_string. The list is held in addressList, replaced as a
 * whole through setAddresses, and read by position when rows are bound.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.data.JobAddress
import dk.obmenex.jobindex.databinding.ListItemMyjobAddressBinding

/**
 * View adapter to display MyJobsFragment addresses list
 */

class MyJobsAddressRecyclerViewAdapter(
        val myJobFragment: MyJobsFragment): RecyclerView.Adapter<MyJobsAddressRecyclerViewAdapter.ViewHolder>() {

    var addressList: List<JobAddress> = emptyList()

    fun setAddresses(addresses: List<JobAddress>) {
        addressList = addresses
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val binding = ListItemMyjobAddressBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes straight into addressList, so the row count reported by
        // getItemCount must match that same list.
        holder.binding.myJobAddress.setText(addressList[position].simple_string)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    inner class ViewHolder(val binding: ListItemMyjobAddressBinding) : RecyclerView.ViewHolder(binding.root)
}
