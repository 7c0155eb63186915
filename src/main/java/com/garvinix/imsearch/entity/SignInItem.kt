/*
 * Carries a sign-in item's title and two integer amounts, and packs them into an Android Parcel
 * and back.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

data class SignInItem(val title: String, val diamond: Int, val vip_additional: Int) : Parcelable {

   /**
    * A null title string becomes empty; fields are read in the same order that writeToParcel
    * writes them.
    */
   constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readInt(),
      parcel.readInt()) {}

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      parcel.writeInt(diamond)
      parcel.writeInt(vip_additional)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<SignInItem> {
      override fun createFromParcel(parcel: Parcel): SignInItem {
         return SignInItem(parcel)
      }

      override fun newArray(size: Int): Array<SignInItem?> {
         return arrayOfNulls(size)
      }
   }

}
