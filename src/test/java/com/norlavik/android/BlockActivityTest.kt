/*
 * Starts BlockActivity under Robolectric and checks that the application theme is the AppTheme
 * resource and that the activity shows a support action bar.
 */
package com.norlavik.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** AppCompatActivity refuses to open without an AppCompat theme. */
@RunWith(RobolectricTestRunner::class)
class BlockActivityTest {
    @Test
    fun opensWithTheAppTheme() {
        val activity = Robolectric.buildActivity(BlockActivity::class.java).setup().get()
        assertEquals("AppTheme", activity.resources.getResourceEntryName(activity.applicationInfo.theme))
        assertEquals(true, activity.supportActionBar?.isShowing)
    }
}
