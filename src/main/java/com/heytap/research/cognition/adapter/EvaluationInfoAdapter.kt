/*
 * Binds a list of PersonalNewBean rows into a form, where each row's viewSet picks its editor: a
 * text field, a two-choice radio group, or a read-only text with or without a unit label. Each
 * user edit writes back into the bean's value and then fires the single ChangeCallback, so a
 * listener can react to the new state. Picking the second nationality option removes the
 * "ethnicity" row from items and holds it in pendingBean, with its position in index; picking the
 * first option puts it back at that position. focusedPosition records which edittext row has
 * focus, and row clicks reach the base adapter's listener through a one-second debounce.
 */
package com.heytap.research.cognition.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.cognition.R
import com.heytap.research.cognition.databinding.CognitionLayoutEvaluationItemBinding
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.resource.R.string

class EvaluationInfoAdapter constructor(context: Context?, items: ObservableArrayList<PersonalNewBean>) : BaseBindAdapter<PersonalNewBean, CognitionLayoutEvaluationItemBinding>(context, items) {
    /**
     * Single listener fired after values change through a row editor or a tvInput text change;
     * while null, changes are only written into the beans.
     */
    private var callBack: ChangeCallback? = null
    /**
     * Holds the "ethnicity" row while it is out of items, always used together with index; it is
     * set from outside or captured on the first non-China selection.
     */
    private var pendingBean: PersonalNewBean? = null
    /**
     * Position where pendingBean is reinserted; it is public so callers can set or clear it
     * together with pendingBean.
     */
    var index: Int? = null

    interface ChangeCallback {
        fun onChanged()
    }

    fun setCallBack(callBack: ChangeCallback) {
        this.callBack = callBack
    }

    fun setPendingBean(pendingBean: PersonalNewBean?) {
        this.pendingBean = pendingBean
    }

    /**
     * Returns the position of the edittext row that has focus, or null when none does; the focus
     * listener installed in bindItem keeps it current.
     */
    public fun getFocusedPosition(): Int? {
        return focusedPosition
    }

    private var focusedPosition: Int? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.cognition_layout_evaluation_item
    }

    /**
     * Bounds-checked lookup that returns null for negative or past-the-end positions instead of
     * throwing.
     */
    fun getItem(position: Int): PersonalNewBean? {
        return if (position >= 0 && position < itemCount) items[position] else null
    }

    /**
     * Linear scan that returns the first bean whose key equals the argument, or null; with
     * duplicate keys only the first match is found.
     */
    fun findByKey(key: String): PersonalNewBean? {
        for (bean in items) {
            if (bean.key.equals(key)) {
                return bean
            }
        }
        return null
    }

    /**
     * Same scan as findByKey but returns the position, or null when no row has that key.
     */
    fun indexOfKey(key: String): Int? {
        for ((index, value) in items.withIndex()) {
            if (value.key.equals(key)) {
                return index
            }
        }
        return null
    }

    /**
     * Text watcher tied to one row's bean and binding; after every change it copies the field's
     * full text into bean.value and fires the adapter callback. bindItem stores it as a tag on
     * etContent so that a later bind of the same view can detach it first.
     */
    class BoundTextWatcher(bean: PersonalNewBean?, binding: CognitionLayoutEvaluationItemBinding?, adapter: EvaluationInfoAdapter) : TextWatcher {
        private var bean: PersonalNewBean? = null
        private var adapter: EvaluationInfoAdapter? = null
        private var binding: CognitionLayoutEvaluationItemBinding? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (bean != null) {
                bean!!.value = binding!!.etContent.getText().toString()
            }
            if (adapter!!.callBack != null) {
                adapter!!.callBack!!.onChanged()
            }
        }

        init {
            this.bean = bean
            this.binding = binding
            this.adapter = adapter
        }
    }

    override fun bindItem(binding: CognitionLayoutEvaluationItemBinding?, item: PersonalNewBean?, position: Int) {
        binding?.title?.setText(if (item != null) item.name else null)
        when (item?.viewSet) {
            "edittext" -> {
                binding?.etContent?.setVisibility(View.VISIBLE)
                binding?.rgOption?.setVisibility(View.GONE)
                binding?.tvInput?.setVisibility(View.GONE)
                binding?.tvUnit?.setVisibility(View.GONE)
                (binding?.etContent?.getTag(R.id.et_value) as? TextWatcher)?.let {
                    binding.etContent.removeTextChangedListener(it)
                }
                val textWatcher = BoundTextWatcher(
                    item, binding, this
                )
                binding?.etContent?.setTag(R.id.et_value, textWatcher)
                binding?.etContent?.addTextChangedListener(textWatcher)
                // The watcher is already attached, so this setText runs afterTextChanged once: it
                // writes the same text back into item.value and fires the callback on every bind.
                binding?.etContent?.setText(item?.value)
                // The position is captured at bind time; losing focus on any field sets
                // focusedPosition back to null.
                binding?.etContent?.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus -> focusedPosition = if (hasFocus) position else null }
            }
            "optional_option_textview" -> {

            }

            "radio_button" -> {
                binding?.etContent?.setVisibility(View.GONE)
                binding?.rgOption?.setVisibility(View.VISIBLE)
                binding?.tvInput?.setVisibility(View.GONE)
                binding?.tvUnit?.setVisibility(View.GONE)
                // The old listener is removed first so that the programmatic isChecked changes in
                // bindOptionState are not handled as user choices, which for nationality would add
                // or remove list rows.
                binding?.rgOption?.setOnCheckedChangeListener(null)
                bindOptionState(binding, item!!)
                binding?.rgOption?.setOnCheckedChangeListener { radioGroup, checkedId ->
                    onOptionChecked(checkedId, item)
                }
            }

            "jump_activity" -> {
                binding?.etContent?.setVisibility(View.GONE)
                binding?.rgOption?.setVisibility(View.GONE)
                binding?.tvInput?.setVisibility(View.VISIBLE)
                binding?.tvUnit?.setVisibility(View.GONE)
                // Every text change on tvInput fires the callback, including the setText below;
                // the bean itself is not updated here.
                binding?.tvInput?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (callBack != null) {
                            callBack?.onChanged()
                        }
                    }
                })
                binding?.tvInput?.setText(item?.value)
            }
            else -> {
                binding?.etContent?.setVisibility(View.GONE)
                binding?.rgOption?.setVisibility(View.GONE)
                binding?.tvInput?.setVisibility(View.VISIBLE)
                binding?.tvUnit?.setVisibility(View.VISIBLE)
                // As in the jump_activity branch, the callback fires on every tvInput change,
                // including the text set by bindValueText.
                binding?.tvInput?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (callBack != null) {
                            callBack?.onChanged()
                        }
                    }
                })
                bindValueText(item, binding)
            }
        }
        // A new listener is made on each bind, so the debounce state resets whenever the row is
        // rebound.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // 防止重复点击
                if (lastClickTime == 0L || currentTime - lastClickTime >= 1000 || lastView != v) {
                    lastClickTime = currentTime
                    lastView = v
                    listener?.onItemClick(item, position)
                } else {
                    // 忽略重复点击
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/cognition/adapter/EvaluationInfoAdapter\$onBindItem\$6"
                    )
                }
            }
        })
    }

    /**
     * Formats the read-only value by key. Height and weight are shown through unit format strings
     * only when the value parses as a signed decimal; otherwise the value is set to null and
     * tvInput is left as it is.
     */
    private fun bindValueText(
        item: PersonalNewBean?,
        binding: CognitionLayoutEvaluationItemBinding?,
    ) {
        val key = item?.key
        when (key) {
            "height" -> if (StringUtils.isSignedDecimal(item!!.value)) {
                binding?.tvInput?.setText(
                    context!!.resources.getString(
                        string.lib_res_height_unit_format,
                        item.value!!.toFloat().toInt()
                    )
                )
                // Stores the height truncated toward zero, so "172.8" is shown as 172 and saved as
                // "172", and "-1.9" becomes "-1".
                item.value = item.value!!.toFloat().toInt().toString() + ""
            } else {
                item.value = null
            }
            "weight" -> {
                // Unlike height, the weight keeps its decimal part, both in the formatted text and
                // in the stored value.
                if (StringUtils.isSignedDecimal(item!!.value)) {
                    binding?.tvInput?.setText(
                        context!!.resources.getString(
                            string.lib_res_weight_unit_metric_format,
                            item.value!!.toFloat()
                        )
                    )
                } else {
                    item!!.value = null
                }
            }
            else -> binding?.tvInput?.setText(if (item != null) item.value else null)
        }
    }

    /**
     * Routes the radio choice by key; any other key changes nothing and does not fire the
     * callback.
     */
    private fun onOptionChecked(checkedId: Int, bean: PersonalNewBean) {
        when (bean.key) {
            "nationality" -> onNationalityChecked(checkedId, bean)
            "sex" -> onSexChecked(checkedId, bean)
            "handedness" -> onHandednessChecked(checkedId, bean)
            else -> {}
        }
    }

    private fun onNationalityChecked(checkedId: Int, bean: PersonalNewBean) {
        if (checkedId == R.id.rb_left) {
            bean.value = context?.resources?.getString(string.lib_res_nationality_china)
            if (pendingBean != null && index != null) {
                // pendingBean and index are not cleared here, so the next non-China choice takes
                // the else branch and removes the row at the same position again.
                items.add(index!!, pendingBean!!)
            }
        } else {//选择"非中国"
            bean.value = context?.resources?.getString(string.lib_res_nationality_no_china)
            // On the first non-China choice, captures the "ethnicity" row and its position, clears
            // its value, and removes it. If there is no such row, index stays null and nothing is
            // removed.
            if (pendingBean == null || index == null) {
                pendingBean = findByKey("ethnicity")
                pendingBean?.value = (null)
                index = indexOfKey("ethnicity")
                index?.let { items.removeAt(it) }
            } else {
                // The saved bean and index are reused, so the China branch must have reinserted
                // the row at that same position before this removal.
                pendingBean?.value = (null)
                index?.let { items.removeAt(it) }
            }
        }
        callBack?.onChanged()
    }

    private fun onSexChecked(checkedId: Int, bean: PersonalNewBean) {
        if (checkedId == R.id.rb_left) {
            bean.value = context?.resources?.getString(string.lib_res_men)
        } else {
            bean.value = context?.resources?.getString(string.lib_res_women)
        }
        callBack?.onChanged()
    }

    private fun onHandednessChecked(checkedId: Int, bean: PersonalNewBean) {
        if (checkedId == R.id.rb_left) {
            bean.value = context?.resources?.getString(string.lib_res_common_left_hand)
        } else {
            bean.value = context?.resources?.getString(string.lib_res_common_right_hand)
        }
        callBack?.onChanged()
    }

    /**
     * Sets the two button labels for the key, checks the button that matches the stored value, and
     * normalises the value to the label text. For nationality and handedness, an empty or
     * unmatched value falls back to China or the right hand and is written into the bean. For sex,
     * it clears the check and sets the value to null.
     */
    private fun bindOptionState(
        binding: CognitionLayoutEvaluationItemBinding?,
        bean: PersonalNewBean,
    ) {
        when (bean.key) {
            "nationality" -> {
                binding?.rbLeft?.setText(context.resources.getString(string.lib_res_nationality_china))
                binding?.rbRight?.setText(context.resources.getString(string.lib_res_nationality_no_china))
                if (!TextUtils.isEmpty(bean.value)
                    && context.resources.getString(string.lib_res_nationality_no_china) == bean.value
                ) {
                    binding?.rbRight?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_nationality_no_china)
                } else {
                    binding?.rbLeft?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_nationality_china)
                }
            }
            "sex" -> {
                binding?.rbLeft?.setText(context.resources.getString(string.lib_res_men))
                binding?.rbRight?.setText(context.resources.getString(string.lib_res_women))
                if (!TextUtils.isEmpty(bean.value)
                    && context.resources.getString(string.lib_res_men) == bean.value
                ) {
                    binding?.rbLeft?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_men)
                } else if (!TextUtils.isEmpty(bean.value)
                    && context.resources.getString(string.lib_res_women) == bean.value
                ) {
                    binding?.rbRight?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_women)
                } else {
                    binding?.rgOption?.clearCheck()
                    bean.value = null
                }
            }
            "handedness" -> {
                binding?.rbLeft?.setText(context.resources.getString(string.lib_res_common_left_hand))
                binding?.rbRight?.setText(context.resources.getString(string.lib_res_common_right_hand))
                if (!TextUtils.isEmpty(bean.value)
                    && context.resources.getString(string.lib_res_common_left_hand) == bean.value
                ) {
                    binding?.rbLeft?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_common_left_hand)
                } else {
                    binding?.rbRight?.isChecked = true
                    bean.value = context.resources.getString(string.lib_res_common_right_hand)
                }
            }
            else -> {}
        }
    }
}
