/*
 * Describes one audio entry that Moshi reads from or writes to JSON, plus mutable playback and
 * download state for that entry. The fields marked with Json ignore (player, saved file, download
 * task and the three flags) are skipped in JSON conversion, so they keep their defaults after
 * parsing.
 */
package com.ixbelix.suishentingfm.bean

import android.media.MediaPlayer
import com.liulishuo.okdownload.DownloadTask
import com.squareup.moshi.Json
import java.io.File

/**
 * Every property has a default, so an entry can be built with no arguments. progress is mutable
 * and, unlike the ignored fields, stays in the JSON.
 */
data class AudioAccess(
    val album:Any? = null,
    val artist:Any? = null,
    val audioUrl:String = "",
    val bitRat:Int? = null,
    val channels:Any? = null,
    val comment:Any? = null,
    val isVip:Int = 0,
    val createTime:Any? = null,
    val duration:Int? = null,
    val en:String? = null,
    val genre:Any? = null,
    val id:Int? = null,
    val defaultLogo:String? = null,
    val clickLogo:String? = null,
    val sampleRate:Int? = null,
    val sort:Int? = null,
    val state:Int? = null,
    val title:String? = null,
    val updateTime:Long? = null,
    val year:Any? = null,
    val zhHans:String? = null,
    val zhHant:String? = null,
    var progress:Double = 0.0,
    @Json(ignore = true) var mediaPlayer:MediaPlayer? = null,
    @Json(ignore = true) var saveFilePath: File? = null,
    @Json(ignore = true) var downloadTask: DownloadTask? = null,
    @Json(ignore = true) var faild:Boolean = false,
    @Json(ignore = true) var isDownload:Boolean = false,
    @Json(ignore = true) var check:Boolean = false )
