/*
 * RecyclerView adapter that lists third-party accounts together with their bind state. Each row
 * shows the platform icon and name. An unbound row shows only the dark button, labelled bind; a
 * bound row shows only the light button, labelled unbind, plus the account nickname. Both buttons
 * get new listeners on every bind that carry the row position. Clicks reach the single
 * OnItemClickListener along with the button id, which tells bind apart from unbind.
 */
package com.platform.usercenter.third.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.account.R;
import com.platform.usercenter.third.bean.entity.ThirdAccountBindInfo;

import java.util.ArrayList;
import java.util.List;

public class BindListAdapter extends RecyclerView.Adapter<BindListAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference;
     * getItemCount calls size on it, so it must not be null.
     */
    List<ThirdAccountBindInfo> bindInfoList = new ArrayList<>();
    /**
     * Package-private so the two click listener classes can read it at click time; may be null.
     */
    OnItemClickListener listener;

    public BindListAdapter(List<ThirdAccountBindInfo> list) {
        bindInfoList = list;
    }

    @Override
    public int getItemCount() {
        return bindInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ThirdAccountBindInfo btnType = bindInfoList.get(position);
        // Both branches set the visibility and text of every row view, because a recycled holder
        // still carries the state of the row it showed before.
        if (!btnType.bind) {
            holder.btnAuthorizeDark.setVisibility(View.VISIBLE);
            holder.btnAuthorizeLight.setVisibility(View.GONE);
            holder.btnAuthorizeDark.setText(R.string.ac_ui_activity_user_profile_bind);
            holder.btnAuthorizeLight.setText(R.string.ac_ui_activity_user_profile_bind);
            holder.tvAuthorizeName.setVisibility(View.GONE);
        } else {
            holder.btnAuthorizeDark.setVisibility(View.GONE);
            holder.btnAuthorizeLight.setVisibility(View.VISIBLE);
            holder.btnAuthorizeDark.setText(R.string.third_login_unbind);
            holder.btnAuthorizeLight.setText(R.string.third_login_unbind);
            holder.tvAuthorizeName.setVisibility(View.VISIBLE);
            holder.tvAuthorizeName.setText(btnType.nickname);
        }
        // icon is used as a drawable resource id and set as the image view's background.
        holder.ivAuthorizeIcon.setBackgroundResource(btnType.icon);
        holder.tvThirdName.setText(btnType.thirdPlatformName);
        // The position is captured when the row is bound, so a click reports the position from the
        // last bind of that holder.
        holder.btnAuthorizeDark.setOnClickListener(new BindListAdapter$1(this, position));

        holder.btnAuthorizeLight.setOnClickListener(new BindListAdapter$2(this, position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_third_account_list, parent, false);

        return new ViewHolder(view);
    }

    public interface OnItemClickListener {

        /**
         * Reports the clicked item position and the id of the clicked button.
         *
         * @param position item position
         * @param buttonId id of the clicked button
         */
        void onClick(int position, int buttonId);
    }

    /**
     * Looks up the five row views once per inflated row so that binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAuthorizeIcon;
        TextView tvThirdName;
        TextView tvAuthorizeName;
        Button btnAuthorizeDark;
        Button btnAuthorizeLight;

        ViewHolder(View itemView) {
            super(itemView);
            ivAuthorizeIcon = itemView.findViewById(R.id.ivAuthorizeIcon);
            tvThirdName = itemView.findViewById(R.id.tvThirdName);
            tvAuthorizeName = itemView.findViewById(R.id.tvAuthorizeName);
            btnAuthorizeDark = itemView.findViewById(R.id.btnAuthorize_dark);
            btnAuthorizeLight = itemView.findViewById(R.id.btnAuthorize_light);
        }
    }
}
