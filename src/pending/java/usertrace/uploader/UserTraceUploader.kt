/*
 * Talks to a server over plain HttpURLConnection with three calls. The first is a GET that fetches
 * a JSON trace configuration and maps it into a UserTraceConfigDto. The second is a POST that
 * streams a file as the raw request body and wraps the status with the text reply. The third is a
 * POST with no body that reports only the status. Each method opens its own connection, sets
 * headers before the request goes out and disconnects in its finally block. The class keeps no
 * fields, so calls share no state and need no order.
 */
package usertrace.uploader

import android.util.Log
import com.oplus.log.uploader.IHttpDelegate
import com.oplus.log.uploader.ResponseWrapper
import com.oplus.nearx.track.internal.common.JsonWrapper
import com.oplus.nearx.track.internal.utils.LogProvider
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class UserTraceUploader : IHttpDelegate {

    /**
     * checkUpload calls this only after its request succeeds.
     */
    private fun parseUserTraceConfig(value: String): UserTraceConfigDto {
        LogProvider.getLogger().debug("HLog", "parseUserTraceConfigDto:$value")
        val userTraceConfigDto = UserTraceConfigDto()
        val jsonObject = JsonWrapper.parse(value)
        // Each DTO field takes the value of the JSON key with the same name, so the server reply
        // must use exactly these keys.
        userTraceConfigDto.traceId = jsonObject.getLong("traceId")
        userTraceConfigDto.imei = jsonObject.getString("imei")
        userTraceConfigDto.beginTime = jsonObject.getLong("beginTime")
        userTraceConfigDto.endTime = jsonObject.getLong("endTime")
        userTraceConfigDto.force = jsonObject.getInt("force")
        userTraceConfigDto.tracePkg = jsonObject.getString("tracePkg")
        userTraceConfigDto.openId = jsonObject.getString("openId")
        userTraceConfigDto.registrationId = jsonObject.getString("registrationId")
        return userTraceConfigDto
    }

    @Throws(IOException::class)
    override fun checkUpload(url: String): UserTraceConfigDto? {
        LogProvider.getLogger().debug("HLog", "checkUpload url:$url")
        // This stays empty only if the try block never finishes, and in that case the catch has
        // already returned null.
        var response = ""
        var inputStream: InputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val imgUrl = URL(url)
            val conn = imgUrl.openConnection() as HttpURLConnection
            connection = conn
            conn.requestMethod = "GET"
            // The 5000 ms limit applies to connecting and to each read.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.setRequestProperty("Accept", "application/json")
            conn.connect()
            // Reading responseCode waits for the server's status line, so the status is logged
            // before the body is read.
            Log.d("ysd", "executeByGET_code:"+conn.responseCode+",message:"+conn.responseMessage)

            // For a status of 400 or more, inputStream throws an IOException, which the catch
            // below turns into a null result.
            inputStream = conn.inputStream
            val stringBuilder = StringBuilder()
            var line: String?
            val reader = BufferedReader(InputStreamReader(inputStream))
            // readLine drops line breaks, so a multi-line body is joined without separators.
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            response = stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // The finally block still runs after this return, closing the stream and
            // disconnecting.
            return null
        } finally {
            inputStream?.close()
            // Released on every path.
            connection?.disconnect()
        }

        // Parsing runs outside the try, so an exception while reading the JSON reaches the caller
        // instead of becoming null.
        return parseUserTraceConfig(response)
    }

    @Throws(IOException::class)
    override fun uploadFile(url: String, file: File): ResponseWrapper? {
        var inputStream: FileInputStream? = null
        // This stays null unless every step in the try succeeds, so a null result means the upload
        // failed somewhere.
        var responseWrapper: ResponseWrapper? = null
        // Holds the response body stream, not the connection.
        var httpConnection: InputStream? = null
        var outputStream: DataOutputStream? = null
        var connection: HttpURLConnection? = null

        try {
            val imgUrl = URL(url)
            val conn = imgUrl.openConnection() as HttpURLConnection
            connection = conn
            //允许输入输出流
            conn.doInput = true
            // doOutput must be true before conn.outputStream is requested, or the body cannot be
            // written.
            conn.doOutput = true
            conn.useCaches = false
            // //以post方式请求数据
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("Charset", "UTF-8")
            // The file bytes are sent as they are, with no multipart boundary or form fields
            // around them.
            conn.setRequestProperty("Content-Type", "application/octet-stream")
            conn.setRequestProperty("Accept", "application/json")
            //必须要  outputStream.write(data)中，data才会传输
            outputStream = DataOutputStream(conn.outputStream)
            //传送文件
            inputStream = FileInputStream(file)
            // len is the count actually read, so a 2500-byte file is written as 1024, 1024 and 452
            // bytes.
            val bytes = ByteArray(1024)
            var len: Int
            while (inputStream.read(bytes).also { len = it } != -1) {
                outputStream.write(bytes, 0, len)
            }
            // Flushing pushes any buffered bytes out before the reply is requested.
            outputStream.flush()
            // Opening the input stream completes the request. A status of 400 or more throws here,
            // so no wrapper is returned.
            httpConnection = conn.inputStream
            val stringBuilder = StringBuilder()
            var line: String?
            val reader = BufferedReader(InputStreamReader(httpConnection))
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            //响应码为：conn.getResponseCode()
            responseWrapper = ResponseWrapper(conn.responseCode, stringBuilder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            outputStream?.close()
            httpConnection?.close()
            // errorStream is non-null only when the server answered with an error status, so the
            // ?. skips it after a normal reply.
            connection?.errorStream?.close()
            connection?.disconnect()
        }
        // This is null when any step threw, and otherwise it holds the status and the reply joined
        // into one line.
        return responseWrapper
    }

    /**
     * Sends a POST with no body and reports only the status code. Null means the request threw.
     */
    override fun uploadCode(url: String): ResponseWrapper? {
        var connection: HttpURLConnection? = null
        try {
            val imgUrl = URL(url)
            val conn = imgUrl.openConnection() as HttpURLConnection
            connection = conn
            //允许输入输出流
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("Charset", "UTF-8")
            conn.setRequestProperty("Accept", "application/json")
            conn.connect()
            // Reading responseCode waits for the server reply, and the body is never read.
            return ResponseWrapper(conn.responseCode)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
        // This line is reached only through the catch, because a successful request returns from
        // inside the try.
        return null
    }
}
