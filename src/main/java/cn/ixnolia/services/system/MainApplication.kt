/*
 * On registration, stores the given Application in AppContext.application for other code to read.
 */
package cn.ixnolia.services.system

import android.app.Application

import app.util.AppContext

class MainApplication : OnAppRegister {
    private fun init(application:Application) {
        AppContext.application = application
    }

    override fun onRegister(application: Application) {
        init(application)
    }
}
