/*
 * Binds one nutrient row. It sets the nutrient on the binding, then, when the item has at least
 * one recommended-intake value, formats the actual and recommended intake texts with the item's
 * unit and picks a status icon. bindItem parses the numbers and passes them to updateArrowIcon,
 * which compares actual intake against a min and a max. A single recommended value is passed as
 * both min and max, so the check icon then marks only an exact match.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.NutrientBean;
import com.heytap.research.compro.databinding.ComProOtherNutrientRecyclerItemBinding;

import java.util.Locale;

public class HomeOtherNutrientAdapter extends BaseBindAdapter<NutrientBean, ComProOtherNutrientRecyclerItemBinding> {

    public HomeOtherNutrientAdapter(Context context, ObservableArrayList<NutrientBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_other_nutrient_recycler_item;
    }

    @Override
    protected void bindItem(ComProOtherNutrientRecyclerItemBinding binding, NutrientBean item, int position) {
        binding.setNutrient(item);
        // Without recommendation values the method returns right after setNutrient, leaving the
        // intake text, the recommendation text and the icon as they were.
        if (item.getRecommendIntake() == null || item.getRecommendIntake().getValue() == null
                || item.getRecommendIntake().getValue().isEmpty()) {
            return;
        }
        // An empty or null actual intake shows "--" instead of a number with a unit.
        if (TextUtils.isEmpty(item.getActualIntake())) {
            binding.intakeText.setText("--");
        } else {
            binding.intakeText.setText(String.format(Locale.getDefault(), "%s%s",
                    item.getActualIntake(), item.getUnit()));
        }
        String recommendIntake = "";
        // Example: values ["50","100"], unit "mg" and actual "120" give "50-100mg", and since 120
        // > 100 the up arrow is shown. Float.parseFloat throws on a non-numeric string.
        if (item.getRecommendIntake().getValue().size() == 2) {
            recommendIntake = String.format(Locale.getDefault(), "%s-%s%s",
                    item.getRecommendIntake().getValue().get(0),
                    item.getRecommendIntake().getValue().get(1),
                    item.getUnit());
            if (!TextUtils.isEmpty(item.getActualIntake())) {
                updateArrowIcon(Float.parseFloat(item.getActualIntake()),
                        Float.parseFloat(item.getRecommendIntake().getValue().get(0)),
                        Float.parseFloat(item.getRecommendIntake().getValue().get(1)),
                        binding.standardIcon);
            } else {
                binding.standardIcon.setVisibility(View.INVISIBLE);
            }
        } else if (item.getRecommendIntake().getValue().size() == 1) {
            recommendIntake = String.format(Locale.getDefault(), "%s%s",
                    item.getRecommendIntake().getValue().get(0),
                    item.getUnit());
            if (!TextUtils.isEmpty(item.getActualIntake())) {
                updateArrowIcon(Float.parseFloat(item.getActualIntake()),
                        Float.parseFloat(item.getRecommendIntake().getValue().get(0)),
                        Float.parseFloat(item.getRecommendIntake().getValue().get(0)),
                        binding.standardIcon);
            } else {
                binding.standardIcon.setVisibility(View.INVISIBLE);
            }
        }
        binding.recommendText.setText(recommendIntake);
    }

    private void updateArrowIcon(float actualIntake, float min, float max, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        // A value strictly above max gets the up arrow and one strictly below min gets the down
        // arrow. A value equal to either bound counts as in range and gets the check.
        if (actualIntake > max) {
            imageView.setImageResource(R.drawable.com_pro_ic_top_arrow);
        } else if (actualIntake < min) {
            imageView.setImageResource(R.drawable.com_pro_ic_nutrient_down_arrow);
        } else {
            imageView.setImageResource(R.drawable.com_pro_ic_nutrient_check);
        }
    }
}
