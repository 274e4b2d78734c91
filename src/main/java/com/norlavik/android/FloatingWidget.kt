/*
 * Shows a full-screen, translucent overlay window above other apps from a layout that holds a
 * close button, and removes it again. The WindowManager is fetched once at construction. show
 * inflates the layout, adds it with overlay parameters and wires the close button to hide, which
 * removes the view and clears the reference. floatingView is the state both share: each show
 * replaces it, so hide removes only the view added last.
 */
package com.norlavik.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button

class FloatingWidget(private val context: Context) {
    private var closeButton: Button? = null
    private var windowManager: WindowManager? = null
    private var floatingView: View? = null
    private var isButtonEnabled = true

    private val handler = Handler()

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun show() {
        try {
            // Without overlay permission, show returns silently and adds nothing.
            if (!Settings.canDrawOverlays(context)) {
                // Overlay permission is not granted
                return
            }

            floatingView = LayoutInflater.from(context).inflate(R.layout.floating_widget_layout, null)

            val layoutParams: WindowManager.LayoutParams
            // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; older versions use
            // TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input with the window below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
            } else {
                layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
            }

            // Anchored at the top-left with zero offset; with MATCH_PARENT in both directions the
            // window covers the whole screen.
            layoutParams.gravity = Gravity.START or Gravity.TOP
            layoutParams.x = 0
            layoutParams.y = 0

            windowManager?.addView(floatingView, layoutParams)

            val closeButton = floatingView?.findViewById<Button>(R.id.closeButton)
            closeButton?.setOnClickListener { hide() }
        } catch (e: ActivityNotFoundException) {
            Log.e("*-*-*-*-*-*-*-*-*-*",e.toString())
        }
    }

    fun hide() {
        // The null check makes a second hide a no-op.
        if (floatingView != null) {
            windowManager?.removeView(floatingView)
            floatingView = null
        }
    }
}
