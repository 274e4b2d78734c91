/*
 * Exposes site storage to React Native JavaScript as a native module named AddFragment, with each
 * bridge method building a fresh SiteViewModel over the application and forwarding inserts,
 * updates and deletes to it. Writes of a single site or a list of default sites skip entries whose
 * url or name is empty. Reads post to the main looper, take one emission of a LiveData through
 * observeOnce, turn each Site into a map with keys id, name and urlType, and pass the result to
 * the JavaScript callback. deleteSite and updateSite read those same keys, so a map from
 * getAllSites can be sent back to them unchanged.
 */
package com.norlavik.android

import android.app.Application
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norlavik.android.model.AllSites
import com.norlavik.android.model.Site
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

class AddFragment(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Cast to Application because SiteViewModel is built from the application, while the module
     * itself receives only a React context.
     */
    val application = reactContext.applicationContext as Application
    private val observers = mutableMapOf<String, Observer<List<Site>>>()

/**
 * JavaScript reaches this module by the name returned here.
 */
override fun getName(): String {
    return "AddFragment"
}
    // *** Add Site, Block (Insert into database) ***
    @ReactMethod
    private fun insertDataToDataBase(url: String, type: String) {
        try {
            val model = SiteViewModel(application)
            
            // A blank url is skipped without logging; type is not checked, so an empty type is
            // stored as given.
            if (inputCheck(url)) {
                model.addSite(Site(0, url, type) )
            }

        } catch (e:Exception){
            Log.d("insertDataToDataBase:", e.toString())
        }
    }

    // *** Insert multiple data to Blocked Site Database ***
    @ReactMethod
    private fun insertMultipleDataToDataBase(urlsAndTypesArray: ReadableArray) {
        try {
            val model = SiteViewModel(application)

            val arraySize = urlsAndTypesArray.size()
            for (i in 0 until arraySize) {
                val map = urlsAndTypesArray.getMap(i)
                // A null map is skipped. A missing or empty name also skips the entry, while a
                // missing urlType is stored as an empty string: for example, [{name: "a", urlType:
                // "x"}, {name: ""}] adds only the first entry.
                if (map != null) {
                    val name = map.getString("name")
                    val urlType = map.getString("urlType") ?: ""

                    if (inputCheck(name.orEmpty())) {
                        model.addAllDefaultSite(AllSites(0, name.orEmpty(), urlType))
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("MultiDataInsert:", e.toString())
        }
    }

    // *** Get All Block from the database ***
    @ReactMethod
    fun getAllSites(callback: Callback)
    {
        try {
            // The try covers only building the model and posting; the posted block runs later on
            // the main thread, outside this try.
            val model = SiteViewModel(application)

            // LiveData has to be observed on the main thread
            android.os.Handler(Looper.getMainLooper()).post {
                val sitesLiveData: LiveData<List<Site>> = model.allSites
                // The current activity is the lifecycle owner. If there is none, or it is not an
                // AppCompatActivity, observeOnce only logs and the callback is never invoked. Only
                // the first list emitted is delivered.
                sitesLiveData.observeOnce(reactApplicationContext.currentActivity as? AppCompatActivity) { sites ->
                    val sitesArray = Arguments.createArray()
                    for (site in sites) {
                        val siteMap = Arguments.createMap()
                            // id is sent as text, the site's url under name and its type under
                            // urlType.
                            siteMap.putString("id", (site.id).toString())
                            siteMap.putString("urlType", site.type)
                            siteMap.putString("name", site.url)
                            sitesArray.pushMap(siteMap)
                    }
                    // The callback receives the array itself.
                    callback.invoke(sitesArray)
                }
            }
        }catch (e: Exception) {
            Log.d("getAllSites:", e.toString())
        }
    }

    // *** Get Block from the database according to type (Choice) in string ***
    @ReactMethod
    fun getSiteByType(type: String, callback: Callback) {
        try {
            val model = SiteViewModel(application)

            android.os.Handler(Looper.getMainLooper()).post {
                val sitesLiveData: LiveData<List<Site>> = model.getSitesByType(type)

                sitesLiveData.observeOnce(reactApplicationContext.currentActivity as? AppCompatActivity) { sites ->
                    val sitesArray = Arguments.createArray()
                    for (site in sites) {
                        val siteMap = Arguments.createMap()
                        siteMap.putString("id", (site.id).toString())
                        siteMap.putString("urlType", site.type)
                        siteMap.putString("name", site.url)
                        sitesArray.pushMap(siteMap)
                    }
                    // Unlike getAllSites, the callback here receives the array's string form, not
                    // the array.
                    val sitesArrayString = sitesArray.toString()
                    callback.invoke(sitesArrayString)
                }
            }
        } catch (e: Exception) {
            Log.d("getSiteByType:", e.toString())
        }
    }

    // *** Observer once ***
    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner?, observer: (T) -> Unit) {
        // With no current activity there is no lifecycle owner: the call only logs.
        if (lifecycleOwner == null) {
            Log.d("observeOnce:", "no current activity")
            return
        }
        // Removes itself after the first value, so later changes to the data do not call observer
        // again; if the owner is destroyed first, LiveData drops it without any call.
        val wrappedObserver = object : Observer<T> {
            override fun onChanged(value: T) {
                observer(value)
                this@observeOnce.removeObserver(this)
            }
        }
        observe(lifecycleOwner, wrappedObserver)
    }

    // *** Delete item from Block site and Delete All Multiple Block ***
    @ReactMethod
    private fun deleteSite(obj: ReadableMap) {
        try {
            val model = SiteViewModel(application)
            val idString = obj.getString("id")
            // A missing or non-numeric id gives 0: "12" becomes 12, while "abc" or null becomes 0.
            val idInt = idString?.toIntOrNull() ?: 0
            val name = obj.getString("name") ?: ""
            val urlType = obj.getString("urlType") ?: ""
            model.deleteSite(Site(idInt, name, urlType) )
        } catch (e:Exception) {
            Log.d("deleteSite:", e.toString())
        }
    }

    @ReactMethod
    private fun deleteAllMultipleBlock() {
        try {
            val model = SiteViewModel(application)

            android.os.Handler(Looper.getMainLooper()).post {
                val sitesLiveData: LiveData<List<AllSites>> = model.allSitesDefault

                // Deletes each AllSites row of the first emitted list with one call per row; an
                // empty list deletes nothing.
                sitesLiveData.observeOnce(reactApplicationContext.currentActivity as? AppCompatActivity) { sites ->
                    for (siteData in sites) {
                        model.deleteAllDefaultSite(siteData)
                    }
                }
            }
        } catch (e:Exception) {
            Log.d("deleteAllMultipleBlock:", e.toString())
        }
    }

    // *** Update your site from Block site database ***
    @ReactMethod
    private fun updateSite(obj: ReadableMap) {
        try {
            val model = SiteViewModel(application)
            val idString = obj.getString("id")  // Extract the 'id' value as a String
            val idInt = idString?.toIntOrNull() ?: 0 // Convert the 'id' value to an Int or use 0 if conversion fails
            val name = obj.getString("name") ?: ""
            val urlType = obj.getString("urlType") ?: ""

            // An empty name skips the update; the id is parsed as in deleteSite, so a non-numeric
            // id becomes 0.
            if (inputCheck(name)) {
                model.updateSite(Site(idInt, name, urlType) )
            }
        } catch (e:Exception) {
            Log.d("updateSite:", e.toString())
        }
    }

    // check url is empty or not
    private fun inputCheck(url: String): Boolean {
        // True for any non-empty string, including whitespace: " " passes, "" fails.
        return !(TextUtils.isEmpty(url))
    }
}
