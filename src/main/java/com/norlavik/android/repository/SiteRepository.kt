/*
 * Passes every read and write straight through to the given SiteDao and adds no logic of its own.
 * Reads hand back the DAO's LiveData unchanged, and each write suspends until the DAO call
 * finishes.
 */
package com.norlavik.android.repository

import androidx.lifecycle.LiveData
import com.norlavik.android.data.SiteDao
import com.norlavik.android.model.Site

/**
 *  It is used for Domain Layer . We can access Dao methods through repository
 */
class SiteRepository(private val siteDao: SiteDao) {

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    fun getAllSites(): LiveData<List<Site>> = siteDao.getAllSites()

    fun getSitesByType(type: String): LiveData<List<Site>> = siteDao.getSitesByType(type)

    /**
     * The repository picks no dispatcher, so callers need a coroutine, and the thread the work
     * runs on is decided by the caller or by Room.
     */
    suspend fun addSite(site: Site) {
        siteDao.addSite(site)
    }

    suspend fun updateSite(site: Site) {
        siteDao.updateSite(site)
    }

    suspend fun deleteSite(site: Site) {
        siteDao.deleteSite(site)
    }

    suspend fun deleteAllSites() {
        siteDao.deleteAllSites()
    }

}
