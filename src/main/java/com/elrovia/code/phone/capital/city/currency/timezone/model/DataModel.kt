/*
 * Holds one country record: its code, name, capital, currency, time zone, iso, path and table.
 * Gson fills the fields from the JSON keys named in SerializedName. Missing keys keep the
 * defaults, id -1 and empty strings. Instances sort by country name and travel between Android
 * components as a Parcelable, written and read back field by field in one fixed order.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DataModel(
    @Expose
    @SerializedName("id")
    var id: Int = -1,

    @Expose
    @SerializedName("country_code")
    var countryCode: String = "",

    @Expose
    @SerializedName("country_name")
    var countryName: String = "",

    @Expose
    @SerializedName("capital")
    var capital: String = "",

    @Expose
    @SerializedName("currency")
    var currency: String = "",

    @Expose
    @SerializedName("time_zone")
    var timeZone: String = "",

    @Expose
    @SerializedName("iso")
    var iso: String = "",

    @Expose
    @SerializedName("path")
    var path: String = "",

    @Expose
    @SerializedName("table")
    var table: String = "",

    ) : Comparable<DataModel>, Parcelable {
    /**
     * Ignores case, so "brazil" sorts before "Canada"; records with the same name compare as 0
     * even when other fields differ.
     */
    override fun compareTo(other: DataModel): Int {
        return countryName.compareTo(other.countryName, ignoreCase = true)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes one int and then eight strings; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(capital)
        parcel.writeString(currency)
        parcel.writeString(timeZone)
        parcel.writeString(iso)
        parcel.writeString(path)
        parcel.writeString(table)

    }

    class ParcelCreator : Parcelable.Creator<DataModel> {
        /**
         * Reads values by position into the constructor order; the !! throws if a string slot
         * comes back null.
         */
        override fun createFromParcel(inParcel: Parcel): DataModel =
            DataModel(
                 inParcel.readInt(),
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!
            )

        override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataModel> = ParcelCreator()
    }
}
