package com.norlavik.android.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 *   By using @PrimaryKey we can uniquely define sites
  */
@Parcelize
@Entity(tableName = "default_sites")
data class AllSites(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val url: String,
    val type: String
) : Parcelable
