/*
 * Builds a Retrofit client for SiteApi with a Gson converter and points it at an HttpServer on a
 * free loopback port. It then checks that getSites sends a GET to something.json under the base
 * path and parses the returned JSON list into Site objects.
 */
package com.norlavik.android

import com.norlavik.android.model.Site
import com.norlavik.android.repository.SiteApi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** SiteApi through Retrofit, against a server of the test's own on loopback. */
@RunWith(RobolectricTestRunner::class)
class SiteApiTest {
    @Test
    fun getsSomethingJsonUnderTheBaseUrl() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var method = ""
        // The handler runs on the server's own thread and records the request method for the
        // assertion below.
        server.createContext("/api/something.json") { exchange ->
            method = exchange.requestMethod
            val body = """[{"id":1,"url":"a.com","type":"social"},{"id":2,"url":"b.com","type":"news"}]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder()
                .baseUrl("http://127.0.0.1:${server.address.port}/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SiteApi::class.java)
            // runBlocking waits for the suspend call, and therefore for the whole exchange, before
            // the assertions run.
            val response = runBlocking { api.getSites() }
            assertEquals("GET", method)
            // body() is null for a status outside 2xx, which would fail this comparison.
            assertEquals(listOf(Site(1, "a.com", "social"), Site(2, "b.com", "news")), response.body())
        } finally {
            // finally stops the server even when an assertion fails. The 0 means it does not wait
            // for open exchanges.
            server.stop(0)
        }
    }
}
