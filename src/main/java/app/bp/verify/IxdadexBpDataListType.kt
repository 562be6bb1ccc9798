package app.bp.verify

import com.google.gson.reflect.TypeToken
import com.ixdadex.lib.model.BPData

/**
 * 欧姆龙 BPData 列表类型适配器（SpHelper.get 泛型参数）
 */
internal class IxdadexBpDataListType : TypeToken<MutableList<BPData>>()
