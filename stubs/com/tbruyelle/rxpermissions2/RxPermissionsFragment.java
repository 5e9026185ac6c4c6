// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the headless fragment that makes the request and receives its result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    interface Listener {
        void onResult(boolean allGranted);
    }

    private Listener listener;

    /**
     * Replaces any waiting listener, so an earlier pending request never emits, unlike the
     * library.
     */
    void request(String[] permissions, Listener listener) {
        this.listener = listener;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) return;
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) all = false;
        }
        Listener l = listener;
        listener = null;
        l.onResult(all);
    }
}
