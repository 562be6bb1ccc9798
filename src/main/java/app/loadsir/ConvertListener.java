/*
 * Callback that customises a view tree given its context and root.
 */
package app.loadsir;

import android.content.Context;
import android.view.View;

/**
 * @ClassName: ConvertListener
 * @Description: 转换事件
 */
public interface ConvertListener {

    void onConvert(Context context, View root);
}
