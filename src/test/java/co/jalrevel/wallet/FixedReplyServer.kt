/*
 * Runs an HTTP server on loopback that sends back whatever status and body were set last, for
 * every path. url points clients at it.
 */
package co.jalrevel.wallet

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A loopback server that answers every request with the status and JSON body last set.
 */
class FixedReplyServer : AutoCloseable {
    /**
     * Port 0 makes the system pick a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    var code = 200
    var body = "{}"

    init {
        // The handler reads code and body on each request, so reply affects only later requests.
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is counted in encoded bytes, not characters, so non-ASCII bodies are sent
            // whole.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    fun reply(code: Int, body: String) {
        this.code = code
        this.body = body
    }

    override fun close() = server.stop(0)
}
