package com.norlavik.android.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.norlavik.android.data.SiteDaoDefault
import com.norlavik.android.model.AllSites

/**
 *  It is used for Domain Layer . We can access Dao methods through repository
 */
class SiteRepositoryDefault(private val siteDaoDefault: SiteDaoDefault) {

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val allSites: LiveData<List<AllSites>> = siteDaoDefault.getSitesDefault()


    // Room inserts all queries on a separate thread.
    suspend fun insertAllDefaultSites(site: AllSites) {
        // The Dao takes a list, so the site is wrapped; id 0 makes Room assign a new id.
        siteDaoDefault.insertAllDefaultSites(listOf(site))
        Log.d("success", "successfully inserted data" + allSites +"-----"+ site)
    }


    // Room get all queries on a separate thread.
    suspend fun getBlockList(): List<String>{
        // Each url comes back once, even if stored in several rows.
        return siteDaoDefault.getBlockList()
    }

    // Room deletes all queries on a separate thread.
    suspend fun deleteDefaultSite(site: AllSites) {
        // Rows are matched by id alone.
        siteDaoDefault.deleteDefaultSite(site)
        Log.d("success", "successfully deleted data")

    }


}
