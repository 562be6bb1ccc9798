/*
 * Binds project entries into list rows with a banner image, an optional logo, a subtitle and a
 * button label. A row tap goes to the base adapter's listener only when a listener is set and the
 * authorization dialog check returns true. The context used for image loading and for that dialog
 * is taken from the row's root view each time a row is bound.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.x_2;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.bean.PictureDataBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.databinding.ComProListitemUnjoinedBinding;

import dortavel.CompleteFunctionDialog;

public class HomeJoinedBindAdapter extends BaseBindAdapter<ProjectBean, ComProListitemUnjoinedBinding> {

    private Context mContext;

    /**
     * The listener check comes first, so with no listener the dialog check never runs; a new
     * CompleteFunctionDialog is created for every tap.
     */
    private void onItemClick(ProjectBean bean, int position, View view) {
        final CompleteFunctionDialog function = new CompleteFunctionDialog();
        if (listener != null && function.showAuthorizationDialog(mContext)) {
            listener.onItemClick(bean, position);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_listitem_unjoined;
    }

    public void loadImages(ProjectBean item, Context context, ComProListitemUnjoinedBinding binding) {
        // Only the first introduce entry is used for the banner; with none, the default banner
        // drawable is loaded directly.
        if (item.getIntroduceList() != null && !item.getIntroduceList().isEmpty()) {
            Glide.with(context)
                    .load(((PictureDataBean) item.getIntroduceList().get(0)).getUrl())
                    .Y(com.heytap.research.resource.R.drawable.lib_res_project_default_banner)
                    .n(com.heytap.research.resource.R.drawable.lib_res_project_default_banner)
                    .apply(RequestOptions.bitmapTransform(new x_2(DisplayUtils.dp2px(12.0F))))
                    .into(binding.bannerImageView);
        } else {
            Glide.with(context)
                    .load(com.heytap.research.resource.R.drawable.lib_res_project_default_banner)
                    .into(binding.bannerImageView);
        }

        // The logo is hidden when there is none and shown again when there is one.
        if (item.getLogoList() != null && !item.getLogoList().isEmpty()) {
            binding.logoImageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(((PictureDataBean) item.getLogoList().get(0)).getUrl())
                    .h()
                    .into(binding.logoImageView);
        } else {
            binding.logoImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItem(ComProListitemUnjoinedBinding binding, ProjectBean item, int position) {
        binding.setProjectBean(item);
        // Set here from the bound view, so onItemClick, which runs only from the listener set
        // later in this method, always has a context.
        mContext = binding.getRoot().getContext();
        // Rows are reused, so the subtitle is made visible before the check below may hide it
        // again.
        binding.subtitleTextView.setVisibility(View.VISIBLE);
        loadImages(item, mContext, binding);
        binding.gotoMainButton.setText(R.string.home_health_goto_main);
        // Logo and subtitle are hidden together only when there is neither a subtitle nor a logo;
        // a subtitle without a logo leaves the logo hidden by loadImages and the subtitle shown.
        if (TextUtils.isEmpty(item.getSubtitle()) && (item.getLogoList() == null || item.getLogoList().isEmpty())) {
            binding.logoImageView.setVisibility(View.GONE);
            binding.subtitleTextView.setVisibility(View.GONE);
        }
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    protected HomeJoinedBindAdapter() {
        super(null, null);
    }
}
