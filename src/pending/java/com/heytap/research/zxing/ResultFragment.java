/*
 * Keeps three maps from request code to callback and, when Android delivers an activity result or
 * a permission result for that code, removes the matching callback and invokes it, so each
 * registration fires at most once. startActivityForResultWithCallback registers an activity-result
 * callback before launching, so the entry exists when onActivityResult runs. Instance retention in
 * onCreate keeps the maps alive across activity recreation. The other lifecycle overrides call
 * super and then pass the visibility, pause, resume or view-creation event to FragmentTrackHelper.
 */
package com.heytap.research.zxing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;
import com.oplus.ocs.talvetor.core.ActivityResultHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultFragment extends Fragment {

    /**
     * Pending activity-result callbacks, keyed by request code and removed on delivery.
     */
    private Map<Integer, ActivityResultHelper.ActivityResultCallback> activityResultCallbacks = new HashMap<Integer, ActivityResultHelper.ActivityResultCallback>();
    /**
     * Two permission maps keyed by request code: this one receives the split denied and granted
     * lists, the next only an all-granted boolean, and both entries for a code are consumed by the
     * same result.
     */
    private Map<Integer, ActivityResultHelper.PermissionListCallback> permissionRequestCallbacks = new HashMap<Integer, ActivityResultHelper.PermissionListCallback>();
    private Map<Integer, ActivityResultHelper.PermissionCallback> permissionGrantCallbacks = new HashMap<Integer, ActivityResultHelper.PermissionCallback>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Using remove rather than get means a callback fires at most once, and a result with an
        // unregistered code is ignored.
        ActivityResultHelper.ActivityResultCallback callback = activityResultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback maps from being lost if the activity is
        // recreated while a request is pending.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as Android delivers for an interrupted request, skips everything,
        // so the callbacks for this code stay in the maps.
        if (grantResults.length > 0) {

            List<String> deniedList = new ArrayList<String>();
            List<String> grantedList = new ArrayList<String>();

            boolean isAllGranted = true;

            for (int i = 0; i < grantResults.length; i++) {
                // Only PERMISSION_DENIED counts as denied, and any other value counts as granted;
                // for example, results [GRANTED, DENIED] for [CAMERA, STORAGE] give granted
                // [CAMERA], denied [STORAGE] and isAllGranted false.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedList.add(permissions[i]);
                    isAllGranted &= false;
                } else {
                    grantedList.add(permissions[i]);
                    isAllGranted &= true;
                }
            }

            ActivityResultHelper.PermissionListCallback callback = permissionRequestCallbacks.remove(requestCode);
            ActivityResultHelper.PermissionCallback grantCallback = permissionGrantCallbacks.remove(requestCode);
            // The boolean callback runs before the list callback.
            if (grantCallback != null) {
                grantCallback.onResult(isAllGranted);
            }

            if (callback != null) {
                Log.i("ResultFragment", "onRequestPermissionsResult: deniedList = " + deniedList.toString() + "  grantedList = " + grantedList.toString());
                // onDenied is called before onGranted, and both run even when their list is empty.
                callback.onDenied(deniedList);
                callback.onGranted(grantedList);
            }
        }
    }

    public void startActivityForResultWithCallback(Intent intent, int requestCode, ActivityResultHelper.ActivityResultCallback callback) {
        // Stored before launching so the entry exists when the result returns; reusing a request
        // code replaces the earlier callback.
        activityResultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    @Instrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @Instrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    @Instrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @Instrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @Instrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

}
