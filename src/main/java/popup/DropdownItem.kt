package popup

import android.graphics.drawable.Drawable

/**
 * One entry of a [DropdownPopup]: an optional icon, a title, and whether it can be checked, is
 * checked and is enabled.
 */
class DropdownItem(
    var icon: Drawable?,
    var title: String?,
    var isCheckable: Boolean,
    var isChecked: Boolean,
    var isEnable: Boolean
) {
    constructor(icon: Drawable?, title: String?, isCheckable: Boolean, isEnable: Boolean) :
        this(icon, title, isCheckable, false, isEnable)

    constructor(title: String?, isEnable: Boolean) : this(null, title, false, false, isEnable)
}
