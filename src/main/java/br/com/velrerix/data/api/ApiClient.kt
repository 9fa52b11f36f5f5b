/*
 * Builds each request URL from baseUrl and path, sends an optional JSON body, and parses a 2xx
 * answer with Gson into the Type the caller names. get and post differ only in the method and in
 * the body.
 */
package br.com.velrerix.data.api

import br.com.velrerix.common.model.Result
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * Talks JSON to the API at baseUrl; paths are relative to it. Work runs on Dispatchers.IO. A
 * non-2xx answer or an IOException (server down) comes back as Result.Error.
 */
class ApiClient(private val baseUrl: String) {

    private val gson = Gson()

    suspend fun <T> get(path: String, type: Type): Result<T> = request("GET", path, null, type)

    /**
     * The body is turned into JSON by the same Gson instance that parses answers.
     */
    suspend fun <T> post(path: String, body: Any, type: Type): Result<T> =
        request("POST", path, gson.toJson(body), type)

    private suspend fun <T> request(method: String, path: String, body: String?, type: Type): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                // Trimming both sides leaves exactly one slash between the parts: base "api/" with
                // path "/events" gives "api/events".
                val connection = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/'))
                    .openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = method
                    if (body != null) {
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        // The body must be written before responseCode is read, because reading it
                        // sends the request.
                        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    }
                    val code = connection.responseCode
                    if (code !in 200..299) {
                        Result.Error("HTTP $code")
                    } else {
                        val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                        // Only IOException is caught, so a Gson parse exception from a 2xx body
                        // reaches the caller instead of becoming Result.Error.
                        Result.Success(gson.fromJson<T>(text, type))
                    }
                } finally {
                    // Runs after both branches and after exceptions, releasing the connection.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                Result.Error(e.message)
            }
        }
}
