/*
 * Shows the fragment_modify_pwd_success layout with a toolbar and one button. Every exit path
 * (system back, the toolbar arrow and that button) calls close, which finishes the hosting
 * activity rather than returning to an earlier fragment, and the two view clicks are also reported
 * to AutoTrackHelper. No data is read or written; the fragment only wires these exits.
 */
package com.platform.usercenter.ui.modifypwd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.userinfo.R;
import com.platform.usercenter.ui.BaseUserInfoInjectFragment;

public class ModifySuccessFragment extends BaseUserInfoInjectFragment {

    ViewModelProvider.Factory mFactory;
    private LottieAnimationView mSafeAnimationView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered with this as owner, so the back callback lasts only as long as the fragment's
        // lifecycle and replaces the default back handling while enabled.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_pwd_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ac_userinfo_title_modify_pwd);
        toolbar.setNavigationIcon(R.drawable.ac_icon_toolbar_arrow);
        toolbar.setNavigationOnClickListener(v -> {
            close();
            AutoTrackHelper.trackViewOnClick(v);
        });
        mSafeAnimationView = view.findViewById(R.id.check_animation_view);
        // The button with id fragment_register_nextstep_btn exits the same way as the toolbar
        // arrow.
        view.findViewById(R.id.fragment_register_nextstep_btn).setOnClickListener(v -> {
            close();
            AutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void close() {
        requireActivity().finish();
    }
}
