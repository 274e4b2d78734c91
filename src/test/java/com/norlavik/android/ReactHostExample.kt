/*
 * Walks through every module method once in the order a JavaScript client might: block two sites,
 * list them all and by type, edit the first and delete the second, then fill and clear the default
 * list. It prints what each step returns. It asserts nothing itself, so it fails only when a
 * waitFor reaches its ten-second timeout.
 */
package com.norlavik.android

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: JavaScript's calls to the module "AddFragment", played by ReactHost.
 * Run by `mvn -B test -Dtest=ReactHostExample`; plain `mvn -B test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class ReactHostExample {
    @After
    fun tearDown() = ReactHost.closeDatabases()

    @Test
    fun run() {
        val host = ReactHost()
        println("module: ${host.module.name}")

        host.call("insertDataToDataBase", "example.com", "website")
        host.call("insertDataToDataBase", "videos.example", "video")
        ReactHost.waitFor { host.rows("sites").size == 2 }
        val sites = host.callForResult("getAllSites") as ReadableArray
        println("getAllSites -> $sites")
        println("getSiteByType(video) -> ${host.callForResult("getSiteByType", "video")}")

        // getMap(0) and getMap(1) follow whatever order getAllSites returns, so which site gets
        // edited and which gets deleted depends on that order.
        val first = sites.getMap(0)
        host.call("updateSite", ReactHost.map("id" to first.getString("id"), "name" to "example.org", "urlType" to "website"))
        // The listed map is passed back unchanged, so deleteSite receives the same id, name and
        // urlType the module gave out.
        host.call("deleteSite", sites.getMap(1))
        // After both calls the only row left should be "example.org website", whichever site came
        // first.
        ReactHost.waitFor { host.rows("sites") == listOf("example.org website") }
        println("after updateSite and deleteSite, getAllSites -> ${host.callForResult("getAllSites")}")

        val entries = Arguments.createArray()
        for (name in listOf("news.example", "games.example")) {
            entries.pushMap(ReactHost.map("name" to name, "urlType" to "default"))
        }
        host.call("insertMultipleDataToDataBase", entries)
        // Both entries share the urlType default, so default_sites ends with two rows.
        ReactHost.waitFor { host.rows("default_sites").size == 2 }
        println("default_sites -> ${host.rows("default_sites")}")
        host.call("deleteAllMultipleBlock")
        ReactHost.waitFor { host.rows("default_sites").isEmpty() }
        println("deleteAllMultipleBlock -> ${host.rows("default_sites")}")
    }
}
