/*
 * Lists the five states a connection can report.
 */
package cn.ixnolia.services.system.http.websocket;

public enum ConnectStatus {
    OPEN,
    CLOSED,
    FAILURE,
    RECONNNECT,
    CONNECTING
}
