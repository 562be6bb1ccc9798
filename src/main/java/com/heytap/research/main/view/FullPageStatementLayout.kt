/*
 * A full-screen statement view that inflates its own layout and exposes setters for the statement
 * text, the title and the two button labels. Clicks on the confirm, disagree and full-function
 * controls are forwarded to a single StatementListener. Register it with setListener; clicks
 * before that are ignored because each handler uses a null-safe call.
 */
package com.heytap.research.main.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coui.appcompat.button.COUIButton
import com.heytap.research.main.R

class FullPageStatementLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Only one listener is kept, and a later setListener replaces the earlier one.
     */
    private var listener: StatementListener? = null

    /**
     * Left public, unlike most of the views, so callers can change it beyond what the setters here
     * offer; fullFunctionBtn below is public too.
     */
    val statementTextView: AppCompatTextView
    private val statementTitle: AppCompatTextView
    private val confirmBtn: COUIButton
    private val exitBtn: TextView
    val fullFunctionBtn: TextView

    init {
        // Inflating with this view as root attaches the layout's children here, so requireViewById
        // finds them; a missing id throws during construction.
        val view = LayoutInflater.from(context).inflate(R.layout.main_full_page_statement_layout, this)
        statementTextView = view.requireViewById<AppCompatTextView>(R.id.txt_statement)
        statementTitle = view.requireViewById<AppCompatTextView>(R.id.statement_title)
        confirmBtn = view.requireViewById<COUIButton>(R.id.confirm_btn)
        exitBtn = view.requireViewById<TextView>(R.id.tv_disagree)
        fullFunctionBtn = view.requireViewById<TextView>(R.id.tv_use_full_function)

        confirmBtn.setOnClickListener {
            listener?.onConfirm()
        }
        exitBtn.setOnClickListener {
            listener?.onDisagree()
        }
        fullFunctionBtn.setOnClickListener {
            listener?.onFullFunction()
        }
    }

    fun setStatement(content: String) {
        statementTextView.text = content
    }

    /**
     * This overload keeps spans such as styled or clickable ranges, while the String overload sets
     * plain text.
     */
    fun setStatement(content: SpannableString) {
        statementTextView.text = content
    }

    fun setConfirmBtnText(confirmText: String) {
        confirmBtn.text = confirmText
    }

    fun setExitBtnText(exitText: String) {
        exitBtn.text = exitText
    }

    fun setListener(listener: StatementListener) {
        this.listener = listener
    }

    fun setStatementTitle(title:String){
        statementTitle.text = title
    }

    /**
     * Each callback matches one control: confirm_btn, tv_disagree and tv_use_full_function, in
     * that order.
     */
    interface StatementListener{

        fun onConfirm()

        fun onDisagree()

        fun onFullFunction()
    }

}
