package com.norlavik.android.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.norlavik.android.model.AllSites

/**
 *   This is a Room Database which contains Dao and Entity
 *   we will be able to access our Dao's from DataBase instance
 */

@Database(entities = [AllSites::class], version = 1, )
abstract class SiteDatabaseDefault : RoomDatabase() {

    abstract fun siteDaoDefault() :SiteDaoDefault

    companion object {

        @Volatile
        private var INSTANCE: SiteDatabaseDefault? = null

        fun getDatabase(context: Context): SiteDatabaseDefault {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Stored in default-web.db, apart from focus-book.db, so each database keeps
                    // its own schema version.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context,
                        SiteDatabaseDefault::class.java,
                        "default-web.db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            // Non-null here, because the block above assigns it whenever it was null.
            return INSTANCE!!
        }

    }

}
