/*
 * Holds a protocol buffer message with an optional string config_code in field 1 and an optional
 * Int version in field 2. Any other bytes read are kept in unknownFields so they are carried along
 * with the item. The companion ADAPTER sizes, writes and reads instances field by field. equals,
 * hashCode and toString cover both declared fields. No builder is offered; copy makes changed
 * instances instead.
 */
package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.protobuff.wire.FieldEncoding
import com.oplus.nearx.protobuff.wire.Message
import com.oplus.nearx.protobuff.wire.ProtoAdapter
import com.oplus.nearx.protobuff.wire.c
import com.oplus.nearx.protobuff.wire.d
import okio.ByteString

class CheckUpdateConfigItem(
    val config_code: String? = null,
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    fun copy(
        config_code: String? = this.config_code,
        version: Int? = this.version,
        unknownFields: ByteString = this.unknownFields
    ): CheckUpdateConfigItem = CheckUpdateConfigItem(config_code, version, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return unknownFields == other.unknownFields &&
                config_code == other.config_code &&
                version == other.version
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, and
     * leaves unknownFields out. For example, config_code null and version 5 gives (0*37+0)*37+5 =
     * 5. With both fields null the result is 0, so it is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = result * 37 + (config_code?.hashCode() ?: 0)
            result = result * 37 + (version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so an item with both fields null prints
        // CheckUpdateConfigItem{}.
        if (config_code != null) result += """config_code=$config_code"""
        if (version != null) result += """version=$version"""
        return result.joinToString(
            prefix = "CheckUpdateConfigItem{", separator = ", ", postfix = "}"
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object :
            ProtoAdapter<CheckUpdateConfigItem>(
                FieldEncoding.LENGTH_DELIMITED,
                Companion.javaClass
            ) {
            override fun m(value: CheckUpdateConfigItem): Int = j.n(
                1,
                value.config_code
            ) + f.n(2, value.version) + sizes(
                value.unknownFields
            )

            override fun h(writer: d, value: CheckUpdateConfigItem) {
                j.l(writer, 1, value.config_code)
                f.l(writer, 2, value.version)
                writer.k(value.unknownFields)
            }

            override fun e(reader: c): CheckUpdateConfigItem {
                var config_code: String? = null
                var version: Int? = null
                // Tags 1 and 2 fill the fields and any other tag goes to readUnknownField, with
                // forEachTag returning the collected unknown bytes. A field missing from the input
                // stays null, and a repeated tag overwrites the earlier value.
                val unknownFields = forEachTag(reader) { tag ->
                    when (tag) {
                        1 -> config_code = j.e(reader)
                        2 -> version = f.e(reader)
                        else -> readUnknownField(reader, tag)
                    }
                }
                return CheckUpdateConfigItem(
                    config_code = config_code,
                    version = version,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with unknownFields emptied and both declared fields kept as they are.
            override fun r(value: CheckUpdateConfigItem): CheckUpdateConfigItem =
                value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
