/*
 * Connection lifecycle states, plus failed and received outcomes.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

enum class ConnectionStatus {
    NOT_STARTED,
    OPENED,
    CLOSED,
    CONNECTING,
    CLOSING,
    FAILED,
    RECEIVED
}
