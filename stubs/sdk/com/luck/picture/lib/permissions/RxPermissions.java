// Stand-in for PictureSelector 2.x's bundled RxPermissions (com.luck.picture.lib.permissions), which no registry here
// serves. Asks for runtime permissions through a headless fragment and emits the answers as RxJava 2 Observables.
// Permissions already granted are answered at once; the rest are asked from the system and answered when it replies.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsRequests";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one value: true when every named permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Permission> known = new ArrayList<>();
        final List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            // Whether a permission is granted is read here, when requestEach is called, not when
            // the result is subscribed. The library's RxPermissions checks only once subscribed,
            // and it also reports a permission revoked by policy as denied without asking.
            if (isGranted(name)) {
                known.add(new Permission(name, true, false));
            } else {
                ask.add(name);
            }
        }
        if (ask.isEmpty()) {
            return Observable.fromIterable(known);
        }
        final PublishSubject<Permission> answers = PublishSubject.create();
        Observable<Permission> asked = answers.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                // Each subscription sends its own system request. The library's fragment keeps one
                // subject per permission name and reuses it, so overlapping requests for the same
                // permission share one answer.
                requestsFragment().ask(ask.toArray(new String[0]), answers);
            }
        });
        return Observable.concat(Observable.fromIterable(known), asked);
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestsFragment requestsFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestsFragment fragment = (RequestsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives the system's answers to the permission requests. */
    public static class RequestsFragment extends Fragment {
        private final SparseArray<PublishSubject<Permission>> pending = new SparseArray<>();
        private int nextCode = 1;

        public RequestsFragment() {
        }

        void ask(String[] names, PublishSubject<Permission> answers) {
            int code = nextCode++ & 0xff;
            pending.put(code, answers);
            requestPermissions(names, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            PublishSubject<Permission> answers = pending.get(requestCode);
            if (answers == null) {
                return;
            }
            pending.remove(requestCode);
            for (int i = 0; i < names.length; i++) {
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(names[i], granted,
                        !granted && shouldShowRequestPermissionRationale(names[i])));
            }
            answers.onComplete();
        }
    }
}
