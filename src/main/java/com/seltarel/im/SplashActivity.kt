/*
 * Acts as a pass-through launcher: it opens MainActivity only when it is the root of its task, and
 * it always finishes itself.
 */
package com.seltarel.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        checkRootTask()
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        checkRootTask()
        super.onNewIntent(intent)
    }

    private fun checkRootTask() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
