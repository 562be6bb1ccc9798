/*
 * Binds questionnaire tasks into two kinds of rows. Open questionnaires show a name, description,
 * avatar and question-count summary; completed ones also show the evaluation text and completion
 * date. getItemViewType marks completed items as 1 and all others as 0. bindItem tells the rows
 * apart by the generated binding class it receives, not by position. Taps on either kind go to the
 * base adapter's listener with the item and its bound position.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupTaskListBean;
import com.heytap.research.compro.databinding.ComProListitemFillInTheQuestionnaireBinding;
import com.heytap.research.compro.databinding.ComProListitemFinishQuestionnaireBinding;

public class FillInTheQuestionnaireBindAdapter extends BaseBindAdapter<ProjectOfJoinTheGroupTaskListBean, ViewDataBinding> {

    private final Context mContext;

    public FillInTheQuestionnaireBindAdapter(Context context, ObservableArrayList<ProjectOfJoinTheGroupTaskListBean> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * Does the same as onFinishedClick; both report through one onItemClick callback, so the
     * listener has to look at the bean to tell which kind of row was tapped.
     */
    private void onUnfinishedClick(ProjectOfJoinTheGroupTaskListBean bean, int position, View view) {
        if (listener != null) {
            listener.onItemClick(bean, position);
        }
    }

    private void onFinishedClick(ProjectOfJoinTheGroupTaskListBean bean, int position, View view) {
        if (listener != null) {
            listener.onItemClick(bean, position);
        }
    }

    // View type 0 is an open questionnaire, 1 a completed one
    @Override
    protected int getLayoutId(int position) {
        if (position == 0) {
            return R.layout.com_pro_listitem_fill_in_the_questionnaire;
        }
        return R.layout.com_pro_listitem_finish_questionnaire;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list returns 0 before items.get is reached; otherwise a completed item
        // gives 1.
        if (items == null || items.isEmpty() || !items.get(position).isCompleted()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindItem(ViewDataBinding binding, ProjectOfJoinTheGroupTaskListBean item, int position) {
        if (binding instanceof ComProListitemFillInTheQuestionnaireBinding) {
            final ComProListitemFillInTheQuestionnaireBinding b = (ComProListitemFillInTheQuestionnaireBinding) binding;

            b.nameTextView.setText(item.getName());
            b.descriptionTextView.setText(item.getDescription());
            // The avatar shows the personal-information placeholder drawable at 52 × 52 dp.
            Glide.with(mContext)
                    .load("")
                    .placeholder(com.heytap.research.resource.R.drawable.lib_res_personal_information)
                    .override(DisplayUtils.dp2px(52.0F), DisplayUtils.dp2px(52.0F))
                    .into(b.avatarImageView);
            // The summary string resource is formatted with the question count as its first
            // argument and the expected time as its second.
            b.totalTextView.setText(mContext.getString(com.heytap.research.resource.R.string.lib_res_questionnaire_total,
                    item.getQuestionNumbers(), item.getExpectedCostTime()));

            // Open rows take taps on the whole item layout, while completed rows react only to the
            // start-evaluation text.
            b.itemLayout.setOnClickListener(view -> onUnfinishedClick(item, position, view));
        } else if (binding instanceof ComProListitemFinishQuestionnaireBinding) {
            final ComProListitemFinishQuestionnaireBinding b = (ComProListitemFinishQuestionnaireBinding) binding;
            // An empty or null evaluation shows the no-evaluation string resource instead of blank
            // text.
            if (TextUtils.isEmpty(item.getEvaluation())) {
                b.evaluateResultText.setText(R.string.home_questionnaire_no_evaluation);
            } else {
                b.evaluateResultText.setText(item.getEvaluation());
            }
            b.scaleName.setText(item.getName());
            b.scaleDescribe.setText(item.getDescription());
            b.evaluateTime.setText(item.getCompleteDate());
            Glide.with(mContext)
                    .load("")
                    .placeholder(com.heytap.research.resource.R.drawable.lib_res_personal_information)
                    .override(DisplayUtils.dp2px(52.0F), DisplayUtils.dp2px(52.0F))
                    .into(b.scalePic);
            b.questionnaireTotal.setText(
                    mContext.getString(com.heytap.research.resource.R.string.lib_res_questionnaire_total,
                            item.getQuestionNumbers(),
                            item.getExpectedCostTime()));
            b.startEvaluateText.setOnClickListener(v -> onFinishedClick(item, position, v));
        }
    }
}
