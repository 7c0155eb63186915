/*
 * Wraps a single mutable reward_amount integer so it can pass through an Android Parcel.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

data class SignInSuccessActivity(var reward_amount: Int) : Parcelable {
   /**
    * Reads back the single int written by writeToParcel; any added field must be written and read
    * in matching order.
    */
   constructor(parcel: Parcel) : this(
      parcel.readInt()) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(reward_amount)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<SignInSuccessActivity> {
      override fun createFromParcel(parcel: Parcel): SignInSuccessActivity {
         return SignInSuccessActivity(parcel)
      }

      override fun newArray(size: Int): Array<SignInSuccessActivity?> {
         return arrayOfNulls(size)
      }
   }

}
