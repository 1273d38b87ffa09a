// Stand-in for XPopup's SmartGlideImageLoader: a small working replacement written for this
// project; only the members the app calls (the app only creates one and keeps it).
package com.lxj.xpopup.util

/** The app's image popups are not used, so this loader has nothing to load. */
class SmartGlideImageLoader
