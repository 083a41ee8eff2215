/*
 * Keeps a process-wide internet reachability flag: getInstance lazily creates one shared instance,
 * and checkInternet subscribes to ReactiveNetwork's connectivity stream and copies each emitted
 * value into isConnected. Readers see false until the first emission arrives.
 */
package app.params;

import android.util.Log;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InternetChecker {
    public boolean isConnected;
    String tag = InternetChecker.class.getSimpleName();
    static InternetChecker instance;

    private InternetChecker() {

    }

    public static InternetChecker getInstance() {
        if (instance == null) {
            instance = new InternetChecker();
        }
        return instance;
    }

    public void checkInternet() {
        // Subscribes on an io thread and delivers on a computation thread, so isConnected is
        // written off the main thread. Errors and completion are ignored, and each call adds
        // another subscription.
        ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        isConnected = aBoolean;
                        Log.d(tag, "Internet status " + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
