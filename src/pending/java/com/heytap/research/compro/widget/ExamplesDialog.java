/*
 * Bottom panel that shows a sample image, a message and an optional button. initView builds the
 * content from its own layout and loads the image URL from the fragment arguments. It then adds
 * that view to the panel's content area. Tapping the button posts an empty string on the
 * example_button LiveEventBus channel.
 */
package com.heytap.research.compro.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.panel.NearPanelFragment;
import com.heytap.research.compro.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;

public class ExamplesDialog extends NearPanelFragment {
    public static final String EXAMPLE_BUTTON = "example_button";

    @Instrumented
    private static void onExampleButtonClick(View view) {
        // Listeners subscribe to EXAMPLE_BUTTON; the payload carries no data.
        LiveEventBus.get(EXAMPLE_BUTTON, String.class).post("");
        AutoTrackHelper.trackViewOnClick(view);
    }

    @Override // com.heytap.nearx.uikit.widget.panel.NearPanelFragment
    public void initView(View view) {
        // Without an attached activity there is no context to inflate with, so nothing is built.
        if (getActivity() == null) {
            return;
        }
        NearToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(0);
            toolbar.setIsTitleCenterStyle(true);
            toolbar.setTitle(R.string.home_examples_dialog_title);
        }
        // 4 is INVISIBLE, which hides the drag view while keeping its space.
        getDragView().setVisibility(4);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.com_pro_examples_dialog, (ViewGroup) null, false);
        NearButton nearButton = (NearButton) inflate.findViewById(R.id.tv_examples_dialog_button);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_examples_dialog_message);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_examples_dialog_image);
        // Without arguments no image is loaded, and the button keeps the visibility set in the
        // layout.
        if (getArguments() != null) {
            // A view_report of 1 hides the button with GONE; any other value, including the
            // default 0, shows it.
            int i = getArguments().getInt("view_report", 0);
            String string = getArguments().getString("sample_report_url", null);
            com.bumptech.glide.Glide.with(this).load(string).placeholder(R.drawable.com_pro_example_placeholder).into(imageView);
            if (i == 1) {
                nearButton.setVisibility(8);
            } else {
                nearButton.setVisibility(0);
            }
        }
        nearButton.setText(R.string.home_examples_dialog_button);
        textView.setText(R.string.home_examples_dialog_message);
        nearButton.setOnClickListener(view2 -> onExampleButtonClick(view2));
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(inflate);
        }
    }
}
