/*
 * Bridges a view's clicks into an RxJava stream: the constructor installs a click listener, and
 * subscribe stores the emitter to which that listener forwards each clicked view.
 */
package app.ui;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ClickObservable implements ObservableOnSubscribe<View> {
    public ObservableEmitter emitter;

    public ClickObservable(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any subscription are dropped, and a later subscriber
                // replaces the stored emitter.
                if (emitter != null) {
                    emitter.onNext(v);
                }
            }
        });
    }

    @Override
    public void subscribe(ObservableEmitter<View> emitter) throws Exception {
        ClickObservable.this.emitter = emitter;
    }
}
