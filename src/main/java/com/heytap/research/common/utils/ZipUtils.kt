/*
 * Provides in-memory GZIP compression of strings and byte arrays, and ZIP archiving of a file or
 * directory tree. compressString and uncompressBytes work as a pair. The first writes UTF-8 bytes
 * through a GZIP stream, the second reads them back in 8 KB chunks, and both wrap any failure in a
 * RuntimeException. zipFile opens the output archive and walks the source recursively through
 * addFileToZip, while zipPaths first resolves path strings to files.
 */
package com.heytap.research.common.utils

import com.heytap.research.base.utils.FileUtils
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * 压缩字符串
     * @param str 待压缩字符串
     * @return [ByteArray] GZIP压缩字节数组
     */
    @JvmStatic
    fun compressString(str: String?): ByteArray? {
        if (str.isNullOrEmpty()) {
            return null
        }
        val out = ByteArrayOutputStream()
        try {
            val gzip = GZIPOutputStream(out)
            gzip.write(str.toByteArray(charset("UTF-8")))
            // Closing the GZIP stream writes its trailer, so it must happen before
            // out.toByteArray().
            gzip.close()
        } catch (e: Exception) {
            throw RuntimeException("compressToByteArr error:", e)
        }
        return out.toByteArray()
    }

    /**
     * 解压缩字节数组
     * @param compressed [ByteArray] 待解压缩字节数组
     * @return [ByteArray] 解压缩后的字节数组
     */
    @JvmStatic
    fun uncompressBytes(compressed: ByteArray?): ByteArray? {
        if (compressed == null || compressed.isEmpty()) {
            return null
        }
        val out = ByteArrayOutputStream()
        val `in` = ByteArrayInputStream(compressed)
        try {
            val ginzip = GZIPInputStream(`in`)
            val buffer = ByteArray(8192)
            var offset: Int
            // Reads until -1. Input that is not GZIP data throws inside the try and is rethrown as
            // a RuntimeException.
            while (ginzip.read(buffer).also { offset = it } >= 0) {
                out.write(buffer, 0, offset)
            }
        } catch (e: Exception) {
            throw RuntimeException("uncompressToByteArr error:", e)
        }
        return out.toByteArray()
    }

    /**
     * 文件压缩
     * @param srcFile 被压缩文件
     * @param outputFile 生成文件
     * @param comment 压缩文件备注
     */
    @JvmStatic
    @Throws(IOException::class)
    fun zipFile(srcFile: File?, outputFile: File?, comment: String?): Boolean {
        if (srcFile == null || outputFile == null) {
            return false
        }
        // The output file is opened before the walk, and use closes it even when an IOException
        // propagates.
        return ZipOutputStream(FileOutputStream(outputFile)).use { out ->
            addFileToZip(srcFile, "", out, comment)
        }
    }

    @Throws(IOException::class)
    private fun addFileToZip(file: File, parent: String?, zipOutputStream: ZipOutputStream, comment: String?): Boolean {
        val basePath = if (FileUtils.isEmpty(parent)) "" else File.separator
        // Entry names start with the source's own name, because the top call passes an empty
        // parent. For example, zipping a folder logs that holds a.txt yields the entry logs/a.txt.
        val filePath = parent + basePath + file.name
        if (file.isDirectory) {
            val fileList = file.listFiles()
            if (fileList != null && fileList.isNotEmpty()) {
                for (sonFile in fileList) {
                    if (!addFileToZip(sonFile, filePath, zipOutputStream, comment)) {
                        return false
                    }
                }
            } else {
                // An empty directory, or one that listFiles cannot read, is kept as an entry
                // ending in '/'.
                val zipEntry = ZipEntry(filePath + '/')
                zipEntry.comment = comment
                zipOutputStream.putNextEntry(zipEntry)
                zipOutputStream.closeEntry()
            }
        } else {
            return BufferedInputStream(FileInputStream(file)).use { bis ->
                val entry = ZipEntry(filePath)
                entry.comment = comment
                zipOutputStream.putNextEntry(entry)
                var count: Int
                val data = ByteArray(8192)
                // Copies in 8192-byte chunks, and every entry carries the same comment.
                while (bis.read(data, 0, 8192).also { count = it } != -1) {
                    zipOutputStream.write(data, 0, count)
                }
                zipOutputStream.closeEntry()
                true
            }
        }
        return true
    }

    /**
     * 文件压缩
     * @param srcPath 被压缩文件路径
     * @param descPath 生成文件路径
     * @return Boolean 是否压缩成功
     */
    @JvmStatic
    @Throws(IOException::class)
    fun zipPaths(srcPath: String?, descPath: String?): Boolean {
        // Passes a null comment, so entry comments stay unset. If either path resolves to null,
        // zipFile returns false.
        return zipFile(FileUtils.getFileByPath(srcPath), FileUtils.getFileByPath(descPath), null)
    }

}
