/*
 * Exposes two separate site stores to the UI, one through SiteRepository and one through
 * SiteRepositoryDefault, each opened from its own database. Reads are handed out as LiveData,
 * while every write is launched on Dispatchers.IO inside viewModelScope, so writes return at once
 * and are cancelled if the view model is cleared.
 */
package com.norlavik.android

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.norlavik.android.data.SiteDatabase
import com.norlavik.android.data.SiteDatabaseDefault
import com.norlavik.android.model.AllSites
import com.norlavik.android.model.Site
import com.norlavik.android.repository.SiteRepository
import com.norlavik.android.repository.SiteRepositoryDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SiteViewModel(application: Application) : AndroidViewModel(application) {
    private val siteRepository: SiteRepository
    val allSites: LiveData<List<Site>>

    private val siteRepositoryDefault: SiteRepositoryDefault
    val allSitesDefault : LiveData<List<AllSites>>

    /**
     * Both repositories must be built here because the LiveData fields are vals that depend on
     * them; each is read once, so all observers share those instances.
     */
    init {
        val dao = SiteDatabase.getDatabase(application).siteDao()

        siteRepository = SiteRepository(dao)
        allSites = siteRepository.getAllSites()

        val daoDefault = SiteDatabaseDefault.getDatabase(application).siteDaoDefault()
        siteRepositoryDefault = SiteRepositoryDefault(daoDefault)
        allSitesDefault = siteRepositoryDefault.allSites

    }

    /**
     * Delegates to the repository on each call; nothing is cached here.
     */
    fun getSitesByType(type: String): LiveData<List<Site>> =
        siteRepository.getSitesByType(type)

    /**
     * Like the mutators below, this returns before the work runs, and no result or error reaches
     * the caller.
     */
    fun addSite(site: Site) {
        viewModelScope.launch(Dispatchers.IO) {
            siteRepository.addSite(site)
        }
    }

    /**
     * Writes go to the second repository, not siteRepository.
     */
    fun addAllDefaultSite(site: AllSites) {
        viewModelScope.launch(Dispatchers.IO) {
           siteRepositoryDefault.insertAllDefaultSites(site)
        }
    }

    fun deleteAllDefaultSite(site: AllSites) {
        viewModelScope.launch(Dispatchers.IO) {
            siteRepositoryDefault.deleteDefaultSite(site)
        }
    }

    fun updateSite(site: Site) {
        viewModelScope.launch(Dispatchers.IO) {
            siteRepository.updateSite(site)
        }
    }

    fun deleteSite(site: Site) {
        viewModelScope.launch(Dispatchers.IO) {
            siteRepository.deleteSite(site)
        }
    }

    fun deleteAllSites() {
        viewModelScope.launch(Dispatchers.IO) {
            siteRepository.deleteAllSites()
        }
    }

}
