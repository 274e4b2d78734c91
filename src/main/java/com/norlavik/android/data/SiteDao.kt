/*
 * Room DAO over the sites table. Both queries return LiveData that Room refreshes whenever the
 * table changes, and every write is a suspend function that must be called from a coroutine.
 */
package com.norlavik.android.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norlavik.android.model.Site

/**
 *   This is a Dao which contains various queries for accessing the blocked sites
 *
 */

@Dao
interface SiteDao {

    @Query("SELECT * FROM sites")
    fun getAllSites(): LiveData<List<Site>>

    @Query("SELECT * FROM sites WHERE type = :type")
    fun getSitesByType(type: String): LiveData<List<Site>>

    /**
     * REPLACE makes an insert that clashes with an existing key overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSite(site: Site)

    @Update
    suspend fun updateSite(site: Site)

    @Delete
    suspend fun deleteSite(site: Site)

    @Query("DELETE FROM sites")
    suspend fun deleteAllSites()

}
