// Plain stand-in for Umeng share's UMImage (sharing is not rebuilt): an image given by resource id.
package com.umeng.socialize.media

import android.content.Context

class UMImage(context: Context, val resId: Int)
