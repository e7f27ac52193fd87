/*
 * Lets a host pass key presses to a fragment that reports whether it consumed them.
 */
package com.syvotix.app.fashion;

import android.view.KeyEvent;

public interface IWebFragmentAction {
    public boolean onKeyDown(int keyCode, KeyEvent event);
}
