/*
 * Saves a Bitmap as a JPEG into shared storage and reports success as a Boolean. On Android Q and
 * later with scoped storage, saveBitmap hands off to saveSignImage, which writes through a
 * MediaStore row. Otherwise it writes a file under DCIM itself and then asks the media scanner to
 * index it.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 保存图片
 */
object AlbumUtils {

    /**
     * 保存图片
     **/
    fun saveBitmap(context: Context, bitmap: Bitmap, bitName: String): Boolean {
        // Build.BRAND is matched case-sensitively against "xiaomi" but case-insensitively against
        // "Huawei". Both of those brands get DCIM/Camera/ and any other brand gets DCIM/. For
        // example, bitName a.jpg on another brand becomes the external storage root plus
        // /DCIM/a.jpg.
        val brand = Build.BRAND
        val fileName = if (brand == "xiaomi") {// 小米手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else if (brand.equals("Huawei", ignoreCase = true)) {// 华为手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else {// 其它手机
            Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
        }
        //Android Q及以上且非旧版存储时通过MediaStore保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy())
        {
            // On scoped storage the computed fileName is not used; the result is whether the
            // MediaStore row was made and the image written into it.
            return saveSignImage(context,bitName,bitmap)
        } else {
            //android Q以下或旧版存储
            Logger.e("saveBitmap brand", "" + brand)
            // Any existing file with the same name is deleted first, and missing parent folders
            // are created, so the write always starts on an empty path.
            val file = File(fileName)
            if (file.exists()) {
                file.delete()
            }
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            try {
                // If opening the stream throws, the outer catch logs the error and returns false.
                // Errors thrown while compressing are handled by the inner catch instead.
                val fos = FileOutputStream(file)
                try {
                    // At quality 90; if compress returns false the save fails and no scan is asked.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                        fos.flush()
                        fos.close()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                            //Publish the image to be displayed on the camera
                            //将图片发布以在相机中显示
                            val values = ContentValues()
                            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                            context.contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values
                            )
                        }
                    } else return false
                } catch (e: Exception) {
                    Logger.e(e)
                    return false
                } finally {
                    fos.close()
                }
            } catch (e1: Exception) {
                Logger.e(e1)
                return false
            }
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$fileName")
                )
            )
        }
        // On the legacy path, true means the JPEG was written and a scan was requested. The
        // scoped-storage path has already returned before this point.
        return true
    }

    /**
     * Inserts a MediaStore row first and then writes the JPEG into the returned Uri; a null Uri or
     * stream, a failed compress or any exception returns false.
     */
    private fun saveSignImage(context: Context, fileName: String, bitmap: Bitmap): Boolean {
        try {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) {
                values.put(
                    MediaStore.MediaColumns.DATA,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
                )
            } else {
                // The row lands under DCIM in shared storage, and the display name is bitName as
                // given. MediaStore picks the final file path.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/")
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let {
                val outputStream = context.contentResolver.openOutputStream(uri)
                outputStream?.let { stream ->
                    val saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    // Flush and close run only after compress returns. If compress throws, they
                    // are skipped and control goes straight to the catch, which leads to false.
                    stream.flush()
                    stream.close()
                    return saved
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return false
    }

}
