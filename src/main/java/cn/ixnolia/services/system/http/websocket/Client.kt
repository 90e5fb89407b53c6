/*
 * Mutable holder for the client's os, network and language, carried by Container.
 */
package cn.ixnolia.services.system.http.websocket

data class Client(
    var os: String,
    var network: String,
    var language: String,
)
