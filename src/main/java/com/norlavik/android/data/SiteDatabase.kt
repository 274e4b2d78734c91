package com.norlavik.android.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.norlavik.android.model.Site

/**
 *   This is a Room Database which contains Dao and Entity
 *   we will be able to access our Dao's from DataBase instance
 */

@Database(entities = [Site::class], version = 1)
abstract class SiteDatabase : RoomDatabase() {

    // now access Dao
    abstract fun siteDao(): SiteDao

    companion object {
        @Volatile
        private var INSTANCE: SiteDatabase? = null


        fun getDatabase(context: Context): SiteDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // A version change without a migration drops and recreates the tables, losing
                    // every stored site.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context,
                        SiteDatabase::class.java,
                        "focus-book.db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return INSTANCE!!
        }

    }
}
