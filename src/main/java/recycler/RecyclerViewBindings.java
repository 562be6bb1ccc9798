package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView binding adapters that the *BindingImpl classes call. The state-hint setters
 * (one attribute, several names) give the list's place to the state hint while it shows.
 */
public final class RecyclerViewBindings {

    private RecyclerViewBindings() {
    }

    public static void bindStateHint(RecyclerView list, boolean hintShown) {
        list.setVisibility(hintShown ? View.GONE : View.VISIBLE);
    }

    public static void setStateHint(RecyclerView list, boolean hintShown) {
        bindStateHint(list, hintShown);
    }

    public static void setStateHintVisible(RecyclerView list, boolean hintShown) {
        bindStateHint(list, hintShown);
    }

    public static void setEmptyShow(RecyclerView list, boolean emptyShown) {
        bindStateHint(list, emptyShown);
    }

    public static void bindListEnabled(RecyclerView list, boolean enabled) {
        list.setEnabled(enabled);
    }
}
