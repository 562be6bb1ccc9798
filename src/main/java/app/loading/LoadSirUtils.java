/*
 * Detaches a target's content view from its parent so a loading layout can take its place, and
 * records in a LoadTarget what is needed to put it back. For an Activity, the content is the first
 * child of its android.R.id.content container, and the index stays 0. For a View, the content is
 * the view itself, found at its index within its parent. isMainThread compares the calling
 * thread's looper with the main looper.
 */
package app.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.loadsir.LoadTarget;

public abstract class LoadSirUtils {

    /**
     * 注册获取LoadTarget（用于封装loadsir需要的参数）
     *
     * @param target Activity or View
     * @return LoadTarget
     */
    public static LoadTarget register(Object target) {

        //获取Activity根视图
        Context targetContext;
        ViewGroup contentParent;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            targetContext = activity;
            View rootView = activity.findViewById(android.R.id.content);
            contentParent = (ViewGroup) rootView;
        } else if (target instanceof View) {

            //View
            View targetView = (View) target;
            contentParent = (ViewGroup) targetView.getParent();
            targetContext = targetView.getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }

        //root 的个数
        int childCount = contentParent == null ? 0 : contentParent.getChildCount();

        //旧 root 的position
        int index = 0;

        //旧 root
        View oldContent;

        if (target instanceof View) {
            //View

            oldContent = (View) target;
            for (int i = 0; i < childCount; i++) {
                if (contentParent.getChildAt(i) == oldContent) {
                    index = i;
                    break;
                }
            }

        } else {

            //Activity
            oldContent = contentParent != null ? contentParent.getChildAt(0) : null;
        }

        // Only an Activity target can reach this, when its content container is missing or has no
        // children.
        if (oldContent == null) {
            throw new IllegalArgumentException(
                    String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        }

        // A View without a parent is not removed, but it is still wrapped with a null parent.
        if (contentParent != null) {
            //移除旧 root
            contentParent.removeView(oldContent);
        }

        return new LoadTarget(targetContext, contentParent, oldContent, index);
    }

    /**
     * 是否主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
