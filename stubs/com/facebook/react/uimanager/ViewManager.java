/* Stand-in for React Native's bridge, which cannot run here: only the members this project calls. */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
