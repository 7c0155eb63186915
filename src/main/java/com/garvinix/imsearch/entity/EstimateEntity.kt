/*
 * Carries a user's rating summary as a Parcelable: writeToParcel and the Parcel constructor handle
 * the six fields in one order, and parseScore turns the four category scores into editable rows.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Rating summary of a user: average score, number of ratings and the four category scores.
 */
data class EstimateEntity(
    val avg_score: Float = 0f,
    val total: Int = 0,
    val body_score: Float = 0f,
    val face_score: Float = 0f,
    val humour_score: Float = 0f,
    val patient_score: Float = 0f
) : Parcelable {

    /**
     * Reads the six values in writeToParcel's order; as five are floats, a reordering would swap
     * scores silently instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    /**
     * The four category scores as rows, in the order the rating dialogs use.
     */
    fun parseScore(): MutableList<EstimateItemEntity> {
        // Each call builds a new list with copies of the scores, so a rating bar writing
        // EstimateItemEntity.score leaves this entity unchanged; avg_score and total are not
        // included.
        return mutableListOf(
            EstimateItemEntity("身材", body_score),
            EstimateItemEntity("颜值", face_score),
            EstimateItemEntity("有趣", humour_score),
            EstimateItemEntity("耐心", patient_score)
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(avg_score)
        parcel.writeInt(total)
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
