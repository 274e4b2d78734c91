package com.norlavik.android.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 *  By using @PrimaryKey we can uniquely define sites
 */
@Parcelize
@Entity(tableName = "sites")
data class Site(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val url: String,
    val type: String
) : Parcelable
