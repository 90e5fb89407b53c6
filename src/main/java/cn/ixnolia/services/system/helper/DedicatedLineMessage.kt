/*
 * Mutable holder for a line id, a name and a command code that defaults to -1.
 */
package cn.ixnolia.services.system.helper

data class DedicatedLineMessage(var lineId: Int?,
                                var name: String?,
                                var command: Int = -1)
