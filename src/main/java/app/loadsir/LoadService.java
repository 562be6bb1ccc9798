/*
 * Wraps a target's view in a LoadLayout that switches between a success state holding the original
 * content and placeholder callbacks registered per platform key. The constructor puts the layout
 * in the content's place, then copies the builder's callbacks and shows the success state.
 */
package app.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.base.view.loadsir.callback.Callback;
import com.heytap.research.base.view.loadsir.callback.SuccessCallback;
import com.heytap.research.base.view.loadsir.core.LoadLayout;

import java.util.Map;

/**
 * @Package app.loadsir
 * @ClassName: LoadService
 */
public class LoadService {

    private LoadLayout loadLayout;

    /**
     * Reads the old content's layout params before wrapping, so the LoadLayout takes the same
     * index and params in the parent. When the target has no parent, the layout is built but never
     * attached.
     */
    LoadService(LoadSirConfig sirConfig, LoadTarget convertor, Callback.OnReloadListener reloadListener, LoadSir.Builder builder) {
        Context context = convertor.getContext();
        View oldContent = convertor.getView();

        ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();
        loadLayout = new LoadLayout(context, reloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, context, reloadListener));
        if (convertor.getParentView() != null) {
            convertor.getParentView().addView(loadLayout, convertor.getIndex(), oldLayoutParams);
        }
        applyCallbacks(builder);
    }

    private void applyCallbacks(LoadSir.Builder builder) {
        Map<LoadSirPlatform, Callback> callbacks = builder.getCallbacks();
        Class targetClass = builder.getTargetClass();

        // Each builder callback is registered under its platform key. After that the success state
        // is shown, so a new service always starts on the original content.
        if (callbacks != null && callbacks.size() > 0) {
            for (LoadSirPlatform o : callbacks.keySet()) {
                loadLayout.addCallback(o, callbacks.get(o));
            }
        }
        showSuccess();
    }

    public LoadService addCallback(LoadSirPlatform callback, ConvertListener convertor) {
        loadLayout.setCallBack(callback, convertor);
        return this;
    }

    public void showCallback(LoadSirPlatform o) {
        loadLayout.showCallback(o);
    }

    public void showSuccess() {
        loadLayout.showCallback(LoadSirPlatform.SUCCESS);
    }
}
