/*
 * Shared keys for intent extras and actions, an app id, and the web addresses of the user
 * agreement, privacy policy and subscription terms.
 */
package com.ixbelix.suishentingfm.common

const val IS_GO_MAIN = "is_go_main"

const val ACTION_LOGOUT = "ACTION_LOGOUT"
const val ACTION_END_ALARM = "ACTION_END_ALARM"
const val ACTION_REQUEST = "ACTION_REQUEST"
const val ACTION_BIND_WX = "ACTION_BIND_WX"

const val WI_APPID = "YOUR_WX_APP_ID"

const val AGREEMENT = "http://h5.audioapp.example/protocol/audio/user.html"

const val PRIVACY_POLICY = "http://h5.audioapp.example/protocol/audio/privacy.html"

const val SERVICE_POLICY = "http://h5.audioapp.example/protocol/audio/subscribe.html"
