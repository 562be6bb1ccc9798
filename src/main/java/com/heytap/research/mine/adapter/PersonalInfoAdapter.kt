/*
 * Renders a personal-information form in which each item's viewSet picks the row layout: avatar
 * row, editable text row, divider row, or a name and value row shown through inputText. Text
 * watchers on the visible value views report changes through the Callback2 given to setCallBack,
 * and editable rows also copy typed text back into item.value. Binding itself rewrites some
 * values: height is truncated, invalid height or weight is cleared, and an unreadable
 * blood-pressure value becomes "2". setH5Params supplies flags that hide the arrow on birthday and
 * blood-pressure rows, and helpers look rows up by position or key.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineLayoutPersonalItemBinding
import com.heytap.research.resource.R.drawable
import com.heytap.research.resource.R.string
import storage.SpHelper

class PersonalInfoAdapter(
    context: Context?,
    list: ObservableArrayList<PersonalNewBean>
) :
    BaseBindAdapter<PersonalNewBean, MineLayoutPersonalItemBinding>(context, list) {
    /**
     * Position of the edit-text row that has focus, or null when none does; only "edittext" rows
     * update it.
     */
    private var focusedPosition: Int? = null
    private var callBack: Callback2? = null

    /**
     * Both are only checked for null when birthday and blood-pressure rows bind, so setH5Params
     * must come before those rows bind, or they must be rebound, for the arrow to change.
     */
    private var bpStatus: String? = null
    private var birthday: String? = null

    override fun getLayoutId(type: Int): Int {
        return R.layout.mine_layout_personal_item
    }

    fun setCallBack(callBack: Callback2) {
        this.callBack = callBack
    }

    override fun bindItem(
        binding: MineLayoutPersonalItemBinding?,
        item: PersonalNewBean?,
        position: Int
    ) {
        // viewSet picks one of four layouts, and each branch sets the visibility of all eight
        // child views so a reused binding keeps nothing from an earlier layout. A null item falls
        // into the else branch.
        when (item?.viewSet) {
            "jump_activity" -> {
                binding?.valueText?.isVisible = true
                binding?.avatarImage?.isVisible = true
                binding?.iconImage?.isVisible = true

                binding?.nameText?.isGone = true
                binding?.inputText?.isGone = true
                binding?.arrowImage?.isGone = true
                binding?.editText?.isGone = true
                binding?.divider?.isGone = true

                // The avatar comes from the account avatar stored in preferences, and a failing
                // load shows the default avatar.
                binding?.avatarImage?.let {
                    Glide.with(context)
                        .load(SpHelper.getPreferences().getString("account_user_avatar", ""))
                        .placeholder(drawable.lib_res_ic_avatar)
                        .error(drawable.lib_res_ic_avatar)
                        .into(it)
                }

                // Added before the text is set, so setting item.value below already calls
                // callBack.onChanged.
                binding?.valueText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        callBack?.onChanged();
                    }
                })

                binding?.valueText?.text = item.value
            }

            //编辑框
            "edittext" -> {
                binding?.valueText?.isGone = true
                binding?.avatarImage?.isGone = true
                binding?.iconImage?.isGone = true

                binding?.nameText?.isVisible = true
                binding?.inputText?.isGone = true
                binding?.arrowImage?.isGone = true
                binding?.editText?.isVisible = true
                binding?.divider?.isGone = true

                binding?.nameText?.text = item.name

                // The current watcher is kept in the view's tag so a reused row drops the one tied
                // to its previous item before getting a watcher for this item; otherwise edits
                // would also overwrite the old item's value.
                binding?.let { b ->
                    (b.editText.tag as? TextWatcher)?.let { b.editText.removeTextChangedListener(it) }
                    b.editText.tag = ValueWatcher(item, b, this).also { b.editText.addTextChangedListener(it) }
                }
                // Runs after the new watcher is attached, so it writes item.value back unchanged
                // and notifies callBack.
                binding?.editText?.setText(item.value)
                // Gaining focus records this row's position and losing it clears the record;
                // getFocusedPosition exposes it.
                binding?.editText?.onFocusChangeListener =
                    View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        focusedPosition = if (hasFocus) {
                            position
                        } else {
                            null
                        }
                    }
            }

            "optional_option_textview" -> {
                // Divider rows show only the divider and carry no text.
                binding?.valueText?.isGone = true
                binding?.avatarImage?.isGone = true
                binding?.iconImage?.isGone = true

                binding?.nameText?.isGone = true
                binding?.inputText?.isGone = true
                binding?.arrowImage?.isGone = true
                binding?.editText?.isGone = true
                binding?.divider?.isVisible = true
            }

            else -> {
                binding?.valueText?.isGone = true
                binding?.avatarImage?.isGone = true
                binding?.iconImage?.isGone = true

                binding?.nameText?.isVisible = true
                binding?.inputText?.isVisible = true
                binding?.arrowImage?.isVisible = true
                binding?.editText?.isGone = true
                binding?.divider?.isGone = true

                binding?.nameText?.text = item?.name

                // Same tag-based swap as the edit-text row, but this watcher only notifies
                // callBack and never writes item.value.
                binding?.inputText?.let { tv ->
                (tv.tag as? TextWatcher)?.let { tv.removeTextChangedListener(it) }
                tv.tag = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        callBack?.onChanged();
                    }
                }.also { tv.addTextChangedListener(it) }
                }

                when (item?.key) {
                    "height" -> {
                        // A numeric height is shown and stored truncated toward zero, e.g. "172.8"
                        // becomes 172. A non-numeric value is set to null and inputText is cleared.
                        if (StringUtils.isSignedDecimal(item.value)) {
                            binding?.inputText?.text = context.resources
                                .getString(string.lib_res_height_unit_format, item.value!!.toFloat().toInt())
                            //取整显示
                            item.value = item.value!!.toFloat().toInt().toString()
                        } else {
                            binding?.inputText?.text = ""
                            item.value = null
                        }
                    }

                    "weight" -> {
                        // The value is shown as a float with the metric unit and left as stored,
                        // e.g. "65" stays "65"; anything non-numeric clears both the text and
                        // item.value.
                        if (StringUtils.isSignedDecimal(item.value)) {
                            binding?.inputText?.text = context.resources
                                .getString(string.lib_res_weight_unit_metric_format, item.value!!.toFloat())
                        } else {
                            binding?.inputText?.text = ""
                            item.value = null
                        }
                    }

                    "birthday" -> {
                        // Any non-null birthday from setH5Params, even an empty one, hides the
                        // arrow on this row.
                        birthday?.let {
                            binding?.arrowImage?.isGone = true
                        }
                        binding?.inputText?.text = item.value
                    }

                    "bloodPressureType" -> {
                        // Likewise any non-null bpStatus hides the arrow.
                        bpStatus?.let {
                            binding?.arrowImage?.isGone = true
                        }
                        binding?.inputText?.text = getBp(item)
                    }

                    else -> binding?.inputText?.text = item?.value
                }
            }
        }

        // A new listener is made on each bind, so the debounce state below starts fresh whenever
        // the row is rebound.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null
            private val CLICK_INTERVAL = 1000L

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()

                // 检查是否是重复点击
                if (lastClickTime != 0L &&
                    currentTime - lastClickTime < CLICK_INTERVAL &&
                    lastView === v
                ) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/mine/adapter/PersonalInfoAdapter\$onBindItem\$6"
                    )
                    return
                }

                // 记录当前点击时间和视图
                lastClickTime = currentTime
                lastView = v
                // item and position are the ones captured when this row was bound.
                listener?.onItemClick(item, position)
            }
        })
    }

    fun setH5Params(bpStatus: String?, birthday: String?) {
        this.bpStatus = bpStatus
        this.birthday = birthday
    }

    /**
     * convertBloodType yields true, false or null; for null, item.value is overwritten with "2"
     * and the undiagnosed text is returned.
     */
    private fun getBp(item: PersonalNewBean): String {
        val hypertension = PersonalUtils.convertBloodType(item.value)

        val desc =
            hypertension?.let {
                if (it) {
                    context.getString(string.lib_res_diagnosis_hypertension)
                } else {
                    context.getString(string.lib_res_undiagnosed_hypertension)
                }
            }

        if (desc == null) {
            item.value = "2"
            return context.getString(string.lib_res_undiagnosed_hypertension)
        }
        return desc
    }

    /**
     * Holds the item the row was bound to, so typing copies the edit text into that item's value
     * and then notifies the adapter's callBack.
     */
    class ValueWatcher(
        private val item: PersonalNewBean,
        private val binding: MineLayoutPersonalItemBinding,
        private val adapter: PersonalInfoAdapter
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            item.value = binding.editText.text.toString()
            adapter.callBack?.onChanged()
        }
    }

    fun getFocusedPosition(): Int? {
        return focusedPosition
    }

    /**
     * Out-of-range positions, including -1, return null instead of throwing.
     */
    fun getItem(position: Int): PersonalNewBean? {
        return if (position in 0..<itemCount) {
            items[position]
        } else {
            null
        }
    }

    // 查找方法
    fun findItemByKey(key: String): PersonalNewBean? {
        return items.find { it.key == key }
    }

    /**
     * Returns the first matching index, with -1 turned into null; duplicate keys resolve to the
     * first row, as findItemByKey does.
     */
    fun findItemIndexByKey(key: String): Int? {
        return items.indexOfFirst { it.key == key }.takeIf { it >= 0 }
    }

    /**
     * Called after any watched text change in avatar, edit-text or name and value rows; set
     * through setCallBack.
     */
    interface Callback2 {
        fun onChanged()
    }
}
