/*
 * Pairs a role type with a source, both Long; Gson keys roleType explicitly.
 */
package com.zenralix.imsdk.model.req

import com.google.gson.annotations.SerializedName

data class ConfigBody(@SerializedName("roleType") val roleType: Long, val source: Long)
