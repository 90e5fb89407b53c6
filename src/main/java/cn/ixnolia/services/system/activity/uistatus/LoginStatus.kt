/*
 * Login outcome state: success flag plus message, empty unless set.
 */
package cn.ixnolia.services.system.activity.uistatus

import app.base.UiState

class LoginStatus: UiState() {
    var isLoginSuccess = false
    var msg = ""
}
