/*
 * Renders a cognition score as a shareable card and lets the user share it or save it to the
 * album. setupViews reads the score and a link from the intent and fills two copies of the same
 * content: the on-screen views found in the activity layout, and an inflated
 * CognitionSharePageBinding that is never attached and serves as the image source. afterInit wires
 * the buttons, and each handler measures that detached root at exactly 1080 by 2400 pixels, lays
 * it out and hands it to CommonActivityUtils to share or save. setupViews has to run before
 * afterInit because the lateinit button fields are assigned only there.
 */
package com.heytap.research.cognition.activity

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.button.COUIButton
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.cognition.R
import com.heytap.research.cognition.databinding.CognitionSharePageBinding
import com.heytap.research.common.utils.CommonActivityUtils
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable
import app.permission.PermissionRequest2
import qrcode.QrCodeGenerator
import app.activity.ThreadManager

@Route(path = "/Cognition/CognitionShareActivity")
class CognitionShareActivity : BaseActivity() {
    /**
     * Detached page inflated with a null parent; it only gets a size through the explicit measure
     * and layout in the click handlers.
     */
    private lateinit var mCognitionSharePageBinding: CognitionSharePageBinding

    private lateinit var mShareButton:COUIButton
    private lateinit var mSaveButton:COUIButton

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.cognition_share_preview)
    }

    override fun afterInit() {
        mShareButton.setOnClickListener ( object : View.OnClickListener {
            // Each listener keeps its own debounce state; zero means no click has been accepted
            // yet, so the first click always passes.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                // ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                // Example: an accepted click at 5000 ms and another at 5600 ms on the same view
                // gives 600 < 1000, so the second is dropped; dropped clicks do not update
                // lastClickTime, so the window counts from the last accepted click.
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionShareActivity\$initListener\$1")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                val previewView = mCognitionSharePageBinding.root
                // Measure, layout and share run together as one task on ThreadManager's executor
                // rather than inside onClick.
                ThreadManager.getInstance().execute(Runnable {
                    // EXACTLY specs force the detached view to 1080 by 2400 pixels whatever the
                    // screen size, so its size is the same on every device.
                    previewView.measure(
                        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
                    // Places the view at its current left and top with the size just measured;
                    // measuring alone does not change the view's bounds.
                    previewView.layout(previewView.left, previewView.top, previewView.left + previewView.measuredWidth, previewView.top + previewView.measuredHeight)
                    CommonActivityUtils.shareView(this@CognitionShareActivity, previewView)
                })
            }
        })
        mSaveButton.setOnClickListener ( object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                // ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionShareActivity\$initListener\$2")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The save is wrapped in a lambda so it can run either at once or later from the
                // permission callback; it is called directly, not through ThreadManager.
                val saveAction: () -> Unit = {
                    val previewView = mCognitionSharePageBinding.root
                    previewView.measure(
                        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
                    previewView.layout(previewView.left, previewView.top, previewView.left + previewView.measuredWidth, previewView.top + previewView.measuredHeight)
                    CommonActivityUtils.saveViewToAlbum(this@CognitionShareActivity, previewView)
                }
                // storage permission is only needed before Android 10
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // ShareResultCallback runs saveAction when WRITE_EXTERNAL_STORAGE is granted
                    // and finishes this activity when the request is cancelled.
                    PermissionRequest2.Builder(this@CognitionShareActivity, 0)
                        .withPerms(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                        .withCallback(ShareResultCallback(this@CognitionShareActivity, saveAction))
                        .build()
                } else {
                    saveAction()
                }
            }
        })
    }

    override fun setupViews() {
        // A missing score extra becomes 0, which falls into the lowest tier below.
        val shareScoreData = intent.getIntExtra("share_score_data",0)

        mSaveButton = findViewById(R.id.nb_save)
        mShareButton = findViewById(R.id.nb_share)
        val titleView: TextView = findViewById(R.id.tv_share_cognition_title)
        val resultView: TextView = findViewById(R.id.tv_share_cognition_result)
        val imageView: ImageView = findViewById(R.id.iv_share_cognition_image)
        mSaveButton.setBackgroundDrawable(AppCompatResources.getDrawable(
            getActivityContext(),drawable.lib_res_todo_complete_button_bg))
        val inflater = layoutInflater
        // attachToParent is false and there is no parent, so this second copy never appears on
        // screen; the buttons capture it instead of the visible layout.
        mCognitionSharePageBinding = CognitionSharePageBinding.inflate(inflater,null,false)
        val spannableString = SpannableStringBuilder(getString(R.string.cognition_share_cognition_result,shareScoreData))
        // screnWidth holds the number of characters in the score, e.g. 2 for 85 and 1 for 0.
        val screnWidth: Int=shareScoreData.toString().length
        // Colors from index 7 up to, but not including, 8 plus that count: score 85 gives 7 to 10
        // and score 0 gives 7 to 9; the formatted string must be at least that long or setSpan
        // throws.
        spannableString.setSpan(ForegroundColorSpan(getColor(color.lib_res_color_2AD181)),7,8+screnWidth,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Scores of 80 and above pick the king image and title, 30 to 79 the experts ones, and
        // anything lower, including 0 and negatives, the explorer ones; e.g. 79 gives experts.
        when {
            shareScoreData >= 80 -> {
                mCognitionSharePageBinding.shareCognitionImage.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                    R.drawable.cognition_share_brain_king
                )
                imageView.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                        R.drawable.cognition_share_brain_king)
                mCognitionSharePageBinding.tvShareCognitionTitle.text = getString(R.string.cognition_share_brain_king)
                titleView.text= getString(R.string.cognition_share_brain_king)
            }
            shareScoreData >= 30 -> {
                mCognitionSharePageBinding.shareCognitionImage.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                    R.drawable.cognition_share_cognitive_experts
                )
                imageView.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                        R.drawable.cognition_share_cognitive_experts)
                mCognitionSharePageBinding.tvShareCognitionTitle.text = getString(R.string.cognition_share_cognitive_experts)
                titleView.text= getString(R.string.cognition_share_cognitive_experts)
            }
            else -> {
                mCognitionSharePageBinding.shareCognitionImage.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                    R.drawable.cognition_share_wisdom_explorer
                )
                imageView.background = AppCompatResources.getDrawable(mCognitionSharePageBinding.shareCognitionImage.context,
                        R.drawable.cognition_share_wisdom_explorer)
                mCognitionSharePageBinding.tvShareCognitionTitle.text = getString(R.string.cognition_share_wisdom_explorer)
                titleView.text= getString(R.string.cognition_share_wisdom_explorer)
            }
        }

        mCognitionSharePageBinding.tvShareCognitionResult.text=spannableString
        resultView.text=spannableString
        // A null or empty link is replaced by a fixed default page, so the QR code is never built
        // from an empty string.
        var shareUrlData = intent.getStringExtra("share_url_data")
        if (shareUrlData.isNullOrEmpty()) {
            shareUrlData= "https://sport.health.research-lab.example/h5/labapp/index.html"
        }
        // The QR bitmap is built twice from the same link, once for each copy of the page.
        mCognitionSharePageBinding.shareQrImage.setImageBitmap(QrCodeGenerator.createQrBitmap(this,shareUrlData))
        findViewById<ImageView>(R.id.iv_share_qr).setImageBitmap(QrCodeGenerator.createQrBitmap(this,shareUrlData))
    }


    override fun getLayoutId(): Int {
        return R.layout.cognition_activity_share
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        CommonActivityUtils.clearTempPictures()
        CommonActivityUtils.disposeShare()
    }
}
