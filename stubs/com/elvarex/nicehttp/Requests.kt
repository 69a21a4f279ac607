/*
 * Stand-in for the NiceHttp client (not served by any registry): the members the app calls, over
 * OkHttp. Setting the system property "nicehttp.baseUrl" (for example http://127.0.0.1:8089) sends
 * every request to that base URL instead, keeping the path and query, so that runs on this machine
 * reach the local server in stubs/ (com.elvarex.stubs.LocalServer).
 */
package com.elvarex.nicehttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class NiceResponse(val code: Int, val url: String, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
    val isSuccessful: Boolean get() = code in 200..299
}

class Requests(private val baseClient: OkHttpClient = OkHttpClient()) {

    suspend fun get(
        url: String,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap(),
        timeout: Long = 0L,
    ): NiceResponse = withContext(Dispatchers.IO) {
        val builder = redirect(url).toHttpUrl().newBuilder()
        params.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        val client = if (timeout > 0) baseClient.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build() else baseClient
        val request = Request.Builder().url(builder.build()).headers(headers.toHeaders()).get().build()
        client.newCall(request).execute().use { response ->
            NiceResponse(response.code, url, response.body.bytes())
        }
    }

    private fun redirect(url: String): String {
        val base = System.getProperty("nicehttp.baseUrl")?.trimEnd('/') ?: return url
        val original = url.toHttpUrl()
        val query = original.encodedQuery?.let { "?$it" } ?: ""
        return base + original.encodedPath + query
    }
}
