/*
 * Holds company name matches. Each Company can be passed between Android components as a
 * Parcelable.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

class CompanySuggestions {
    var matches: MutableList<Company>? = null

    class Company : Parcelable {
        var id = 0
        var name: String? = null
        var hits = 0

        constructor() {}
        /**
         * Reads id, name and hits in the same order writeToParcel writes them, so changing either
         * order corrupts the fields.
         */
        constructor(`in`: Parcel) {
            id = `in`.readInt()
            name = `in`.readString()
            hits = `in`.readInt()
        }

        /**
         * Leaves hits at its default of 0.
         */
        constructor(companyid: Int, companyname: String) {
            id = companyid
            name = companyname
        }

        /**
         * A null name gives "" rather than the text "null".
         */
        override fun toString(): String {
            return name ?: ""
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeInt(hits)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android needs this static CREATOR to rebuild Company objects and arrays from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Company> {
            override fun createFromParcel(parcel: Parcel): Company {
                return Company(parcel)
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }
    }
}
