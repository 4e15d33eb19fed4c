/*
 * Contact record passed as a Parcelable; writeToParcel and Creator.createFromParcel must keep the
 * same field order and types.
 */
package com.renmeza.earphonesetup.http.res

import android.os.Parcel
import android.os.Parcelable

data class ContactsVO(
    val id: Long,
    val uid: Long,
    val identifier: String,
    val phone: String,
    val name: String,
    val createTime: Long,
    val status: Int,
    val type: Int,
    var sortLetters: String? = null,
    var isSelected:Boolean = false
):Parcelable {
    /**
     * Also writes the mutable sortLetters and isSelected, so that state survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeString(identifier)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeLong(createTime)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(sortLetters)
        // The flag is stored as Int 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactsVO> {
        /**
         * The three !! reads throw if identifier, phone or name came back null, while sortLetters
         * alone may be null.
         */
        override fun createFromParcel(parcel: Parcel): ContactsVO {
            // Fields are read in the same order writeToParcel writes them
            return ContactsVO(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContactsVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactsVO> = Creator()
    }
}
