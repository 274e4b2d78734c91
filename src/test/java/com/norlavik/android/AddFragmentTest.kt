/*
 * Drives the AddFragment module through ReactHost the way JavaScript would, then checks either the
 * rows in the sites and default_sites tables or what the module hands to callbacks. Writes land on
 * Room's threads, so each test polls with ReactHost.waitFor until the expected rows appear. Where
 * a call must change nothing, the test pauses through settledRows before reading. After each test,
 * closeDatabases drops the static database instances so the next test reopens them against its own
 * application.
 */
package com.norlavik.android

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The module as the React Native host calls it. */
@RunWith(RobolectricTestRunner::class)
class AddFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own host, with
     * BlockActivity resumed and the module already looked up.
     */
    private val host = ReactHost()

    @After
    fun tearDown() = ReactHost.closeDatabases()

    /** Lets writes that should not happen have their chance before the rows are read. */
    private fun settledRows(table: String): List<String> {
        // A fixed 200 ms pause, after which the rows are read once without polling.
        Thread.sleep(200)
        return host.rows(table)
    }

    private fun block(url: String, type: String) {
        host.call("insertDataToDataBase", url, type)
        // block returns only once the row "url type" is present, so the next call sees it. For
        // example, block("a.com", "social") waits for the row "a.com social".
        ReactHost.waitFor { host.rows("sites").any { it == "$url $type" } }
    }

    @Test
    fun registersUnderItsName() {
        assertEquals(listOf("AddFragment"), AddFragmentPackage().createNativeModules(host.context).map { it.name })
    }

    @Test
    fun blockStoresTheSiteAndDropsAnEmptyUrl() {
        // The empty url is sent before a.com, so if it were stored it would already be in the
        // table when settledRows reads. Only "a.com social" is expected.
        host.call("insertDataToDataBase", "", "social")
        block("a.com", "social")
        assertEquals(listOf("a.com social"), settledRows("sites"))
    }

    @Test
    fun defaultListSkipsEntriesWithoutNameAndStoresMissingTypeAsEmpty() {
        val entries = Arguments.createArray()
        entries.pushMap(ReactHost.map("name" to "a.com", "urlType" to "news"))
        // An entry with no name is expected to be skipped, which is why the test waits for two
        // rows, not three.
        entries.pushMap(ReactHost.map("urlType" to "news"))
        // An entry with no urlType is stored with an empty type, so its row reads "b.com " with a
        // trailing space.
        entries.pushMap(ReactHost.map("name" to "b.com"))
        host.call("insertMultipleDataToDataBase", entries)
        ReactHost.waitFor { host.rows("default_sites").size == 2 }
        assertEquals(listOf("a.com news", "b.com "), settledRows("default_sites"))
    }

    @Test
    fun listsAllSitesAsMaps() {
        block("a.com", "social")
        val sites = host.callForResult("getAllSites") as ReadableArray
        assertEquals(1, sites.size())
        val site = sites.getMap(0)
        // The single row is expected to have id 1, and getString reads every field back as a
        // string, the id included.
        assertEquals(listOf("1", "social", "a.com"), listOf("id", "urlType", "name").map { site.getString(it) })
    }

    @Test
    fun listsTheSitesOfOneTypeAsText() {
        block("a.com", "social")
        block("b.com", "news")
        // Only the social row comes back, as JSON text with its keys in the order id, urlType,
        // name.
        assertEquals("""[{"id":"1","urlType":"social","name":"a.com"}]""", host.callForResult("getSiteByType", "social"))
    }

    @Test
    fun editChangesTheRowAndAnEmptyNameLeavesIt() {
        block("a.com", "social")
        // An empty name must leave row 1 untouched. settledRows confirms "a.com social" is still
        // there before the real edit to "b.com news".
        host.call("updateSite", ReactHost.map("id" to "1", "name" to "", "urlType" to "news"))
        assertEquals(listOf("a.com social"), settledRows("sites"))
        host.call("updateSite", ReactHost.map("id" to "1", "name" to "b.com", "urlType" to "news"))
        ReactHost.waitFor { host.rows("sites") == listOf("b.com news") }
    }

    @Test
    fun unblockDeletesTheSite() {
        block("a.com", "social")
        block("b.com", "news")
        // The map describes row 1, which is a.com, so afterwards only "b.com news" should remain.
        host.call("deleteSite", ReactHost.map("id" to "1", "name" to "a.com", "urlType" to "social"))
        ReactHost.waitFor { host.rows("sites") == listOf("b.com news") }
    }

    @Test
    fun clearsTheDefaultList() {
        val entries = Arguments.createArray()
        entries.pushMap(ReactHost.map("name" to "a.com", "urlType" to "news"))
        entries.pushMap(ReactHost.map("name" to "b.com", "urlType" to "news"))
        host.call("insertMultipleDataToDataBase", entries)
        ReactHost.waitFor { host.rows("default_sites").size == 2 }
        host.call("deleteAllMultipleBlock")
        ReactHost.waitFor { host.rows("default_sites").isEmpty() }
    }

    @Test
    fun callsWithNoCurrentActivityOnlyLog() {
        // With no current activity these calls are expected only to log. The closing waitFor {
        // true } idles the main looper once, so any posted work runs and an exception from it
        // fails the test.
        host.context.onHostResume(null)
        host.call("getAllSites", Callback { })
        host.call("getSiteByType", "social", Callback { })
        host.call("deleteAllMultipleBlock")
        ReactHost.waitFor { true }
    }
}
