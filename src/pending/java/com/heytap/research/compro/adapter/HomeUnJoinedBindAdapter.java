/*
 * Binds one project card the user has not joined yet. It sets the project on the binding, loads a
 * banner and an optional logo, and shows the subtitle when present. Taps are forwarded to the
 * listener only after an authorization dialog check. The context taken from the bound view is kept
 * in a field and reused by the click handler.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.x_2;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.databinding.ComProListitemUnjoinedBinding;

import dortavel.CompleteFunctionDialog;

public class HomeUnJoinedBindAdapter extends BaseBindAdapter<ProjectBean, ComProListitemUnjoinedBinding> {
    private Context mContext;

    /**
     * Passes a null context and null items to the base adapter.
     */
    protected HomeUnJoinedBindAdapter() {
        super(null, null);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_listitem_unjoined;
    }

    @Override
    protected void bindItem(ComProListitemUnjoinedBinding binding, ProjectBean item, int position) {
        binding.setProjectBean(item);
        // Read on every bind. onItemClick relies on this having been set by an earlier bind.
        mContext = binding.getRoot().getContext();
        loadImages(item, mContext, binding);

        // The subtitle is shown only when non-empty; otherwise it is hidden.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(item.getSubtitle());
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }

        // With no subtitle and no logos both views are hidden. loadImages has already hidden the
        // logo in that case, so this repeats that outcome.
        if (TextUtils.isEmpty(item.getSubtitle()) && (item.getLogoList() == null || item.getLogoList().isEmpty())) {
            binding.logoView.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    private void onItemClick(ProjectBean item, int position, View view) {
        CompleteFunctionDialog dialog = new CompleteFunctionDialog();
        // The check short-circuits: with no listener the dialog check is not run. Otherwise the
        // listener is called only when showAuthorizationDialog returns true.
        if (listener != null && dialog.showAuthorizationDialog(mContext)) {
            listener.onItemClick(item, position);
        }
    }

    public void loadImages(ProjectBean item, Context context, ComProListitemUnjoinedBinding binding) {
        // An absent or empty introduce list loads the default banner directly. Otherwise the first
        // entry's URL is loaded with the default banner as placeholder and error image, plus a
        // transform built with 12dp.
        if (item.getIntroduceList() == null || item.getIntroduceList().isEmpty()) {
            Glide.with(context).load(com.heytap.research.resource.R.drawable.lib_res_project_default_banner).into(binding.bannerImage);
        } else {
            Glide.with(context).load(item.getIntroduceList().get(0).getUrl())
                    .placeholder(com.heytap.research.resource.R.drawable.lib_res_project_default_banner)
                    .error(com.heytap.research.resource.R.drawable.lib_res_project_default_banner)
                    .apply(RequestOptions.bitmapTransform(new x_2(DisplayUtils.dp2px(12.0F)))).into(binding.bannerImage);
        }
        // Only the first logo URL is shown, and having no logos hides the logo view.
        if (item.getLogoList() == null || item.getLogoList().isEmpty()) {
            binding.logoView.setVisibility(View.GONE);
        } else {
            binding.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getLogoList().get(0).getUrl()).h()
                    .into(binding.logoView);
        }
    }
}
