/*
 * Binds a list of ComponentConfigVo to rows that show each item's name, and reports the tapped
 * row's position to onItemClickListener.
 */
package com.platform.usercenter.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.account.R

class AccountLoginMoreAdapter(
    private val context: Context,
    private var dataList: List<ComponentConfigVo>,
    private val onItemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ac_ui_item_login_more, parent, false)
        return MyViewHolder(view)
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        val myViewHolder = holder as MyViewHolder
        val componentConfigVo = dataList[position]
        // name is a string resource id, resolved through the adapter's context.
        myViewHolder.nameTv.text = context.getString(componentConfigVo.name)

        myViewHolder.loginMoreLl.setOnClickListener {
            // The position captured at bind time is passed on, and the caller maps it back into
            // its own list.
            onItemClickListener(position)
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loginMoreLl: LinearLayout = itemView.findViewById(R.id.loginMore_ll)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
    }
}
