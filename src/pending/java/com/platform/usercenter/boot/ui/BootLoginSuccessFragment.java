/*
 * Shows the boot-time page for an account that is already signed in. It reads the current account
 * from the account core provider to fill the avatar and name. Clicks on back, skip (the head
 * view's right text) and continue each upload a statistic. Back then finishes the activity; skip
 * and continue post a process bean to the session ViewModel shared with the activity. Each click
 * first goes through around advice: onClick builds a join point from the static part prepared at
 * class load, wraps fragment, view and join point in a closure, and the closure calls
 * onClick_aroundBody0.
 */
package com.platform.usercenter.boot.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.oplus.ocs.talvetor.core.JoinPointFactory;
import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.components.provider.ComponentException;
import com.platform.usercenter.ac.newcommon.util.DisplayUtils;
import com.platform.usercenter.ac.storage.table.AccountAndSecondaryToken;
import com.platform.usercenter.account.PowerOnLoginTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.boot.beans.BootLoginRegisterProcessBean;
import com.platform.usercenter.boot.viewmodel.BootAccountSessionViewModel;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.utils.RtlUtil;
import com.platform.usercenter.widget.AccountLoginHeadView;

/**
 * <li>二次进入页面</li>
 */
public class BootLoginSuccessFragment extends BaseBootFragment implements View.OnClickListener {

    /**
     * This is filled once in the static initializer and then reused. Each click combines it with
     * the current fragment and view into a fresh join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private AccountLoginHeadView mAccountLoginHeadView;

    /**
     * This must be injected before onCreate hands it to ViewModelProviders. The injector in this
     * package assigns it directly, so it must stay package-visible.
     */
    ViewModelProvider.Factory mFactory;

    boolean mIsExp;

    /**
     * 与activity持有同一个mSessionViewModel
     */
    private BootAccountSessionViewModel mSessionViewModel;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("BootLoginSuccessFragment.java", BootLoginSuccessFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.platform.usercenter.boot.ui.BootLoginSuccessFragment",
                        "android.view.View", "view", "", "void"), 104);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boot_login_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() instead of this fragment means values posted from the click
        // body reach every observer of that same instance. requireActivity() throws
        // IllegalStateException when the fragment is not attached.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(BootAccountSessionViewModel.class);
        // This runs on every onCreate, so a recreated fragment reports the page view again.
        uploadStatistics(PowerOnLoginTrace.loginSuccessPage());

    }

    private void initView(View view) {
        ImageView avaterImg = view.findViewById(R.id.avatar);
        TextView tvAccount = view.findViewById(R.id.account);
        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view);
        AccountAndSecondaryToken token;
        try {
            // A ComponentException is printed and treated like no account, leaving avatar and name
            // at their layout defaults.
            token = (AccountAndSecondaryToken) HtClient.get().getComponentService()
                    .getProvider(IAccountCoreProvider.class).account();
        } catch (ComponentException e) {
            e.printStackTrace();
            token = null;
        }
        if (token != null && token.getAccountInfo() != null) {
            int padding = DisplayUtils.dip2px(requireContext(), 50F);
            GlideManager.getInstance().setCircularImage(avaterImg,
                    token.getAccountInfo().getAvatar(),
                    true,
                    padding,
                    R.drawable.ac_boot_avater,
                    false);

            tvAccount.setText(RtlUtil.getRtlShowName(token.getAccountInfo().getAccountName()));
        }
        // All three views share this listener. The skip branch matches R.id.tv_right, so the head
        // view's right text view must carry that id for skip to fire.
        mAccountLoginHeadView.getRightTextView().setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
    }

    /**
     * Holds the real click handling. It is static, with the fragment passed in, so the closure can
     * call it. Any id other than the three below does nothing. setValue is LiveData's main-thread
     * setter, which fits because click callbacks arrive on the main thread.
     */
    static final void onClick_aroundBody0(BootLoginSuccessFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.back_btn) {
            fragment.uploadStatistics(PowerOnLoginTrace.loginSuccessReturnBtn());
            fragment.getActivity().finish();
        } else if (v.getId() == R.id.tv_right) {
            fragment.uploadStatistics(PowerOnLoginTrace.loginSuccessSkipBtn());
            fragment.mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.skip());
        } else if (v.getId() == R.id.login_btn) {
            fragment.uploadStatistics(PowerOnLoginTrace.loginSuccessContinueBtn());
            fragment.mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.logged());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            // the click body runs through the aspect's around advice
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_0, this, this, v);
            AspectExecutor aspect = AspectExecutor.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.onClickAround(new BootLoginSuccessFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Auto-tracking runs only after the around advice returns normally; if the advice
            // throws, the catch below skips it.
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it. T is inferred as
     * RuntimeException at the call site and the cast is erased, so the original object propagates
     * unchanged. It never returns; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
