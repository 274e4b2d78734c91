/*
 * Retrofit service that fetches Site records from a relative JSON path, returning the full
 * Response.
 */
package com.norlavik.android.repository

import com.norlavik.android.model.Site
import retrofit2.Response
import retrofit2.http.GET

interface SiteApi {

    /**
     *   To get Data from sites
     */
    @GET("something.json")
    suspend fun getSites() : Response<List<Site>>

}
