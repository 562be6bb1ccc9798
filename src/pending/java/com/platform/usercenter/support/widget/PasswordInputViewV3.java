/*
 * A compound password field built from an inflated layout that holds a NearEditText and a
 * show-password CheckBox. The checkbox state decides whether the edit text masks its characters.
 * It listens to both children: a checkbox change toggles masking and moves the cursor to the end,
 * and a focus change on the edit text goes to an optional client listener. At construction, styled
 * attributes can set the hint and the enabled state. The remaining setters and getters forward
 * straight to the inner edit text, which getInputText also exposes.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.R;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.Views;

public class PasswordInputViewV3 extends ConstraintLayout implements
        CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * Inner edit field; every forwarding method dereferences it, so it relies on init having run,
     * which each constructor does.
     */
    private NearEditText mInputText;
    private CheckBox mPswCheckBox;
    /**
     * Optional client focus listener; while it is null, focus changes are dropped in
     * onFocusChange.
     */
    private OnFocusChangeListener mInputViewOnFocusChangeListener = null;

    public PasswordInputViewV3(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public PasswordInputViewV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordInputViewV3(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = inflate(context, R.layout.widget_psw_input_view_v3, this);

        mInputText = (NearEditText) Views.findViewById(rootView, R.id.edit_input_content);
        mPswCheckBox = (CheckBox) Views.findViewById(rootView, R.id.psw_show_checkbox);

        // The listener is attached before setChecked(false), so if the layout starts the box
        // checked, the change fires onCheckedChanged and masking is applied.
        mPswCheckBox.setOnCheckedChangeListener(this);

        mPswCheckBox.setChecked(false);
        // The input type only marks the field as a password; the transformation method set next
        // decides whether the characters are actually masked.
        mInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Right after setChecked(false) the else branch applies, so the field always starts
        // masked.
        if (mPswCheckBox.isChecked()) {
            mInputText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mInputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mInputText.setOnFocusChangeListener(this);
        // The relative end padding exists only from API 17; older versions fall back to right
        // padding.
        int paddingEnd = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? mInputText.getPaddingEnd() : mInputText.getPaddingRight();
        // Only a zero end padding is replaced with 48 dp converted to pixels; any non-zero padding
        // from the layout is kept as is.
        if (paddingEnd == 0) {
            int paddingRight2px = DisplayUtil.dp2px(context, 48);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mInputText.setPaddingRelative(mInputText.getPaddingStart(), mInputText.getPaddingTop(),
                        paddingRight2px, mInputText.getPaddingBottom());
            } else {
                mInputText.setPadding(mInputText.getPaddingLeft(), mInputText.getPaddingTop(),
                        paddingRight2px, mInputText.getPaddingBottom());
            }
        }
        // Attributes are read last, so an XML hint or enabled flag overrides what the inflated
        // layout set.
        loadAttrs(context, attrs);
    }

    /**
     * Reads the InputView attributes. A non-empty input_hint replaces the hint, and input_enable
     * defaults to true when absent. It returns early for the one-argument constructor, which
     * passes null attrs.
     */
    private void loadAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputView);

        if (array == null) {
            return;
        }
        String hint = array.getString(R.styleable.InputView_input_hint);
        if (!TextUtils.isEmpty(hint)) {
            mInputText.setHint(hint);
        }
        boolean inputEnbale = array.getBoolean(R.styleable.InputView_input_enable, true);
        mInputText.setEnabled(inputEnbale);

        // The TypedArray goes back to the pool here and must not be read afterwards.
        array.recycle();
    }

    /**
     * edit text add textChangeListener
     *
     * @param watcher textChangeListener
     */
    public void addPswTextChangedListener(TextWatcher watcher) {
        mInputText.addTextChangedListener(watcher);
    }

    /**
     * Behaves exactly like addPswTextChangedListener; both register the watcher on the inner edit
     * text.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mInputText.addTextChangedListener(watcher);
    }

    /**
     * clear content
     */
    public void clearContent() {
        mInputText.setText("");
    }

    public void clearInputFocus() {
        mInputText.clearFocus();
    }

    /**
     * get input content with leading and trailing whitespace removed
     */
    public String getInputContent() {
        return mInputText.getText().toString().trim();
    }

    /**
     * Unlike getInputContent, whitespace is kept: "  ab " is returned with length 5 rather than as
     * "ab".
     */
    public String getInputContentNoTrim() {
        return mInputText.getText().toString();
    }

    public NearEditText getInputText() {
        return mInputText;
    }

    public boolean getInputViewFoucsStatus() {
        return mInputText.isFocused();
    }


    public void inputFocus() {
        mInputText.requestFocus();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means visible text. The cursor is then put after the last character, and the
        // click is reported to AutoTrackHelper last.
        if (isChecked) {
            mInputText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mInputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        setSelection(mInputText.getText().length());
        AutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus events from the inner edit field, matched by id, are forwarded, and only when
        // a client listener is set.
        if (v.getId() == R.id.edit_input_content && null != mInputViewOnFocusChangeListener) {
            mInputViewOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }


    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        mInputText.setOnEditorActionListener(listener);
    }

    public void setImeOptions(int imeOptions) {
        mInputText.setImeOptions(imeOptions);
    }

    public void setInputEditOnTouchListener(OnTouchListener onTouchListener) {
        mInputText.setOnTouchListener(onTouchListener);
    }

    public void setInputHint(int value) {
        mInputText.setHint(value);
    }


    public void setInputText(String inputText) {
        mInputText.setText(inputText);
    }

    public void setInputViewEnable(boolean enable) {
        mInputText.setEnabled(enable);
    }

    public void setInputViewOnFocusChangeListener(OnFocusChangeListener inputViewOnFocusChangeListener) {
        mInputViewOnFocusChangeListener = inputViewOnFocusChangeListener;
    }

    /**
     * Replaces every existing input filter with a single LengthFilter, so any filters set by the
     * layout are dropped. For example, a count of 16 blocks a 17th character.
     */
    public void setMaxLenght(int count) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(count);
        mInputText.setFilters(filterArray);
    }

    /**
     * Goes through the checkbox so that onCheckedChanged updates the masking and the cursor;
     * setting the same state again fires no callback.
     */
    public void setPwdVisibility(boolean isVisible) {
        mPswCheckBox.setChecked(isVisible);
    }

    /**
     * Applies the selected state to the inner edit text only; super is not called, so this
     * layout's own selected state is unchanged.
     */
    @Override
    public void setSelected(boolean select) {
        mInputText.setSelected(select);
    }

    public void setSelection(int value) {
        mInputText.setSelection(value);
    }

    /**
     * value is a string resource id; it is resolved through Resources, which throws
     * NotFoundException for an unknown id.
     */
    public void setTopHint(int value) {
        Resources res = getResources();
        String topHint = res.getString(value);
        mInputText.setTopHint(topHint);
    }

    public void setTypeFace(Typeface type) {
        mInputText.setTypeface(type);
    }

    public void setInputHint(String mInputHint) {
        mInputText.setHint(mInputHint);
    }
}
