/*
 * Holds a radio button's id and label text and shows the text through toString; it is Parcelable,
 * writing id before text.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

class RadioButtonData() : Parcelable {

    var text: String = ""
    var id: Int = 0

    constructor(parcel: Parcel) : this() {
        // Reads id first and text second, matching the write order in writeToParcel.
        id = parcel.readInt()
        // readString may return null; toString() then gives the text "null" instead of throwing.
        text = parcel.readString().toString()
    }

    /**
     * Returns only the text, so string conversion shows the label without the id.
     */
    override fun toString(): String {
        return text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioButtonData> {
        override fun createFromParcel(parcel: Parcel): RadioButtonData {
            return RadioButtonData(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonData?> {
            return arrayOfNulls(size)
        }
    }

    }
