/*
 * Holds one offline raw record: four single-byte fields, a length, and nine Int buffers (one Ecg,
 * four Gpd, four Irpd). Each buffer is preallocated to OFFLINE_DATA_LEN. The generated equals
 * compares the arrays by reference.
 */
package com.heytap.research.parse.entity

data class PwvRawDataOffline(
    var hand: Byte = 0,
    var processFlag: Byte = 0,
    var ecgInfo: Byte = 0,
    var watchInfo: Byte = 0,
    var rawDataLen: Int = 0,
    var pEcgRawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pGpd1RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pGpd2RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pGpd3RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pGpd4RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pIrpd1RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pIrpd2RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pIrpd3RawData: IntArray = IntArray(OFFLINE_DATA_LEN),
    var pIrpd4RawData: IntArray = IntArray(OFFLINE_DATA_LEN)
) {
    companion object {
        /**
         * 2000 * 8 gives 16000 entries in each buffer.
         */
        const val OFFLINE_DATA_LEN = 2000 * 8
    }
}
