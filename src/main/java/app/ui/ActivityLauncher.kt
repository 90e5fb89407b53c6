/*
 * Starts an activity with a shared-element transition. The given view and transition name form the
 * shared element, and the bundle is copied into the intent as extras.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import app.config.AppConfig

object ActivityLauncher {

    init {
        // Touches AppConfig so it is initialized together with this object
        AppConfig
    }

    fun <T> startWithTransition(mActivity: AppCompatActivity, view: View, cls: Class<T>, bundle: Bundle, transitionName: String) {

        val intent = Intent(mActivity, cls)
        intent.putExtras(bundle)
        // The target activity's view must carry the same transitionName for the animation to pair
        // the two views.
        val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, view, transitionName)
        ActivityCompat.startActivity(mActivity, intent, transitionActivityOptions.toBundle())
    }
}
