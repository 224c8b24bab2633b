// Stand-in for the feedback server (a server that can't be had here): a small HTTP server that takes
// the feedback form (a multipart/form-data POST to /feedback), keeps what it received, and answers
// {"status":"SUCCESS"} when the issue and contact arrived, {"status":"FAILED"} when not.
// By hand, from the project directory:
//   mvn -B -q compile exec:java -Dexec.mainClass=feedbackserver.FeedbackServer -Dexec.arguments=8090
// (the port is optional, 8090 by default; not -Dexec.args, which the build's aapt exec step would take)
package feedbackserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.buffer
import okio.source
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class FeedbackServer {
    /** A file part of a form: its field name, its file name and its bytes. */
    class ReceivedFile(val field: String, val fileName: String, val bytes: ByteArray)

    /** One received form: its text fields by name and its files in order. */
    class Submission(val fields: Map<String, String>, val files: List<ReceivedFile>)

    val submissions: MutableList<Submission> = CopyOnWriteArrayList()
    private var server: HttpServer? = null

    /** The port it listens on (a free one when started with port 0). */
    val port: Int
        get() = server!!.address.port

    fun start(port: Int = 0): FeedbackServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/feedback", ::handle)
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val boundary = exchange.requestHeaders.getFirst("Content-Type")
                ?.toMediaTypeOrNull()?.parameter("boundary")
            if (exchange.requestMethod != "POST" || boundary == null) {
                respond(exchange, 400, """{"status":"BAD_REQUEST"}""")
                return
            }
            val fields = mutableMapOf<String, String>()
            val files = mutableListOf<ReceivedFile>()
            MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = NAME.find(disposition)?.groupValues?.get(1) ?: continue
                    val bytes = part.body.readByteArray()
                    val fileName = FILE_NAME.find(disposition)?.groupValues?.get(1)
                    if (fileName != null) files += ReceivedFile(name, fileName, bytes)
                    else fields[name] = bytes.decodeToString()
                }
            }
            submissions += Submission(fields, files)
            println("feedback received: $fields, ${files.size} file(s)")
            val taken = !fields["issue"].isNullOrBlank() && !fields["contact"].isNullOrBlank()
            respond(exchange, 200, if (taken) """{"status":"SUCCESS"}""" else """{"status":"FAILED"}""")
        } finally {
            exchange.close()
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private val NAME = Regex("""(?:^|;)\s*name="([^"]*)"""")
        private val FILE_NAME = Regex("""filename="([^"]*)"""")

        /** Serves on the port in args[0] (8090 when none) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = FeedbackServer().start(args.firstOrNull()?.toInt() ?: 8090)
            println("Feedback server listening on http://127.0.0.1:${server.port}/feedback")
        }
    }
}
