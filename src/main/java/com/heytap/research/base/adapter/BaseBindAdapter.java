/*
 * Base RecyclerView adapter that inflates each row through data binding and passes the binding,
 * the item and its position to subclasses. onCreateViewHolder inflates the layout chosen by
 * getLayoutId and wraps its root in a plain holder. onBindViewHolder gets the binding back from
 * that root view and calls bindItem, or bindItemWithPayloads for partial updates. On devices whose
 * brand is samsung, it also hooks data-change notifications so that display density is recomputed
 * for tall screens.
 */
package com.heytap.research.base.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * DataBinding适配器的基类
 * T->需要绑定的数据类型，B->item的绑定类型
 */
@SuppressWarnings("unchecked")
public abstract class BaseBindAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every count and bind. When it is null, getItemCount reports 0, so no bind call
     * reaches items.get.
     */
    protected ObservableArrayList<T> items;
    protected Context context;
    /**
     * Only stored here; no code in this class calls it, so a subclass has to call onItemClick from
     * its own bindItem.
     */
    protected OnItemClickListener<T> listener;
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected BaseBindAdapter(Context context, ObservableArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /***
     * 获取布局文件，子类实现
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * Called for every full bind. The binding is the one created in onCreateViewHolder for the
     * row's view type.
     */
    protected abstract void bindItem(B binding, T obj, int index);

    /**
     * Default does nothing, so a subclass that notifies with payloads must override this or those
     * rows will not be updated.
     */
    public void bindItemWithPayloads(B binding, T obj, int index, List<Object> payloads) {
        // do nothing
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Inflates with the parent for layout params but without attaching, because RecyclerView
     * attaches the root itself. Data binding keeps the binding tied to that root, and
     * onBindViewHolder reads it back from there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定layoutId
        B databinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);

        // Each call on such a device registers a new observer. Every observed notification applies
        // density before the default handling runs.
        if (Build.BRAND.equals("samsung")) {
            // 三星手机在适配器数据变更后重新设置屏幕密度
            // 该方式适用于所有通过AdapterDataObserver通知变更的数据
            this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    applyDensity();
                    super.onItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    applyDensity();
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onChanged() {
                    applyDensity();
                    super.onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    applyDensity();
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    applyDensity();
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    applyDensity();
                    super.onItemRangeRemoved(positionStart, itemCount);
                }
            });
        }

        //如果需要点击事件,记得补齐
        return new BaseRecyclerViewHolder(databinding.getRoot());
    }

    /**
     * Pins density so the screen width equals 360 dp. Example: 1080x2340 gives a ratio of about
     * 0.46, so density becomes 1080/360 = 3.0, scaledDensity becomes 3.0 and densityDpi becomes
     * 480.
     */
    private void applyDensity() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A landscape or near-square screen has a ratio of 0.8 or more and is left untouched.
        float screenRatio = metrics.widthPixels * 1.0f / metrics.heightPixels;
        // 宽高比小于0.8时，按360dp屏幕宽度重新计算屏幕密度
        if (screenRatio < 0.8f
                && metrics.density != metrics.widthPixels / 360.0f) {
            metrics.density = metrics.widthPixels / 360.0f;
            metrics.scaledDensity = metrics.widthPixels / 360.0f;
            // densityDpi follows the baseline of 160 dpi per 1.0 density.
            metrics.densityDpi = (int) (metrics.density * 160.0f);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //绑定view
        B binding = DataBindingUtil.getBinding(holder.itemView);
        // The row's view was created by onCreateViewHolder, so getBinding returns its binding of
        // type B.
        bindItem(binding, items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which goes through bindItem. Otherwise only
        // the payload path runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            B binding = DataBindingUtil.getBinding(holder.itemView);
            bindItemWithPayloads(binding, items.get(position), position, payloads);
        }
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }


    /**
     * 设置长按点击事件
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }


    /**
     * 长按事件
     */
    public interface OnItemLongClickListener {

    }


    /**
     * Holds nothing besides the item view. The binding is fetched from that view when needed.
     */
    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
