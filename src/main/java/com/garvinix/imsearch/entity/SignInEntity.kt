/*
 * Holds one optional SignInActivity; activity stays null unless assigned.
 */
package com.garvinix.imsearch.entity

data class SignInEntity (
    var activity: SignInActivity? = null
)
