/*
 * A password field with a show/hide toggle, built by inflating a layout that holds an edit text
 * and a checkbox into this ConstraintLayout. init finds both children, starts masked, adds 48dp
 * end padding if the field has none, then applies the optional hint and enabled XML attributes.
 * Checking or unchecking the box swaps the edit text's transformation between masked and plain,
 * and the edit text's focus events reach an optional external listener. The other public methods
 * pass straight through to the edit text, so callers never reach the children directly except
 * through getInputText.
 */
package com.platform.usercenter.third.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.R;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.Views;

public class PasswordInputViewV3 extends ConstraintLayout implements
        CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {
    private CheckBox mPswCheckBox;
    private NearEditText mInputText;
    /**
     * Optional external focus listener; it stays null until setInputViewOnFocusChangeListener is
     * called, and while null, focus changes are dropped.
     */
    private OnFocusChangeListener mInputViewOnFocusChangeListener = null;

    /**
     * Passing null attrs makes loadAttrs return at once, so the hint and enabled state keep
     * whatever the inflated layout defines.
     */
    public PasswordInputViewV3(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordInputViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordInputViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * init、初始化view
     *
     * @param attrs attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // The children must be inflated and looked up before any listener or input type is set,
        // since every later step dereferences them.
        View.inflate(context, R.layout.widget_psw_input_view_v3, this);
        mInputText = (NearEditText) Views.findViewById(this, R.id.edit_input_content);
        mPswCheckBox = (CheckBox) Views.findViewById(this, R.id.psw_show_checkbox);
        mPswCheckBox.setOnCheckedChangeListener(this);
        // CompoundButton notifies its listener only when the state really changes, so the branch
        // below sets the masking transformation directly instead of relying on onCheckedChanged.
        mPswCheckBox.setChecked(false);
        mInputText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        if (mPswCheckBox.isChecked()) {
            mInputText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mInputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mInputText.setOnFocusChangeListener(this);
        // 如果输入框的右边无padding，则设置一个48dp的右边固定padding
        int end = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? mInputText.getPaddingEnd() : mInputText.getPaddingRight();
        // The end padding is read as relative padding on API 17 and up and as right padding below
        // it, matching the two setters used below.
        if (end == 0) {
            int addPadding = DisplayUtil.dp2px(context, 48);
            // Start, top and bottom paddings are carried over; only the zero end padding is
            // replaced, so a layout that sets any end padding keeps its own value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mInputText.setPaddingRelative(mInputText.getPaddingStart(), mInputText.getPaddingTop(), addPadding, mInputText.getPaddingBottom());
            } else {
                mInputText.setPadding(mInputText.getPaddingLeft(), mInputText.getPaddingTop(), addPadding, mInputText.getPaddingBottom());
            }
        }
        // Attributes are applied last, so an XML hint or input_enable value overrides what the
        // inflated layout set.
        loadAttrs(context, attrs);
    }

    /**
     * loadAttrs,加载属性
     *
     * @param context context
     * @param attrs   attrs
     */
    private void loadAttrs(Context context, AttributeSet attrs) {
        // With no attribute set there is nothing to read, and the field keeps its layout defaults.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        if (array != null) {
            String hint = array.getString(R.styleable.InputView_input_hint);
            // An empty or missing hint attribute leaves the layout's hint in place.
            if (!TextUtils.isEmpty(hint)) {
                mInputText.setHint(hint);
            }
            // input_enable defaults to true, so the field is enabled unless the attribute sets it
            // to false.
            boolean enable = array.getBoolean(R.styleable.InputView_input_enable, true);
            mInputText.setEnabled(enable);
            // The TypedArray is recycled once both values are read; it must not be used after
            // this.
            array.recycle();
        }
    }

    /**
     * 添加文本变化时的监听
     *
     * @param textWatcher textWatcher
     */
    public void addPswTextChangedListener(TextWatcher textWatcher) {
        mInputText.addTextChangedListener(textWatcher);
    }

    /**
     * 添加文本变化时的监听
     *
     * @param textWatcher textWatcher
     */
    public void addTextChangedListener(TextWatcher textWatcher){
        mInputText.addTextChangedListener(textWatcher);
    }


    /**
     * 清空内容
     */
    public void clearContent() {
        mInputText.setText("");
    }

    /**
     * 清理输入框焦点
     */
    public void clearInputFocus() {
        mInputText.clearFocus();
    }

    /**
     * 获取输入框内容
     *
     * @return String 输入框内容
     */
    public String getInputContent() {
        // Leading and trailing whitespace is removed, so "  abc1 " returns "abc1" and an all-space
        // entry returns "".
        return mInputText.getText().toString().trim();
    }

    /**
     * 获取输入框内容
     *
     * @return String 输入框内容
     */
    public String getInputContentNoTrim() {
        // Returns the text exactly as typed, spaces included, for callers that must keep them.
        return mInputText.getText().toString();
    }

    public NearEditText getInputText() {
        return mInputText;
    }

    /**
     * 获取输入框焦点
     *
     * @return Boolean 是否获得了输入框焦点
     */
    public boolean getInputViewFoucsStatus() {
        return mInputText.isFocused();
    }

    public void inputFocus() {
        mInputText.requestFocus();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows plain text and unchecked masks it, the same mapping init uses for its
        // start state.
        if (isChecked) {
            mInputText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mInputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret after the last character after the swap; with 8 characters the index is
        // 8.
        setSelection(mInputText.getText().length());
        // The click is reported to the tracking helper after the visible state has changed.
        AutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Only focus changes of the inner edit text are forwarded, and only when an external
        // listener is set.
        if (v.getId() == R.id.edit_input_content) {
            if (mInputViewOnFocusChangeListener != null) {
                mInputViewOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        mInputText.setOnEditorActionListener(editorActionListener);
    }

    public void setImeOptions(int option) {
        mInputText.setImeOptions(option);
    }

    /**
     * 输入框的ontouch监听
     *
     * @param onTouchListener OnTouchListener
     */
    public void setInputEditOnTouchListener(OnTouchListener onTouchListener) {
        mInputText.setOnTouchListener(onTouchListener);
    }

    public void setInputHint(int resId) {
        mInputText.setHint(resId);
    }

    /**
     * 设置输入框文本
     *
     * @param text String
     */
    public void setInputText(String text) {
        mInputText.setText(text);
    }

    /**
     * 设置输入框是否可点击
     *
     * @param enable Boolean
     */
    public void setInputViewEnable(boolean enable) {
        mInputText.setEnabled(enable);
    }

    public void setInputViewOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mInputViewOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * 设置可输入最大长度
     *
     * @param maxLine int
     */
    public void setMaxLenght(int maxLine) {
        // setFilters replaces every filter already on the field; with 16, a 17th character is
        // rejected.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLine)};
        mInputText.setFilters(filters);
    }

    public void setPwdVisibility(boolean visibility) {
        // Goes through the checkbox, so onCheckedChanged swaps the masking and moves the caret
        // only if the value actually changes.
        mPswCheckBox.setChecked(visibility);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection state goes to the edit text only; super is not called, so this layout's own
        // selected state is left unchanged.
        mInputText.setSelected(selected);
    }

    /**
     * 设置输入框光标的位置
     */
    public void setSelection(int index) {
        mInputText.setSelection(index);
    }

    /**
     * 定制输入框
     *
     * @param topHint 输入框上方提醒文字
     */
    public void setTopHint(int topHint) {
        // The argument is a string resource id, resolved to text before it is handed to the edit
        // text.
        String text = this.getResources().getString(topHint);
        mInputText.setTopHint(text);
    }

    public void setTypeFace(Typeface face) {
        mInputText.setTypeface(face);
    }
    /**
     * 设置输入框Hint文本
     *
     * @param hint String
     */
    public void setInputHint(String hint) {
        mInputText.setHint(hint);
    }
}
