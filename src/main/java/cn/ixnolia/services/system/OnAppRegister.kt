/*
 * Hands the host's Application to a module through one callback during setup.
 */
package cn.ixnolia.services.system

import android.app.Application

/** A module's hook that the SDK calls with the host's application when it is initialised. */
interface OnAppRegister {
    fun onRegister(application: Application)
}
