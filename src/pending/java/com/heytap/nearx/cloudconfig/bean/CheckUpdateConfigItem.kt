/*
 * Carries one entry of a protobuf-style update check: a config code and a version, both optional.
 * The companion ADAPTER writes and reads the two fields under tags 1 and 2 and keeps any other
 * tags as unknown bytes. Equality, hashing and copy all take in those unknown bytes along with the
 * fields.
 */
package com.heytap.nearx.cloudconfig.bean

import com.heytap.nearx.protobuff.wire.FieldEncoding
import com.heytap.nearx.protobuff.wire.Message
import com.heytap.nearx.protobuff.wire.ProtoAdapter
import com.heytap.nearx.protobuff.wire.ProtoReader
import com.heytap.nearx.protobuff.wire.ProtoWriter
import com.heytap.nearx.protobuff.wire.WireField
import okio.ByteString

class CheckUpdateConfigItem(
        @WireField(
                tag = 1,
                adapter = "com.heytap.nearx.protobuff.wire.ProtoAdapter#STRING"
        )
        val config_code: String? = null,
        @WireField(
                tag = 2,
                adapter = "com.heytap.nearx.protobuff.wire.ProtoAdapter#INT32"
        )
        val version: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object : ProtoAdapter<CheckUpdateConfigItem>(
                FieldEncoding.LENGTH_DELIMITED,
                javaClass
        ) {
            // Writes tag 1 then tag 2, then the unknown bytes, so fields read from another
            // producer go back out unchanged.
            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigItem) {
                STRING.encodeWithTag(writer, 1, value.config_code)
                INT32.encodeWithTag(writer, 2, value.version)
                writer.writeBytes(value.unknownFields())
            }

            // Sums the same three parts that encode writes, so this size has to change whenever
            // encode changes.
            override fun encodedSize(value: CheckUpdateConfigItem) = STRING.encodedSizeWithTag(
                    1,
                    value.config_code
            ) +
                    INT32.encodedSizeWithTag(2, value.version) +
                    value.unknownFields().size()

            // Only the unknown bytes are dropped, because neither field is marked as sensitive
            // here.
            override fun redact(value: CheckUpdateConfigItem) = value.copy(
                    unknownFields = ByteString.EMPTY
            )

            override fun decode(reader: ProtoReader): CheckUpdateConfigItem {
                var config_code: String? = null
                var version: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once in the input, the last value read wins.
                        1 -> config_code = STRING.decode(reader)
                        2 -> version = INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckUpdateConfigItem(
                        config_code = config_code,
                        version = version,
                        unknownFields = unknownFields
                )
            }
        }
    }

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; in Kotlin, copy takes the place of a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        // Unknown bytes count, so two items with the same fields but different unknown bytes are
        // not equal.
        return unknownFields() == other.unknownFields()
                && config_code == other.config_code
                && version == other.version
    }

    override fun hashCode(): Int {
        // A cached value of 0 means not yet computed, so a hash that really is 0 gets recomputed
        // on every call.
        var result = hashCode
        if (result == 0) {
            result = config_code?.hashCode() ?: 0
            // Example: config_code null and version 5 give 0 * 37 + 5 = 5.
            result = result * 37 + (version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so config_code "a" with no version prints
        // CheckUpdateConfigItem{config_code=a}.
        if (config_code != null) result += """config_code=${config_code}"""
        if (version != null) result += """version=${version}"""
        return result.joinToString(prefix = "CheckUpdateConfigItem{", separator = ", ", postfix = "}")
    }

    fun copy(
            config_code: String? = this.config_code,
            version: Int? = this.version,
            unknownFields: ByteString = this.unknownFields()
    ): CheckUpdateConfigItem = CheckUpdateConfigItem(config_code, version, unknownFields)

}
