/*
 * Serializable wrapper so an arbitrary payload travels as a single intent extra.
 */
package com.example.exchange

import java.io.Serializable

class EventData(val data: Any?) : Serializable
