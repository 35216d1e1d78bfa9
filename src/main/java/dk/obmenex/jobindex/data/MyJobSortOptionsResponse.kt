/*
 * Wraps a nullable list of sort options that is readable only through getOptions and never
 * assigned here.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class MyJobSortOptionsResponse : BaseObservable() {

    private var options: List<MyJobSortOption>? = null

    public fun getOptions(): List<MyJobSortOption>? {
        return this.options
    }
}
