/*
 * Turns a Fragment's lifecycle calls into ImmersionOwner callbacks, keyed on the fragment's
 * user-visible hint. Three flags make onLazyCreated and onFirstVisible fire at most once, while
 * loadLazyData (when enabled) and onVisible may repeat. The order between onCreate, onViewCreated
 * and onFragmentVisibleChanged decides which callbacks fire. For example, a visible fragment whose
 * visibility change arrives before onCreate gets only onLazyCreated; the later onCreate then runs
 * loadLazyData and onFirstVisible. onDestroy drops both references, so every later call does
 * nothing.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 懒加载初始化相关代理类
 */
public class ImmersionDelegate {

    /**
     * Set in onCreate; until then onFragmentVisibleChanged sends neither visible nor invisible
     * callbacks.
     */
    private boolean created;
    private boolean firstVisibleHandled;
    /**
     * Shared by onViewCreated and onFragmentVisibleChanged: whichever first sees the fragment
     * visible fires onLazyCreated.
     */
    private boolean lazyCreated;

    private Fragment fragment;
    private ImmersionOwner owner;

    /**
     * The fragment must itself implement ImmersionOwner, because it serves as the callback target
     * too.
     */
    public ImmersionDelegate(Fragment fragment){
        this.fragment=fragment;
        if (!(fragment instanceof ImmersionOwner)){
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
        this.owner=(ImmersionOwner)fragment;
    }

    /**
     * 在Fragment的onCreate生命周期方法中调用
     */
    public void onCreate(Bundle savedInstanceState){
        // Set before the visibility test, so a fragment that is hidden now can still receive its
        // first-visible callback later.
        created=true;
        //第一次可见调用
        if(null!=fragment && fragment.getUserVisibleHint()){
            if(owner.isLazyLoadEnabled()){
                //数据加载  业务方实现
                owner.loadLazyData();
            }
            if(!firstVisibleHandled){
                owner.onFirstVisible();
                firstVisibleHandled=true;
            }
        }
    }

    /**
     * 在Fragment的onConfigurationChanged生命周期方法中调用，
     */
    public void onConfigurationChanged(Configuration newConfig){
        if(null!=fragment && fragment.getUserVisibleHint()){
            if(owner.isLazyLoadEnabled()){
                owner.loadLazyData();
            }
            owner.onVisible();
        }

    }

    /**
     * 在fragment的onViewCreated生命周期方法中调用
     */
    public void onViewCreated(Bundle savedInstanceState) {
        if (null != fragment && fragment.getUserVisibleHint() && !lazyCreated) {
            owner.onLazyCreated();
            lazyCreated = true;
        }
    }

    /**
     * 在Fragment的onDestroy生命周期方法中调用
     */
    public void onDestroy() {
        this.fragment = null;
        this.owner = null;
    }

    /**
     * 隐藏时调用
     *
     * @param hidden hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    public void setHidden(boolean hidden) {
        if (null != fragment) {
            // Only flips the hint; callbacks come from the next onResume or
            // onFragmentVisibleChanged, which read it.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    /**
     * 在Fragment的onDestroyView生命周期方法中调用
     */
    public void onDestroyView() {
        if (null != fragment) {
            //不可见
           owner.onInvisible();
        }
    }

    /**
     * 更新可见状态
     * 在Fragment的onResume生命周期方法中调用
     */
    public void onResume() {
        if (null != fragment && fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    /**
     * 通知主动更新可见状态
     *
     * @param isVisible 可见标志 True 可见 or False 不可见
     */
    public void onFragmentVisibleChanged(boolean isVisible) {
        if (null == fragment) {
            return;
        }
        // The choice rests on the fragment's current hint rather than on the isVisible argument.
        if (fragment.getUserVisibleHint()) {
            if (!lazyCreated) {
                owner.onLazyCreated();
                lazyCreated = true;
            }

            // Before onCreate, a visible fragment only gets onLazyCreated; loading and visible
            // callbacks wait.
            if (created && fragment.getUserVisibleHint()) {
                if (owner.isLazyLoadEnabled()) {
                    owner.loadLazyData();
                }
                if (!firstVisibleHandled) {
                    owner.onFirstVisible();
                    firstVisibleHandled = true;
                }
                owner.onVisible();
            }

        } else {
            if (created) {
                owner.onInvisible();
            }
        }
    }

}
