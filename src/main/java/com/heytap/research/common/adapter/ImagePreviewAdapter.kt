/*
 * Shows a list of image URLs in preview items through Glide, scaled with fitCenter. The same
 * broken-image drawable is used for a null or empty URL, while loading and on load failure.
 */
package com.heytap.research.common.adapter

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.databinding.LibCommonPreviewImageItemBinding
import com.heytap.research.resource.R
import com.heytap.research.common.R as CommonR

class ImagePreviewAdapter(context: Context, list: ObservableArrayList<String?>) :
    BaseBindAdapter<String?, LibCommonPreviewImageItemBinding>(context, list) {
    override fun getLayoutId(viewType: Int): Int {
        return CommonR.layout.lib_common_preview_image_item
    }

    override fun bindItem(
        binding: LibCommonPreviewImageItemBinding?,
        item: String?,
        position: Int
    ) {
        // The binding parameter is nullable here, so nothing is loaded when it is missing.
        if (null != binding) {
            // A null or empty URL loads the broken-image drawable directly and makes no network
            // request.
            Glide.with(context)
                .load(if (TextUtils.isEmpty(item)) R.drawable.lib_res_image_broken else item)
                .error(R.drawable.lib_res_image_broken)
                .placeholder(R.drawable.lib_res_image_broken).fitCenter().into(binding.previewImage)
        }
    }
}
