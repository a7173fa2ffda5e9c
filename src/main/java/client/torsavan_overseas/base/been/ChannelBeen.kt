/*
 * Holds a channel's display name and two optional drawables, all nullable and mutable.
 */
package client.torsavan_overseas.base.been

import android.graphics.drawable.Drawable

class ChannelBeen {
    var channelName: String? = null
    var iconDrawable: Drawable? = null
    var iconDrawableBottom: Drawable? = null
}
