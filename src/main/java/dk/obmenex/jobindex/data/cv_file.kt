/*
 * Holds a file's uri and name and carries them through Android Parcels. writeToParcel writes uri
 * then name, and the parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

class cv_file : Parcelable {
    var uri: String? = null
    var name: String? = null

    constructor(parcel: Parcel) : this() {
        uri = parcel.readString()
        name = parcel.readString()
    }

    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<cv_file> {
        override fun createFromParcel(parcel: Parcel): cv_file {
            return cv_file(parcel)
        }

        override fun newArray(size: Int): Array<cv_file?> {
            return arrayOfNulls(size)
        }
    }
}
