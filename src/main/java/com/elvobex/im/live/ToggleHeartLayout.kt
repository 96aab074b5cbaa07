/*
 * Flips the heart layout between visible and gone each time it is invoked.
 */
package com.elvobex.im.live

import android.view.View

import com.elvobex.im.R

class ToggleHeartLayout(private val activity: LivePlayerClientActivity) : ()->Unit {
    override fun invoke() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and the view is
        // looked up again on every call.
        if (activity.findViewById<View>(R.id.layout_heart).getVisibility() == View.VISIBLE) {
            activity.findViewById<View>(R.id.layout_heart).setVisibility(View.GONE);
        } else {
            activity.findViewById<View>(R.id.layout_heart).setVisibility(View.VISIBLE);
        }
    }

}
