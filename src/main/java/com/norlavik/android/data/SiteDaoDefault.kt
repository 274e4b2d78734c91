/*
 * Room access object for the default_sites table, giving observed rows, the distinct URLs, bulk
 * insert and single-row delete.
 */
package com.norlavik.android.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norlavik.android.model.AllSites

/**
 *   This is a Default Dao which contains various queries for accessing database
 *
 */

@Dao
interface SiteDaoDefault {

    @Query("SELECT * FROM default_sites")
    fun getSitesDefault(): LiveData<List<AllSites>>

    /**
     * DISTINCT matters because ids are generated, so one URL can occupy several rows.
     */
    @Query("SELECT DISTINCT url FROM default_sites")
    suspend fun getBlockList(): List<String>

    /**
     * REPLACE overwrites a row with the same id, while an id of 0 gets a fresh generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllDefaultSites(sites: List<AllSites>)

    @Delete
    suspend fun deleteDefaultSite(site: AllSites)

}
