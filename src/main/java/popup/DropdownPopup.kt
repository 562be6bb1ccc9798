/*
 * Shows a list of menu entries in a focusable popup under an anchor view. setItems swaps in the
 * list and refreshes the adapter. show refreshes again before opening, so entries changed in place
 * after setItems are drawn as they now stand.
 */
package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.PopupWindow

/**
 * A drop-down menu under an anchor view: a list of [DropdownItem]s, a check mark on the checked
 * ones, and an item click listener.
 */
class DropdownPopup(private val context: Context) : PopupWindow(context) {

    var itemList: List<DropdownItem>? = null
        private set

    private val listView = ListView(context)
    private val adapter = object : BaseAdapter() {
        // There are zero rows until setItems runs, so the list does not call getItem, with its !!,
        // while itemList is null.
        override fun getCount(): Int = itemList?.size ?: 0

        override fun getItem(position: Int): DropdownItem = itemList!![position]

        override fun getItemId(position: Int): Long = position.toLong()

        // A disabled entry is also not clickable, so the click listener does not receive its
        // position.
        override fun isEnabled(position: Int): Boolean = getItem(position).isEnable

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val view = convertView as CheckedTextView? ?: CheckedTextView(context).apply {
                // This is 16 dp in pixels, for example 32 px at density 2, with half that amount
                // above and below the text.
                val padding = (16 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
            }
            view.text = item.title
            view.isEnabled = item.isEnable
            view.isChecked = item.isCheckable && item.isChecked
            // A hidden mark is made transparent rather than removed, so every title keeps the same
            // indent. mutate keeps this alpha change from reaching other rows that share the
            // drawable.
            view.checkMarkDrawable?.mutate()?.alpha = if (view.isChecked) 255 else 0
            // Passing a null icon also clears the icon that a recycled row showed before.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            return view
        }
    }

    init {
        listView.adapter = adapter
        contentView = listView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
    }

    fun setItems(items: List<DropdownItem>) {
        itemList = items
        adapter.notifyDataSetChanged()
    }

    fun setItemList(items: List<DropdownItem>) = setItems(items)

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        listView.onItemClickListener = listener
    }

    fun show(anchor: View) {
        // Picks up any changes made to the items since setItems was called.
        adapter.notifyDataSetChanged()
        showAsDropDown(anchor)
    }

    fun showAt(anchor: View) = show(anchor)

    fun showBelow(anchor: View) = show(anchor)
}
