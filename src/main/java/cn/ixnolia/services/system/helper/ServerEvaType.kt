/*
 * Values rise from 1 for bad to 3 for good.
 */
package cn.ixnolia.services.system.helper

/**
 * The agent rating sent as commentStatus; 0 means not rated yet.
 */
enum class ServerEvaType(val type: Int) {
    BAD(1),
    Normal(2),
    GOOD(3)
}
