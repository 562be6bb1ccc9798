package vendor.util

// Name tags kept as raw bytes; only some of them are exposed through the companion
abstract class VendorNames {
    companion object {
        private val vendorTag1 = byteArrayOf(0x43,0x6F,0x6C,0x6F,0x72,0x4F,0x53)

        private val vendorTag2 = byteArrayOf(0x4F,0x50,0x50,0x4F)
        private val vendorTag3 = byteArrayOf(0x6F,0x70,0x70,0x6F)
        private val vendorTag4 = byteArrayOf(0x6F,0x6E,0x65,0x70,0x6C,0x75,0x73)
        private val vendorTag5 = byteArrayOf(0x6D,0x6F,0x62,0x69)
        private val vendorTag6 = byteArrayOf(0x68,0x65,0x79,0x74,0x61,0x70)

        /**
         * Each getter returns the shared array itself, so writing into the returned bytes changes
         * it for every later caller.
         */
        val VENDOR_TAG_3: ByteArray get() = vendorTag3
        val VENDOR_TAG_5: ByteArray get() = vendorTag5
        val VENDOR_TAG_6: ByteArray get() = vendorTag6
    }
}
