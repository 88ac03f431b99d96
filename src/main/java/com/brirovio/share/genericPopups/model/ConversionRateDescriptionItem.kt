/*
 * Carries an image reference, a title and a text string as one value that can travel through Java
 * serialization or an Android Parcel. The Parcel path writes the three strings in field order, and
 * the private constructor reads them back in that same order.
 */
package com.brirovio.share.genericPopups.model

import android.os.Parcel
import android.os.Parcelable
import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

data class ConversionRateDescriptionItem(
        var image: String,
        var title: String,
        var text: String): Serializable, UnObfuscable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversionRateDescriptionItem> = Creator()
    }

    class Creator : Parcelable.Creator<ConversionRateDescriptionItem> {
        override fun createFromParcel(source: Parcel): ConversionRateDescriptionItem {
            return ConversionRateDescriptionItem(source)
        }

        override fun newArray(size: Int): Array<ConversionRateDescriptionItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel. A null string in the parcel makes the !! throw a
     * NullPointerException.
     */
    private constructor(parcelIn : Parcel): this(
            parcelIn.readString()!!,
            parcelIn.readString()!!,
            parcelIn.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(text)
    }
}
