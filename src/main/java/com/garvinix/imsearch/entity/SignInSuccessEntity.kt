/*
 * Holds one optional SignInSuccessActivity, null until set or supplied.
 */
package com.garvinix.imsearch.entity

data class SignInSuccessEntity (
   var activity: SignInSuccessActivity? = null
)
