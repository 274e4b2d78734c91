/*
 * Checks FloatingWidget's overlay against Robolectric's record of views added to the
 * WindowManager. show does nothing until overlay permission is granted. Once it is, show adds one
 * full-height view, which either the close button or hide removes.
 */
package com.norlavik.android

import android.view.WindowManager
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The overlay window, with and without overlay permission. */
@RunWith(RobolectricTestRunner::class)
class FloatingWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so every read gets the WindowManager's current list of views rather than a
     * snapshot.
     */
    private val views get() =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(WindowManager::class.java)).views

    @Test
    fun showsOnlyWithOverlayPermissionAndCloseOrHideRemovesIt() {
        FloatingWidget(context).show()
        assertEquals(0, views.size)

        ShadowSettings.setCanDrawOverlays(true)
        val widget = FloatingWidget(context)
        widget.show()
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, views.single().layoutParams.height)
        views.single().findViewById<Button>(R.id.closeButton)!!.performClick()
        assertEquals(0, views.size)

        // The same widget can be shown again after the close button removed it, and hide then
        // takes it away.
        widget.show()
        assertEquals(1, views.size)
        widget.hide()
        assertEquals(0, views.size)
    }
}
