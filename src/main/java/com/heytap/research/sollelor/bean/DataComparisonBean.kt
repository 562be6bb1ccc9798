package com.heytap.research.sollelor.bean

/**
 * 血压数据对比
 */
data class DataComparisonBean(
    var hasUploadBindingEvent: Boolean? = null,//服务器端是否存在血压评估相关的事件
    var pressureEvaluateState: SollelorEvaluateState? = null, //血压评估阶段
    var pressureEvaluateStateFrom127: PressureEvaluateStateFrom127? = null, //设备端的血压评估阶段
)
