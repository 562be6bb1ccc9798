/*
 * Serves tracking-event storage to other processes through ContentProvider.call(), since the
 * standard insert, query, update, delete and getType entry points do nothing. Each call carries a
 * method name and a Bundle holding "appId", which selects the per-app TrackEventDao or TrackUpload
 * that a subclass supplies through the abstract getters. Handlers read their arguments from Bundle
 * keys and convert events between JSON strings and TrackEventData with TrackEventConverter. They
 * answer with a Bundle holding "count" or "queryData", or with null. Every failure inside a
 * handler reaches the caller as null.
 */
package com.oplus.nearx.track.internal.storage.db.app.track.dao

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.storage.BaseStorageProvider
import com.oplus.ocs.wearengine.core.TrackEventConverter
import com.oplus.ocs.wearengine.core.TrackEventDao
import com.oplus.ocs.wearengine.core.TrackEventData
import com.oplus.ocs.wearengine.core.TrackUpload
import com.oplus.ocs.wearengine.core.getIntOrDefault
import com.oplus.ocs.wearengine.core.getSafeInt
import com.oplus.ocs.wearengine.core.getSafeLong
import com.oplus.ocs.wearengine.core.getSafeString
import com.oplus.ocs.wearengine.core.getSafeStringList

abstract class BaseEventDaoProvider : BaseStorageProvider() {

  /**
   * Subclasses map an appId to its uploader, which may be null (then flushCheck does nothing), and
   * to its event DAO.
   */
  abstract fun getTrackUpload(appId: Long): TrackUpload?

  abstract fun getTrackEventDao(appId: Long): TrackEventDao

  /**
   * These CRUD overrides are inert: they return null or 0 without touching storage, so clients
   * must go through call().
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor? {
    return null
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int {
    return 0
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    return 0
  }

  override fun getType(uri: Uri): String? {
    return null
  }

  /**
   * Returns null for missing extras, an unknown method name, an appId of 0, or any Throwable, so a
   * caller cannot tell these cases apart from a handler that simply returns no Bundle.
   */
  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    if (extras == null) return null

    val appId = extras.getSafeLong("appId")

    // No handler ever runs with appId 0.
    if (appId == 0L) return null

    // The catch covers Errors as well as Exceptions from the DAO, the converter or the upload
    // manager, so they are never rethrown across the provider boundary.
    return try {
      when (method) {
        "insertEvent" -> insertEvent(appId, extras)
        "removeEvent" -> removeEvent(appId, extras)
        "queryEvent" -> queryEvent(appId, extras)
        "queryEventCount" -> queryEventCount(appId, extras)
        "flushCheck" -> flushCheck(appId, extras)
        "flush" -> flush(appId, extras)
        "flushWithTrackBean" -> flushWithTrackBean(appId, extras)
        else -> null
      }
    } catch (t: Throwable) {
      null
    }
  }

  /**
   * The extras are not read here; the whole flush is left to the subclass's flush(appId).
   */
  private fun flush(appId: Long, extras: Bundle): Bundle? {
    flush(appId)
    return null
  }

  private fun flushCheck(appId: Long, extras: Bundle): Bundle? {
    val num = extras.getSafeInt("num")
    // If "uploadType" is absent it defaults to the TIMING value. "num" and "dataType" are read
    // with getSafeInt.
    val uploadType = extras.getIntOrDefault("uploadType", UploadType.TIMING.value())
    val dataType = extras.getSafeInt("dataType")
    getTrackUpload(appId)?.flushChecked(num, uploadType, dataType)
    return null
  }

  private fun flushWithTrackBean(appId: Long, extras: Bundle): Bundle? {
    // If the "trackBean" string is absent or TrackBean.parse yields null, nothing is flushed.
    // Either way the caller gets null.
    val trackBean = extras.getSafeString("trackBean")?.run { TrackBean.parse(this) }
    trackBean?.run {
      TrackApi.getInstance(appId).getUploadManager().flushWithTrackBean(this)
    }
    return null
  }

  abstract fun flush(appId: Long)

  /**
   * Any string that TrackEventConverter cannot turn into an event is dropped, so "count" can be
   * less than the list size. For example, 3 strings with one unconvertible send 2 events to the
   * DAO. A missing "eventList" returns null, but an empty list still reaches the DAO.
   */
  private fun insertEvent(appId: Long, extras: Bundle): Bundle? {
    val eventList = extras.getSafeStringList("eventList")

    eventList?.run {
      val dataList = mutableListOf<TrackEventData>()
      forEach {
        val event = TrackEventConverter.toDataEvent(it)
        event?.run {
          dataList.add(this)
        }
      }
      val count = getTrackEventDao(appId).insertEvent(dataList)
      val result = Bundle()
      result.putInt("count", count)
      return result
    }
    return null
  }

  /**
   * Mirrors insertEvent: strings that do not convert are skipped, and "count" is the DAO's
   * removeEvent result.
   */
  private fun removeEvent(appId: Long, extras: Bundle): Bundle? {
    val eventList = extras.getSafeStringList("eventList")
    eventList?.run {
      val dataList = mutableListOf<TrackEventData>()
      forEach {
        val event = TrackEventConverter.toDataEvent(it)
        event?.run {
          dataList.add(this)
        }
      }
      val count = getTrackEventDao(appId).removeEvent(dataList)
      val result = Bundle()
      result.putInt("count", count)
      return result
    }
    return null
  }

  /**
   * "eventNetType" and "uploadType" are folded into one filter by buildNetType before querying.
   * Each returned event is re-serialized to a JSON string under "queryData". A null list from the
   * DAO gives a null result.
   */
  private fun queryEvent(appId: Long, extras: Bundle): Bundle? {
    val dataType = extras.getSafeInt("dataType")
    val startIndex = extras.getSafeLong("startIndex")
    val limit = extras.getSafeInt("limit")
    val netType = extras.getSafeInt("eventNetType")
    val uploadType = extras.getSafeInt("uploadType")
    val eventList =
      getTrackEventDao(appId).queryEvent(startIndex, limit, dataType, TrackEventConverter.buildNetType(netType, uploadType))

    eventList?.run {
      val dataList = mutableListOf<String>()
      forEach {
        val json = TrackEventConverter.eventToJson(it).toString()
        dataList.add(json)
      }
      val result = Bundle()
      result.putStringArrayList("queryData", ArrayList(dataList))
      return result
    }
    return null
  }

  /**
   * Unlike the other handlers, this one returns a Bundle whenever the DAO call does not throw.
   */
  private fun queryEventCount(appId: Long, extras: Bundle): Bundle? {
    val dataType = extras.getSafeInt("dataType")
    val netType = extras.getSafeInt("eventNetType")
    val uploadType = extras.getSafeInt("uploadType")

    val count = getTrackEventDao(appId).queryEventCount(dataType, TrackEventConverter.buildNetType(netType, uploadType))
    val result = Bundle()
    result.putInt("count", count)
    return result
  }
}
