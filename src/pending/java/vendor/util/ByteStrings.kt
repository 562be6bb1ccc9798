@file:JvmName("ByteStrings")

package vendor.util

import java.nio.charset.Charset

fun decodeUtf8(bytes: ByteArray): String = decodeWithCharset(bytes)

private fun decodeWithCharset(bytes: ByteArray): String {
    // Malformed byte sequences become replacement characters instead of raising, so decoding never
    // fails on bad input.
    val charset = Charset.forName("utf-8")
    return String(bytes, charset)
}

// The region is not consulted; every region maps to the same registered vendor
fun getVendorForRegion(region: String): String = VendorRegistry.instance.vendorName()

fun getVendorList(): List<String> = listOf(VendorRegistry.instance.vendorName())
