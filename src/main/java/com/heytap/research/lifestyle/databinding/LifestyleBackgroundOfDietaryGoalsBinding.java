/*
 * Exposes the dietary goals layout as seven repeated groups (balanced diet, fruit, oil, salt,
 * sugar, vegetable and wine) of four views each: a container, a circular progress view, a
 * completion image and a label. The fields are public final, so the screen can update each group
 * directly. The subclass passes all 28 views to the protected constructor in group order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CircularProgressView;

/** Binding for layout lifestyle_background_of_dietary_goals: the views it looks up, passed in by LifestyleBackgroundOfDietaryGoalsBindingImpl. */
public abstract class LifestyleBackgroundOfDietaryGoalsBinding extends ViewDataBinding {
    /**
     * First group. Every group repeats the order container, progress view, completion image, text,
     * and both the constructor and the subclass slots follow it.
     */
    @NonNull
    public final RelativeLayout rlBalancedDiet;

    /**
     * Slot 2, followed by ivBalancedDietComplete in slot 3 and tvBalancedDiet in slot 4.
     */
    @NonNull
    public final CircularProgressView pvBalancedDiet;

    @NonNull
    public final ImageView ivBalancedDietComplete;

    @NonNull
    public final TextView tvBalancedDiet;

    /**
     * Fruit group, slots 5 to 8.
     */
    @NonNull
    public final RelativeLayout rlFruit;

    @NonNull
    public final CircularProgressView pvFruit;

    @NonNull
    public final ImageView ivFruitComplete;

    @NonNull
    public final TextView tvFruit;

    /**
     * Oil group, slots 9 to 12.
     */
    @NonNull
    public final RelativeLayout rlOil;

    @NonNull
    public final CircularProgressView pvOil;

    @NonNull
    public final ImageView ivOilComplete;

    @NonNull
    public final TextView tvOil;

    /**
     * Salt group, slots 13 to 16.
     */
    @NonNull
    public final RelativeLayout rlSalt;

    @NonNull
    public final CircularProgressView pvSalt;

    @NonNull
    public final ImageView ivSaltComplete;

    @NonNull
    public final TextView tvSalt;

    /**
     * Sugar group, slots 17 to 20.
     */
    @NonNull
    public final RelativeLayout rlSugar;

    @NonNull
    public final CircularProgressView pvSugar;

    @NonNull
    public final ImageView ivSugarComplete;

    @NonNull
    public final TextView tvSugar;

    /**
     * Vegetable group, slots 21 to 24.
     */
    @NonNull
    public final RelativeLayout rlVegetable;

    @NonNull
    public final CircularProgressView pvVegetable;

    @NonNull
    public final ImageView ivVegetableComplete;

    @NonNull
    public final TextView tvVegetable;

    /**
     * Wine group, slots 25 to 28, the last in the array.
     */
    @NonNull
    public final RelativeLayout rlWine;

    @NonNull
    public final CircularProgressView pvWine;

    @NonNull
    public final ImageView ivWineComplete;

    @NonNull
    public final TextView tvWine;

    /**
     * Twenty-eight views follow the base arguments, four per group. Group n starts at slot 4n-3,
     * so wine, the seventh group, starts at 25.
     */
    protected LifestyleBackgroundOfDietaryGoalsBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlBalancedDiet, CircularProgressView pvBalancedDiet, ImageView ivBalancedDietComplete, TextView tvBalancedDiet, RelativeLayout rlFruit, CircularProgressView pvFruit, ImageView ivFruitComplete, TextView tvFruit, RelativeLayout rlOil, CircularProgressView pvOil, ImageView ivOilComplete, TextView tvOil, RelativeLayout rlSalt, CircularProgressView pvSalt, ImageView ivSaltComplete, TextView tvSalt, RelativeLayout rlSugar, CircularProgressView pvSugar, ImageView ivSugarComplete, TextView tvSugar, RelativeLayout rlVegetable, CircularProgressView pvVegetable, ImageView ivVegetableComplete, TextView tvVegetable, RelativeLayout rlWine, CircularProgressView pvWine, ImageView ivWineComplete, TextView tvWine) {
        super(bindingComponent, root, localFieldCount);
        this.rlBalancedDiet = rlBalancedDiet;
        this.pvBalancedDiet = pvBalancedDiet;
        this.ivBalancedDietComplete = ivBalancedDietComplete;
        this.tvBalancedDiet = tvBalancedDiet;
        this.rlFruit = rlFruit;
        this.pvFruit = pvFruit;
        this.ivFruitComplete = ivFruitComplete;
        this.tvFruit = tvFruit;
        this.rlOil = rlOil;
        this.pvOil = pvOil;
        this.ivOilComplete = ivOilComplete;
        this.tvOil = tvOil;
        this.rlSalt = rlSalt;
        this.pvSalt = pvSalt;
        this.ivSaltComplete = ivSaltComplete;
        this.tvSalt = tvSalt;
        this.rlSugar = rlSugar;
        this.pvSugar = pvSugar;
        this.ivSugarComplete = ivSugarComplete;
        this.tvSugar = tvSugar;
        this.rlVegetable = rlVegetable;
        this.pvVegetable = pvVegetable;
        this.ivVegetableComplete = ivVegetableComplete;
        this.tvVegetable = tvVegetable;
        this.rlWine = rlWine;
        this.pvWine = pvWine;
        this.ivWineComplete = ivWineComplete;
        this.tvWine = tvWine;
    }
}
