/*
 * Declares a native parser that reads a local file into a PwvRawDataOffline and returns an Int,
 * with its library loaded on first companion use.
 */
package com.heytap.research.parse.parse

import com.heytap.research.parse.entity.PwvRawDataOffline

//离线解析本地文件
abstract class PwvRawDataParseNative {

    companion object{
        init {
            // Runs once, when the companion object is first initialized, so the library is loaded
            // before loadPWVStaticRecord can be called.
            System.loadLibrary("pwvRawDataParse")
        }
        //离线解析
        external fun loadPWVStaticRecord(fileName: String, data: PwvRawDataOffline):Int
    }
}
