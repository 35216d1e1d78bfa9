/*
 * Shows a company logo in an inflated image view and saves the current url across view state save
 * and restore. setLogo records the url and either passes it to ImageCache.load, with the profile
 * drawable as the placeholder, or shows that drawable directly when the url is empty. On restore,
 * setLogo runs again with the saved url, so the image is loaded afresh.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R

class JixCompanyLogo(context: Context, attributes: AttributeSet) :
        LinearLayout(context, attributes) {
    /**
     * An empty string means no logo, and setLogo then shows the default company profile drawable.
     */
    var url: String = ""
    var view: View? = View.inflate(context, R.layout.jix_company_logo, this)

    fun setLogo(url: String) {

        this.url = url
        var imageView = view?.findViewById<ImageView>(R.id.jix_company_logo_image)
        if (url != "") {
            ImageCache.load(url, imageView!!, R.drawable.jix_companyprofile)
        } else {
            imageView?.setImageResource(R.drawable.jix_companyprofile)
        }

    }

    /**
     * The saved state carries only the url on top of the parent's state. It is written after
     * super's data and read back in the same order.
     */
    class StateData : BaseSavedState {
        private constructor(parcel: Parcel) : super(parcel) {
            // If the parcel holds a null string, the url falls back to empty, which produces the
            // default logo on restore.
            url = parcel.readString() ?: ""
        }

        constructor(parcelable: Parcelable) : super(parcelable)

        var url: String = ""

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static CREATOR, and the named companion object supplies it for
         * rebuilding StateData from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<StateData> {
            override fun createFromParcel(parcel: Parcel): StateData = StateData(parcel)
            override fun newArray(size: Int): Array<StateData?> = arrayOfNulls(size)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return StateData(super.onSaveInstanceState()!!).apply {
            this.url = this@JixCompanyLogo.url
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The superState must go to the superclass before setLogo runs, so the base view state is
        // restored first.
        var savedState = state as StateData
        super.onRestoreInstanceState(savedState.superState)
        setLogo(savedState.url)
    }
}
