package com.garvinix.imsearch.entity

/**
 * Response of Api.detectAuth(img_data): the parameters FaceVerifyViewModel hands to the face
 * verification SDK (WbCloudFaceVerifySdk.InputData). orderNo and nonce are sent back later to
 * getDetectInfo.
 */
data class FaceVerifyEntity(
    val faceId: String = "",
    val orderNo: String = "",
    val webankAppId: String = "",
    val version: String = "",
    val nonce: String = "",
    val userId: String = "",
    val sign: String = "",
    val licence: String = ""
)
