// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks for runtime permissions through a headless fragment, answers as Observable<Boolean>.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The activity must be a FragmentActivity. */
    public RxPermissions(Activity activity) {
        this((FragmentActivity) activity);
    }

    /** On subscribe: true at once when all are granted, else asks the system and emits true only if all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) all = false;
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            fragment().request(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }
}
