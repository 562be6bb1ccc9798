/*
 * Builds the request body for an update check: a list of config items with their versions, a
 * product id, a system condition and a string-to-string parameter map. The companion ADAPTER
 * encodes these fields under tags 1 to 4 and decodes them back, keeping any other tags as unknown
 * bytes. Nested messages go through their own adapters, CheckUpdateConfigItem.ADAPTER and
 * SystemCondition.ADAPTER. Equality, the cached hash and copy cover every field plus the unknown
 * bytes.
 */
package com.heytap.nearx.cloudconfig.bean

import com.heytap.nearx.protobuff.wire.FieldEncoding
import com.heytap.nearx.protobuff.wire.Message
import com.heytap.nearx.protobuff.wire.ProtoAdapter
import com.heytap.nearx.protobuff.wire.ProtoReader
import com.heytap.nearx.protobuff.wire.ProtoWriter
import com.heytap.nearx.protobuff.wire.WireField
import okio.ByteString

/**
 * custom_params has no default, so every caller has to pass a map, even an empty one. The other
 * fields default to empty or null.
 */
class CheckUpdateConfigRequest(
        @WireField(
                tag = 1,
                adapter = "com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem#ADAPTER",
                label = WireField.Label.REPEATED
        )
        val item_list: List<CheckUpdateConfigItem> = emptyList(),
        @WireField(
                tag = 2,
                adapter = "com.heytap.nearx.protobuff.wire.ProtoAdapter#STRING"
        )
        val product_id: String? = null,
        @WireField(
                tag = 3,
                adapter = "com.heytap.nearx.cloudconfig.bean.SystemCondition#ADAPTER"
        )
        val system_condition: SystemCondition? = null,
        @WireField(
                tag = 4,
                adapter = "com.heytap.nearx.protobuff.wire.ProtoAdapter#STRING",
                keyAdapter = "com.heytap.nearx.protobuff.wire.ProtoAdapter#STRING"
        )
        val custom_params: Map<String, String>,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigRequest> = object : ProtoAdapter<CheckUpdateConfigRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                javaClass
        ) {
            // Built once per adapter and shared by encode, encodedSize and decode, so the map's
            // tag-4 entries use one string key/value codec.
            private val custom_paramsAdapter: ProtoAdapter<Map<String, String>> = ProtoAdapter.newMapAdapter(
                    STRING,
                    STRING
            )

            // Fields are written in tag order, then the unknown bytes. The item list goes through
            // the repeated form of the item adapter.
            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigRequest) {
                CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item_list)
                STRING.encodeWithTag(writer, 2, value.product_id)
                SystemCondition.ADAPTER.encodeWithTag(writer, 3, value.system_condition)
                custom_paramsAdapter.encodeWithTag(writer, 4, value.custom_params)
                writer.writeBytes(value.unknownFields())
            }

            // Adds up the same parts, in the same order, that encode writes. This total has to
            // match encode's output exactly.
            override fun encodedSize(value: CheckUpdateConfigRequest) = CheckUpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(
                    1,
                    value.item_list
            ) +
                    STRING.encodedSizeWithTag(2, value.product_id) +
                    SystemCondition.ADAPTER.encodedSizeWithTag(
                            3,
                            value.system_condition
                    ) +
                    custom_paramsAdapter.encodedSizeWithTag(4, value.custom_params) +
                    value.unknownFields().size()

            // Runs redaction on every item and on the system condition if one is present, and
            // clears the unknown bytes. product_id and custom_params are kept as they are.
            override fun redact(value: CheckUpdateConfigRequest) = value.copy(
                    item_list = value.item_list.redactElements(CheckUpdateConfigItem.ADAPTER),
                    system_condition = value.system_condition?.let(
                            SystemCondition.ADAPTER::redact
                    ),
                    unknownFields = ByteString.EMPTY
            )

            override fun decode(reader: ProtoReader): CheckUpdateConfigRequest {
                // The list and map are mutable because the wire can split repeated and map fields
                // across many tag occurrences.
                val item_list = mutableListOf<CheckUpdateConfigItem>()
                var product_id: String? = null
                var system_condition: SystemCondition? = null
                val custom_params = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 occurrence decodes one item and adds it, so input order is
                        // kept.
                        1 -> item_list.add(CheckUpdateConfigItem.ADAPTER.decode(reader))
                        2 -> product_id = STRING.decode(reader)
                        3 -> system_condition = SystemCondition.ADAPTER.decode(reader)
                        // Each tag-4 occurrence is merged in with putAll, so a key that appears
                        // again replaces its earlier value.
                        4 -> custom_params.putAll(custom_paramsAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckUpdateConfigRequest(
                        item_list = item_list,
                        product_id = product_id,
                        system_condition = system_condition,
                        custom_params = custom_params,
                        unknownFields = unknownFields
                )
            }
        }
    }

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        // Unknown bytes take part in the comparison. The list is compared element by element and
        // the map by its entries.
        return unknownFields() == other.unknownFields()
                && item_list == other.item_list
                && product_id == other.product_id
                && system_condition == other.system_condition
                && custom_params == other.custom_params
    }

    override fun hashCode(): Int {
        // A result of 0 means not cached, so the hash is computed from all four fields and then
        // stored.
        var result = hashCode
        if (result == 0) {
            result = item_list.hashCode()
            result = result * 37 + (product_id?.hashCode() ?: 0)
            result = result * 37 + (system_condition?.hashCode() ?: 0)
            // Example: item_list hash 1 with everything else empty gives ((1 * 37 + 0) * 37 + 0) *
            // 37 + 0 = 50653.
            result = result * 37 + custom_params.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty collections and null fields are left out of the text, the same as absent values.
        if (item_list.isNotEmpty()) result += """item_list=$item_list"""
        if (product_id != null) result += """product_id=${product_id}"""
        if (system_condition != null) result += """system_condition=$system_condition"""
        if (custom_params.isNotEmpty()) result += """custom_params=$custom_params"""
        return result.joinToString(prefix = "CheckUpdateConfigRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to this message's current value, so a caller names only the fields
     * it wants to change.
     */
    fun copy(
            item_list: List<CheckUpdateConfigItem> = this.item_list,
            product_id: String? = this.product_id,
            system_condition: SystemCondition? = this.system_condition,
            custom_params: Map<String, String> = this.custom_params,
            unknownFields: ByteString = this.unknownFields()
    ): CheckUpdateConfigRequest = CheckUpdateConfigRequest(
            item_list,
            product_id,
            system_condition,
            custom_params,
            unknownFields
    )

}
