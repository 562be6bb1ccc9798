/*
 * Loads a Fragment's data through SimpleImmersionOwner once all four conditions in tryLoad hold.
 * Each entry point (create, configuration change, visibility change) re-runs that check, so a load
 * can happen more than once. onDestroy clears the references, after which nothing loads.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 描述：简单的懒加载初始化，创建后且可见时加载
 */
public class SimpleImmersionDelegate {

    private boolean created;

    private Fragment fragment;
    private SimpleImmersionOwner owner;

    /**
     * The fragment must implement SimpleImmersionOwner, since it also receives the callbacks.
     */
    public SimpleImmersionDelegate(Fragment fragment){
        this.fragment=fragment;
        if (!(fragment instanceof SimpleImmersionOwner)){
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
        this.owner=(SimpleImmersionOwner) fragment;
    }

    /**
     * 满足条件时加载数据
     */
    private void tryLoad(){
        // Needs a live fragment, onCreate already run, a visible hint and loading enabled by the
        // owner.
        if(null!=fragment && created && fragment.getUserVisibleHint() && owner.isSimpleLazyLoadEnabled()){
            owner.loadSimpleData();
        }
    }


    /**
     * 在Fragment的onCreate生命周期方法中调用
     */
    public void onCreate(Bundle savedInstanceState){
        created=true;
        tryLoad();
    }

    /**
     * 在Fragment的onConfigurationChanged生命周期方法中调用，
     */
    public void onConfigurationChanged(Configuration newConfig){
        tryLoad();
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
            // Only changes the hint; no load happens until one of the tryLoad callers runs next.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    /**
     * 通知主动更新可见状态
     *
     * @param isVisible 可见标志 True 可见 or False 不可见
     */
    public void onVisibilityChanged(boolean isVisible) {
        // The argument plays no part; tryLoad reads the fragment's hint instead.
        tryLoad();
    }

}
