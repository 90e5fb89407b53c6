/*
 * Holds a page number and a show count, both Long.
 */
package com.zenralix.imsdk.model.req

data class Pagination(val pageNumber: Long, val showNumber: Long)
