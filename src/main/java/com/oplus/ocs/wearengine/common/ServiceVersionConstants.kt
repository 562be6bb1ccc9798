/*
 * Holds integer service version constants; Status.needSelfServiceVersion reports VERSION_MAX in
 * its message.
 */
package com.oplus.ocs.wearengine.common

object ServiceVersionConstants {
    const val VERSION_DEFAULT = 0
    /**
     * 签名，该功能第一个版本
     */
    const val VERSION_SIGNATURE = 2
    /**
     * service端版本号默认给最大号
     */
    const val VERSION_MAX = 1001
    /**
     * 错误的版本号
     */
    const val VERSION_UNKNOWN = -1

    /**
     * Has the same value as VERSION_MAX, 1001.
     */
    const val VERSION_WEAR_ENGINE_1 = 1001
}
