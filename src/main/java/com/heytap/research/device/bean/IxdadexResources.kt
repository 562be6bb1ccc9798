/*
 * Groups the drawables and texts that the blood pressure measurement and connection screens show
 * for one device into one value.
 */
package com.heytap.research.device.bean

import androidx.annotation.DrawableRes

data class IxdadexResources(@DrawableRes val startMeasureDrawable: Int, //血压测量开始图片资源
                          @DrawableRes val connectingDrawable: Int, //血压计连接中图片资源
                          @DrawableRes val disconnectedDrawable: Int, //血压计连接失败图片资源
                          @DrawableRes val failedDrawable: Int, //血压测量失败图片资源
                          @DrawableRes val deviceCoverDrawable: Int, //血压计设备封面图片资源
                          val connectingText: String, //血压计连接中文案
                          val connectErrorText: String, //血压计连接失败文案
                          val connectSuccessText: String  //血压计连接成功文案
)
