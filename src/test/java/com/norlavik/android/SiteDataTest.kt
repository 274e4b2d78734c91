/*
 * Calls SiteViewModel and SiteRepositoryDefault directly on the application's databases, without
 * the module. It checks that the view model's deleteAllSites empties sites, and that getBlockList
 * gives each url once even when that url was stored under two types.
 */
package com.norlavik.android

import com.norlavik.android.data.SiteDatabaseDefault
import com.norlavik.android.model.AllSites
import com.norlavik.android.model.Site
import com.norlavik.android.repository.SiteRepositoryDefault
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SiteViewModel and SiteRepositoryDefault called directly, without the module. */
@RunWith(RobolectricTestRunner::class)
class SiteDataTest {
    /**
     * The host's init also resumes BlockActivity, though these tests use only its application and
     * helpers.
     */
    private val host = ReactHost()

    @After
    fun tearDown() = ReactHost.closeDatabases()

    @Test
    fun deleteAllSitesEmptiesSites() {
        val model = SiteViewModel(host.application)
        // Both sites carry id 0, yet the test expects two separate rows.
        model.addSite(Site(0, "a.com", "social"))
        model.addSite(Site(0, "b.com", "news"))
        ReactHost.waitFor { host.rows("sites").size == 2 }
        model.deleteAllSites()
        ReactHost.waitFor { host.rows("sites").isEmpty() }
    }

    @Test
    fun blockListGivesEachUrlOnce() = runBlocking {
        val repository = SiteRepositoryDefault(SiteDatabaseDefault.getDatabase(host.application).siteDaoDefault())
        repository.insertAllDefaultSites(AllSites(0, "a.com", "news"))
        repository.insertAllDefaultSites(AllSites(0, "a.com", "social"))
        repository.insertAllDefaultSites(AllSites(0, "b.com", "news"))
        // Sorting makes the order from getBlockList irrelevant. a.com, stored under both news and
        // social, must appear once.
        assertEquals(listOf("a.com", "b.com"), repository.getBlockList().sorted())
    }
}
