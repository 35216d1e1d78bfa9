/*
 * A geographic area suggestion that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so both must change together.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

class GeoAreaSuggestion() : Parcelable {
    var id: Int = 0
    var text: String? = null
    var text_hl: String? = null
    var typeid: Int = 0
    var type: String? = null
    var count: Int? = null
    var alias: Boolean = false
    var canonical_name: String? = null
    /**
     * Returns text, or an empty string when text is null.
     */
    override fun toString(): String {
        return text ?: ""
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        text = parcel.readString()
        text_hl = parcel.readString()
        typeid = parcel.readInt()
        type = parcel.readString()
        // count is nullable, so it goes through readValue and writeValue, which keep null; a value
        // that is not an Int becomes null.
        count = parcel.readValue(Int::class.java.classLoader) as? Int
        // alias is stored as one byte: 1 for true, 0 for false.
        alias = parcel.readByte() != 0.toByte()
        canonical_name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeString(text_hl)
        parcel.writeInt(typeid)
        parcel.writeString(type)
        parcel.writeValue(count)
        parcel.writeByte(if (alias) 1 else 0)
        parcel.writeString(canonical_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoAreaSuggestion> {
        override fun createFromParcel(parcel: Parcel): GeoAreaSuggestion {
            return GeoAreaSuggestion(parcel)
        }

        override fun newArray(size: Int): Array<GeoAreaSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
