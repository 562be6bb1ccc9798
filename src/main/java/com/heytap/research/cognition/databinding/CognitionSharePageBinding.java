/*
 * Keeps four final views of cognition_share_page.xml, all assigned by the protected constructor in
 * the order that CognitionSharePageBindingImpl passes its slots 1 to 4. inflate hands the layout
 * id to DataBindingUtil and casts the result to this type.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_share_page.xml that CognitionSharePageBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionSharePageBinding extends ViewDataBinding {
    /**
     * ImageView with id iv_share_cognition_image.
     */
    @NonNull
    public final ImageView shareCognitionImage;
    @NonNull
    public final TextView tvShareCognitionTitle;
    /**
     * TextView with id tv_share_cognition_result.
     */
    @NonNull
    public final TextView tvShareCognitionResult;
    /**
     * ImageView with id iv_share_qr.
     */
    @NonNull
    public final ImageView shareQrImage;

    protected CognitionSharePageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView shareCognitionImage, TextView tvShareCognitionTitle, TextView tvShareCognitionResult, ImageView shareQrImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareCognitionImage = shareCognitionImage;
        this.tvShareCognitionTitle = tvShareCognitionTitle;
        this.tvShareCognitionResult = tvShareCognitionResult;
        this.shareQrImage = shareQrImage;
    }

    @NonNull
    public static CognitionSharePageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_share_page, root, attachToRoot);
    }
}
