package com.heytap.research.sollelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property to the parcel, so each nested type below
 * must also be Parcelable. Every field defaults to null, so a partly filled bean is valid and
 * readers must null-check each field.
 */
@Parcelize
data class HealthAnalysisBean(
    var baseTagDataList: List<BaseTagData>? = null,
    var baseTagTotalData: List<BaseTagTotal>? = null,
    //是否完成首次评测 0-未完成，1-完成
    var firstAssessmentFlag: Int? = null,
    //是否有报告 0-有未读，1-有已读， 2-无报告
    var dataReportFlag: Int? = null,
    var height: String? = null,
    var weight: String? = null,
    //时间戳
    var tagDate: String? = null,
    //今天时间戳
    var todayTimestamp: Long? = null,
    var healthTips: List<String>? = null,
    //2：无报告，1-无未读，0-有未读
    var improvementReportStatus: Int? = null
) : Parcelable {
    /**
     * These are plain Int codes, not an enum, so a flag field can hold a number that matches no
     * constant here.
     */
    companion object {
        //无焦点项
        const val FOCUS_FLAG_NO = 0
        /**
         * FOCUS_FLAG_* are the codes of BaseTagData.last7DaysFocusFlag, while
         * BaseTagTotal.focusItemFlag uses only 0 and 1.
         */
        const val FOCUS_FLAG_YES = 1
        const val FOCUS_FLAG_EMPTY = 2
        const val FOCUS_FLAG_INSUFFICIENT_DATA = 3

        //睡眠规律性指标英文名
        const val TAG_FIELD_ENG_SLEEP_REGULARITY = "sleep_regularity_1w_sign"

        //标签类型
        //睡眠
        const val TAG_SLEEP = "sleep"

        //静息心率
        const val TAG_HEART_HEALTH = "heart_health"

        //久坐咨询
        const val TAG_SEDENTARY = "sedentary"

        //体能指标
        const val TAG_SPORT = "sport"

        //身体质量指数(体重)
        const val TAG_WEIGHT = "weight"

        //脑力体力活动比
        const val TAG_MENTAL_PHYSICAL = "mental_physical"

        //评测类型
        const val TYPE_DATE = "date"

        //四分类
        const val TYPE_FOUR_CATEGORY = "four_category"

        //进度条
        const val TYPE_PROGRESS_BAR = "progress_bar"


        //评测报告状态 0-有未读，1-有已读， 2-无报告
        const val REPORT_UNREAD = 0
        /**
         * These are the codes of both dataReportFlag and improvementReportStatus.
         */
        const val REPORT_READ = 1
        const val NO_REPORT = 2

        //首次评测状态是否完成 0-未完成，1-完成
        const val FIRST_ASSESSMENT_UNFINISHED = 0
        /**
         * These are the codes of firstAssessmentFlag.
         */
        const val FIRST_ASSESSMENT_FINISHED = 1

    }

    /**
     * One tag card. chartType holds a TYPE_* value and category holds a TAG_* value.
     */
    @Parcelize
    data class BaseTagData(
        //评测类型
        //日期 date
        //四分类 four_category
        //进度条 progress_bar
        var chartType: String? = null,
        //标签类型
        //睡眠 sleep
        //静息心率 heart_health
        //久坐咨询 sedentary
        //体能指标 sport
        //身体质量指数(体重) weight
        //脑力体力活动比 mental_physical
        var category: String? = null,
        //实际值
        var actualValue: String? = null,
        //坐标 从左往右递增
        var dataAxis: List<String>? = null,
        //关键字
        var desc: String? = null,
        //单位
        var descUnit: String? = null,
        //前端要展示的值
        var descValue: String? = null,
        //实际高亮打点的值，描述什么健康水平 比如：低风险，中等器风险，高风险；减脂期，减肥期，维持期，增肌期；正常，偏低，过低
        var descText: String? = null,
        //文案对象
        var explanationCopy: ExplanationCopy? = null,
        //焦点项日期 返回y/m/d的格式
        var focusDate: List<String>? = null,
        //非焦点项日期 返回y/m/d的格式
        var normalItemDate: List<String>? = null,
        //卡片标题
        var cardTitle: String? = null,
        //最近7天是否有焦点项 0-无焦点项 1-有焦点项 2-空数据 3-数据不足
        var last7DaysFocusFlag: Int? = null,
        //实际打点 用来进度条位置
        var pointerPosition: Float? = null,
        //tag 英文名字
        var tagFieldEng: String? = null,
    ) : Parcelable

    @Parcelize
    data class BaseTagTotal(
        //焦点项flag 0-无焦点项，1-有焦点项
        var focusItemFlag: Int? = null,
        //品类
        var category: String? = null,
        //品类名称
        var categoryName: String? = null,
    ) : Parcelable

    @Parcelize
    data class ExplanationCopy(
        var copyTitle: String? = null,
        var firstParagraph: String? = null,
        var bodyTitle: String? = null,
        var copyText: String? = null,
        var endingTitle: String? = null,
        var endOfCopy: String? = null
    ) : Parcelable
}
