/*
 * Carries one article's fields as Gson reads them from JSON, and can be passed between screens as
 * a Parcelable.
 */
package com.heytap.research.common.bean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Missing JSON keys leave text fields null and articleId 0, and publishTime stays an unparsed
 * string.
 */
@Parcelize
data class ArticleBean(
    /**
     * 文章id
     */
    @SerializedName("articleId")
    var articleId: Int = 0,
    /**
     * 文章类别
     */
    @SerializedName("articleType")
    var articleType: String? = null,
    /**
     * 文章内容
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 封面
     */
    @SerializedName("coverFileKey")
    var coverFileKey: String? = null,
    /**
     * 发布时间
     */
    @SerializedName("publishTime")
    var publishTime: String? = null,
    /**
     * 文章标题
     */
    @SerializedName("title")
    var title: String? = null
) : Parcelable
