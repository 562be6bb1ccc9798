/*
 * An account input that turns into a phone-number field, showing a country-code prefix once the
 * text looks like a mobile number. A text watcher first notifies an optional external listener,
 * then shows or hides the prefix view and shifts the edit text's start padding to clear it. The
 * default country code comes from an asynchronous lookup by the current region and fills the
 * prefix only while it is empty. A tap on the prefix reaches selectCountryViewClickListener
 * through PhoneInputView$1, and isPhone reports whether the prefix is showing.
 */
package com.platform.usercenter.third.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.platform.usercenter.ac.open.OpenClient;
import com.platform.usercenter.ac.utils.PatternUtils;
import com.platform.usercenter.account.R;
import com.platform.usercenter.country.DefaultCountryLoader;
import com.platform.usercenter.country.bean.Country;
import com.platform.usercenter.support.widget.TextWatcherAdapter;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;
import com.platform.usercenter.tools.ui.DisplayUtil;

public class PhoneInputView extends ConstraintLayout {

    public interface TextChangedListener {
        void afterTextChanged(Editable tx);
    }

    private NearEditText etInviteAccount;
    private TextView mCountryCodeTextView;
    private View mSelectCountryView;
    private TextChangedListener textChangedListener;
    /**
     * Package-private so the click listener in PhoneInputView$1 can read it.
     */
    SelectCountryViewClickListener selectCountryViewClickListener;

    private Country mCountry;
    private Context mContext;
    private ImageView mTvRegion;

    public PhoneInputView(Context context) {
        super(context);
        init(context);
    }

    public PhoneInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.widget_phone_input_view, this);
        etInviteAccount = findViewById(R.id.etInviteAccount1);
        mSelectCountryView = findViewById(R.id.layout_select_country1);
        mCountryCodeTextView = findViewById(R.id.tv_country1);
        mTvRegion = findViewById(R.id.tv_show_region);
        mSelectCountryView.setOnClickListener(new PhoneInputView$1(this));
        // The hint depends on the runtime environment flag: the mobile-number hint when the flag
        // is false, the account hint when it is true.
        if (!UCRuntimeEnvironment.sIsExp) {
            etInviteAccount.setHint(getResources().getString(R.string.ac_ui_string_mobile));
        } else {
            etInviteAccount.setHint(getResources().getString(R.string.ac_ui_share_invite_guild_et_input_members_account_hint));
        }
        readDefaultCountry();
        etInviteAccount.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable tx) {
                // The external listener sees every change, before the prefix visibility is
                // decided.
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(tx);
                }
                final String name = tx.toString();
                boolean isMatch = false;
                // Null or empty text, or fewer than 6 characters, hides the prefix; "12345" hides
                // it, while an 8-digit string goes on to the pattern check.
                if (!TextUtils.isEmpty(name)) {
                    isMatch = name.length() >= 6;
                }
                if (!isMatch) {
                    mSelectCountryView.setVisibility(GONE);
                    updateTextLeftPadding(0);
                } else if (!PatternUtils.matchMobileSimple(name)) {
                    mSelectCountryView.setVisibility(GONE);
                    updateTextLeftPadding(0);
                } else {
                    // 获取输入文本信息与区号信息，设置显示手机前缀
                    if (mSelectCountryView.getVisibility() == GONE) {
                        // setCountryCode is called while the prefix is still GONE, so only its
                        // text changes; the padding is set after layout below.
                        String countryCode = mCountryCodeTextView.getText().toString();
                        setCountryCode(countryCode);
                        mSelectCountryView.setVisibility(VISIBLE);
                        // The prefix width is known only after layout, so a global layout listener
                        // waits for it; this runs only on the hidden-to-visible change, not on
                        // every keystroke.
                        mCountryCodeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Start padding becomes prefix width plus 8dp, so a 60 px prefix
                                // on a 3x screen gives 60 + 24 = 84 px.
                                updateTextLeftPadding(mSelectCountryView.getWidth()
                                        + DisplayUtil.dp2px(context, 8));
                                // The listener removes itself after its first call, so later
                                // layouts do not reset the padding.
                                mCountryCodeTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }
            }
        });
    }

    private void readDefaultCountry() {
        String curRegion = OpenClient.get().getOpen().getCurRegion();
        DefaultCountryLoader.getCountryByArea(curRegion, country -> {
            // The lookup answers through a callback; a null country or a finishing Activity is
            // ignored so a closed screen is not updated.
            if (country != null && getContext() != null && !((Activity) getContext()).isFinishing()) {
                mCountry = country;
                // mCountry is stored, but a code already in the prefix, such as one set by
                // setCountryCode, is not overwritten.
                if (!TextUtils.isEmpty(mCountryCodeTextView.getText().toString())) {
                    return;
                }
                setCountryCode(country.mobilePrefix);
            }
        });
    }

    // 更新输入框的起始padding，为手机前缀留出位置
    private void updateTextLeftPadding(int leftPadding) {
        // API 17 and up set relative start padding; older versions set left padding; both keep the
        // other sides as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            etInviteAccount.setPaddingRelative(leftPadding, etInviteAccount.getPaddingTop()
                    , etInviteAccount.getPaddingEnd(), etInviteAccount.getPaddingBottom());
        } else {
            etInviteAccount.setPadding(leftPadding
                    , etInviteAccount.getPaddingTop()
                    , etInviteAccount.getPaddingRight()
                    , etInviteAccount.getPaddingBottom());
        }
    }

    public String getContent() {
        return etInviteAccount.getEditableText().toString();
    }

    public String getCountryCode() {
        return mCountryCodeTextView.getText().toString();
    }

    public NearEditText getEditAccount() {
        return etInviteAccount;
    }

    /**
     * True only while the watcher has judged the text a mobile number and shown the prefix.
     */
    public boolean isPhone() {
        return mSelectCountryView.getVisibility() == VISIBLE;
    }

    public void requestFocusEt() {
        etInviteAccount.requestFocus();
    }

    public void setContent(String s) {
        // Null or empty input is ignored and the current text stays; setting text runs the
        // watcher, so the prefix may appear.
        if (!TextUtils.isEmpty(s)) {
            etInviteAccount.setText(s);
            etInviteAccount.setDeleteDrawableVisible(true);
        }
    }

    public void setCountryCode(String code) {
        mCountryCodeTextView.setText(code);
        if (mSelectCountryView.getVisibility() != GONE) {
            // 宽度改变、更新水印位置
            mSelectCountryView.measure(0, 0);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width fits the new code
            // before the padding is updated.
            updateTextLeftPadding(mSelectCountryView.getMeasuredWidth()
                    + DisplayUtil.dp2px(mContext, 8));
        }
    }
    //设置输入框内hint
    public void setHintText(String s) {
        etInviteAccount.setHint(s);
    }

    public void setRegoinClickable(boolean isClick) {
        mSelectCountryView.setClickable(isClick);
        if (isClick) {
            mTvRegion.setVisibility(View.VISIBLE);
        } else {
            mTvRegion.setVisibility(View.GONE);
            // Hiding the region icon also gives the code text 8dp right padding and sets its left,
            // top and bottom padding to 0.
            mCountryCodeTextView.setPadding(0,0,DisplayUtil.dp2px(getContext(), 8),0);
        }
    }

    public void setSelectCountryViewClickListener(SelectCountryViewClickListener mSelectCountryViewClickListener) {
        // A null listener turns prefix taps into no-ops in PhoneInputView$1.handleClick.
        selectCountryViewClickListener = mSelectCountryViewClickListener;
    }

    public void setTextChangedListener(TextChangedListener textListener) {
        this.textChangedListener = textListener;
    }

    public interface SelectCountryViewClickListener {
        void onclick(View view);
    }
}
