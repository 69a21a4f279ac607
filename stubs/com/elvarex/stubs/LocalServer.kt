/*
 * Stand-in for the outside servers the app talks to, which can't be had here: AnimeHindi's API, the
 * preloaded extension repository, the stand-in extension sites and the video hosts. One small HTTP
 * server on this machine's loopback serves them from the catalogue data file beside this one
 * (catalogue.json), with real paging and search, and 404 for what it lacks. Requests reach it
 * through the NiceHttp stand-in's "nicehttp.baseUrl" setting, which keeps path and query.
 * Media files are silent WAV audio (G.711 mu-law, 8 kHz) of MEDIA_SECONDS, made on request, with
 * byte ranges.
 */
package com.elvarex.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LocalServer private constructor(private val server: HttpServer) {
    val baseUrl: String get() = "http://localhost:${server.address.port}"

    fun stop() = server.stop(0)

    companion object {
        const val MEDIA_SECONDS = 600
        private const val SAMPLE_RATE = 8000
        private const val API = "/api/v1"
        private const val REPO = "/Acme/acme-extensions"

        /** The stand-in extension plugins the repository serves (classes in com.elvarex.stubs.extensions). */
        val EXTENSIONS = listOf("Toonhub", "AnimeDekhoProvider", "Animesalt", "AnimeDubHindi", "HindiSubAnime", "Animenosub", "Animexin")

        private val json = jacksonObjectMapper()
        private val catalogue: List<ObjectNode> by lazy {
            val stream = LocalServer::class.java.getResourceAsStream("catalogue.json")
                ?: error("catalogue.json is not on the class path")
            json.readTree(stream)["anime"].map { it as ObjectNode }
        }

        /** Starts the server on a free port (or [port]) of the loopback address. */
        fun start(port: Int = 0): LocalServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { ex ->
                try {
                    route(ex)
                } catch (e: Exception) {
                    send(ex, 500, "text/plain", (e.message ?: "error").toByteArray())
                } finally {
                    ex.close()
                }
            }
            server.executor = java.util.concurrent.Executors.newCachedThreadPool()
            server.start()
            return LocalServer(server)
        }

        private fun query(ex: HttpExchange): Map<String, String> =
            ex.requestURI.rawQuery?.split('&')?.filter { '=' in it }?.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            } ?: emptyMap()

        private fun route(ex: HttpExchange) {
            val path = ex.requestURI.path
            val q = query(ex)
            val parts = path.trim('/').split('/')
            when {
                path == "$API/health" -> ok(ex, mapOf("status" to "ok"))
                path == "$API/trending" -> ok(ex, catalogue.sortedByDescending { it["voteAverage"].asText().toDouble() }.take(10).map(::summary))
                path == "$API/latest" -> paged(ex, q, catalogue.filter { it.has("episodes") }
                    .sortedByDescending { it["releaseDate"].asText() }
                    .map { anime ->
                        val last = anime["episodes"].last()
                        mapOf("_id" to last["_id"].asText(), "episodeNumber" to last["episode"].asInt(), "nestedAnime" to summary(anime))
                    })
                path == "$API/anime" -> paged(ex, q, catalogue.filter { it["type"].asText() == "anime" }.map(::summary))
                path == "$API/movies" -> paged(ex, q, catalogue.filter { it["type"].asText() == "movie" }.map(::summary))
                path == "$API/search" -> {
                    val term = q["q"]?.trim().orEmpty()
                    paged(ex, q, catalogue.filter { term.isNotEmpty() && it["title"].asText().contains(term, ignoreCase = true) }.map(::summary))
                }
                parts.size == 4 && path.startsWith("$API/anime/") -> findAnime(parts[3])?.let { ok(ex, summary(it)) } ?: notFound(ex)
                parts.size == 5 && path.startsWith("$API/anime/") && parts[4] == "episodes" ->
                    findAnime(parts[3])?.let { anime -> ok(ex, mapOf("episodes" to (anime["episodes"] ?: json.createArrayNode()))) } ?: notFound(ex)
                parts.size == 4 && path.startsWith("$API/episode/") -> findEpisode(parts[3])?.let { ep ->
                    ok(ex, (ep.deepCopy() as ObjectNode).put("episodeUrl", mediaUrl(ex, parts[3])))
                } ?: notFound(ex)
                parts.size == 4 && path.startsWith("$API/watch/") -> {
                    val id = parts[3]
                    if (findEpisode(id) == null && catalogue.none { it["_id"].asText() == id && it["type"].asText() == "movie" }) notFound(ex)
                    else ok(ex, mapOf("sources" to listOf(mapOf("provider" to "Direct", "sourceUrl" to mediaUrl(ex, id), "priority" to 1, "isWorking" to true))))
                }
                parts.size == 2 && parts[0] == "media" && parts[1].endsWith(".mp4") -> media(ex)
                path == "$REPO/master/repo.json" -> send(ex, 200, "application/json", json.writeValueAsBytes(
                    mapOf("name" to "Acme Official", "manifestVersion" to 1, "pluginLists" to listOf("https://raw.githubusercontent.com$REPO/builds/plugins.json"))))
                path.startsWith("$REPO/builds/") && path.substringAfterLast('/').substringBeforeLast('.') in EXTENSIONS ->
                    send(ex, 200, "application/octet-stream", pluginFile(path.substringAfterLast('/').substringBeforeLast('.')))
                parts.size == 3 && parts[0] == "ext" && parts[1] in EXTENSIONS && parts[2] == "home" ->
                    paged(ex, q, catalogue.sortedBy { it["title"].asText() }.map { mapOf("title" to it["title"].asText(), "slug" to it["slug"].asText()) })
                parts.size == 4 && parts[0] == "ext" && parts[1] in EXTENSIONS && parts[2] == "title" -> findAnime(parts[3])?.let {
                    ok(ex, mapOf("title" to it["title"].asText(), "description" to it["description"].asText(), "mediaUrl" to mediaUrl(ex, it["_id"].asText())))
                } ?: notFound(ex)
                else -> notFound(ex)
            }
        }

        private fun summary(anime: JsonNode): ObjectNode = (anime.deepCopy() as ObjectNode).apply { remove("episodes") }

        private fun findAnime(slugOrId: String) = catalogue.firstOrNull { it["slug"].asText() == slugOrId || it["_id"].asText() == slugOrId }

        private fun findEpisode(id: String): JsonNode? =
            catalogue.asSequence().mapNotNull { it["episodes"] }.flatMap { it.asSequence() }.firstOrNull { it["_id"].asText() == id }

        private fun mediaUrl(ex: HttpExchange, id: String) = "http://${ex.requestHeaders.getFirst("Host")}/media/$id.mp4"

        private fun paged(ex: HttpExchange, q: Map<String, String>, all: List<Any>) {
            val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val items = all.drop((page - 1) * limit).take(limit)
            val pagination = mapOf("page" to page, "limit" to limit, "total" to all.size, "hasNext" to (page * limit < all.size))
            send(ex, 200, "application/json", json.writeValueAsBytes(mapOf("success" to true, "data" to items, "pagination" to pagination)))
        }

        private fun ok(ex: HttpExchange, data: Any) =
            send(ex, 200, "application/json", json.writeValueAsBytes(mapOf("success" to true, "data" to data)))

        private fun notFound(ex: HttpExchange) =
            send(ex, 404, "application/json", json.writeValueAsBytes(mapOf("success" to false, "error" to "Not found: ${ex.requestURI.path}")))

        private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.write(body)
        }

        /** A plugin file: a zip whose manifest names the stand-in provider class. */
        private fun pluginFile(name: String): ByteArray {
            val manifest = json.writeValueAsBytes(mapOf("name" to name, "pluginClassName" to "com.elvarex.stubs.extensions.$name", "version" to 1))
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                val entry = ZipEntry("manifest.json").apply {
                    method = ZipEntry.STORED
                    size = manifest.size.toLong()
                    crc = CRC32().apply { update(manifest) }.value
                    time = 0L
                }
                zip.putNextEntry(entry)
                zip.write(manifest)
                zip.closeEntry()
            }
            return out.toByteArray()
        }

        /** Silent 8-bit mono mu-law WAV, honouring a "bytes=start-" range. */
        private fun media(ex: HttpExchange) {
            val dataSize = SAMPLE_RATE * MEDIA_SECONDS
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(7); putShort(1); putInt(SAMPLE_RATE); putInt(SAMPLE_RATE)
                putShort(1); putShort(8); put("data".toByteArray()); putInt(dataSize)
            }.array()
            val total = 44L + dataSize
            // Only the start of a range is read: "bytes=100-199" still gets everything from byte
            // 100 to the end with a matching Content-Range, and a suffix range such as
            // "bytes=-500" gets the whole file with 200. A server following the HTTP range
            // standard would send only bytes 100 to 199 in the first case.
            val start = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d+)-").find(it)?.groupValues?.get(1)?.toLong() } ?: 0L
            ex.responseHeaders.add("Content-Type", "audio/wav")
            ex.responseHeaders.add("Accept-Ranges", "bytes")
            if (start > 0) ex.responseHeaders.add("Content-Range", "bytes $start-${total - 1}/$total")
            ex.sendResponseHeaders(if (start > 0) 206 else 200, total - start)
            val silence = ByteArray(8192) { 0xFF.toByte() }
            var pos = start
            ex.responseBody.use { body ->
                if (pos < 44) { body.write(header, pos.toInt(), (44 - pos).toInt()); pos = 44 }
                while (pos < total) {
                    val n = minOf(silence.size.toLong(), total - pos).toInt()
                    body.write(silence, 0, n)
                    pos += n
                }
            }
        }
    }
}
