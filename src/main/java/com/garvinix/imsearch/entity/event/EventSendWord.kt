/*
 * Event object that carries one piece of text as a word to send.
 */
package com.garvinix.imsearch.entity.event

data class EventSendWord(val text: String)
