package app.ui;

import android.view.View;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ClickThrottle {

    /**
     * Sets a click listener on the view that ignores further clicks
     * for the given number of seconds after each handled click.
     */
    public static void setThrottledClickListener(final View view,
                                                 final View.OnClickListener l,
                                                 int seconds) {
        // A null view or listener leaves the view's existing click listener untouched.
        if (view != null && l != null) {
            // With seconds = 2, a click 0.5 s after a handled one is dropped.
            Observable.create(new ClickObservable(view))
                    .throttleFirst(seconds, TimeUnit.SECONDS)
                    .subscribe(o -> l.onClick(view));
        }
    }
}
