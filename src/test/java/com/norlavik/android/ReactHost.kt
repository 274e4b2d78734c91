/*
 * Stands in for the React Native runtime in tests. It builds the bridge context, resumes
 * BlockActivity in it, takes the AddFragment module from AddFragmentPackage, and invokes the
 * module's @ReactMethod functions by reflection. Results arrive through a Callback and writes land
 * on Room's threads, so waitFor repeatedly idles the main looper until a condition holds. rows
 * reads tables with raw SQL to show what the module stored, and closeDatabases clears both
 * database classes' static INSTANCE fields between tests.
 */
package com.norlavik.android

import android.app.Application
import android.os.Looper
import androidx.room.RoomDatabase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.norlavik.android.data.SiteDatabase
import com.norlavik.android.data.SiteDatabaseDefault
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the React Native host's part on Robolectric: the bridge context over the application,
 * BlockActivity resumed as the current activity, and the module found by its name.
 */
class ReactHost {
    val application: Application = RuntimeEnvironment.getApplication()
    val context = ReactApplicationContext(application)
    val module: NativeModule

    init {
        // setup takes the activity through create, start and resume. This runs before the module
        // exists, so getCurrentActivity is non-null from the first call.
        context.onHostResume(Robolectric.buildActivity(BlockActivity::class.java).setup().get())
        // first throws NoSuchElementException if the package offers no module named AddFragment.
        module = AddFragmentPackage().createNativeModules(context).first { it.name == "AddFragment" }
    }

    /** Calls a @ReactMethod by name, as JavaScript does; the host reaches private ones too. */
    fun call(name: String, vararg args: Any?) {
        // Only methods declared on the module's own class are searched, not inherited ones. Among
        // same-named methods the first annotated one wins, and a wrong argument count makes invoke
        // throw IllegalArgumentException.
        val method = module.javaClass.declaredMethods
            .first { it.name == name && it.isAnnotationPresent(ReactMethod::class.java) }
        method.isAccessible = true
        method.invoke(module, *args)
    }

    /** Calls a @ReactMethod whose last argument is a callback, and gives what the callback got. */
    fun callForResult(name: String, vararg args: Any?): Any? {
        var result: Array<out Any?>? = null
        // The callback is appended as the last argument, and result keeps the full array it was
        // invoked with.
        call(name, *args, Callback { result = it })
        // The callback may fire later, from another thread or from a posted task, so this polls
        // until result is set or ten seconds pass.
        waitFor { result != null }
        // single throws unless the callback got exactly one argument.
        return result!!.single()
    }

    /** The rows of a table as "url type", in url order, read straight from its database. */
    fun rows(table: String): List<String> {
        // Any table name other than sites reads SiteDatabaseDefault. The name is put into the SQL
        // as it stands.
        val database = if (table == "sites") SiteDatabase.getDatabase(application)
        else SiteDatabaseDefault.getDatabase(application)
        // Reading through the open helper instead of a DAO exposes the raw url and type columns.
        val cursor = database.openHelper.readableDatabase.query("SELECT url, type FROM $table ORDER BY url")
        // The sequence ends at the first null, which comes after the last row, and use closes the
        // cursor. For example, url a.com with type social gives "a.com social", and a null type
        // would print as "null".
        return cursor.use { generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)}" else null }.toList() }
    }

    companion object {
        /** A map of strings, as JavaScript passes an object. */
        fun map(vararg entries: Pair<String, String>): WritableMap =
            Arguments.createMap().apply { for ((key, value) in entries) putString(key, value) }

        /** Room posts from its own threads: idles the main looper until the condition holds. */
        fun waitFor(condition: () -> Boolean) {
            // Each round idles the looper, tests the condition, and then sleeps 5 ms. Because the
            // condition is tested before the deadline, one that holds on the last round still
            // returns.
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                // Once the ten seconds have passed with the condition still false, check throws
                // IllegalStateException with the message "timed out".
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(5)
            }
        }

        /** The databases keep a static instance that outlives each test's application. */
        fun closeDatabases() {
            for (type in listOf(SiteDatabase::class.java, SiteDatabaseDefault::class.java)) {
                // Each class must have a static field named INSTANCE, or getDeclaredField throws
                // NoSuchFieldException.
                val instance = type.getDeclaredField("INSTANCE").apply { isAccessible = true }
                (instance.get(null) as RoomDatabase?)?.close()
                // The field is cleared after closing, so it never keeps a closed instance.
                instance.set(null, null)
            }
        }
    }
}
