/*
 * Exposes the AddFragment native module to the React Native host. Each call to createNativeModules
 * builds one new AddFragment bound to the given context, and the package offers no view managers.
 */
package com.norlavik.android

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Hands AddFragment to the React Native host, which registers it under its name.
 */
class AddFragmentPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(AddFragment(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
