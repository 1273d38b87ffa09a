/*
 * Starts driving directions to a coordinate in one of two map apps, if installed. goNav collects
 * the display names of the apps that isNavigationApk finds. It then shows a toast if there are
 * none, navigates at once if there is one, or shows a bottom list if there are both. The chosen
 * name goes through nav to goGaoDeMap or goBaiduMap, each of which builds its app's URI scheme and
 * starts an ACTION_VIEW intent.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.Toast
import com.lxj.xpopup.XPopup
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong

/**
 * The *_NAME constants serve both as list labels and as the keys nav switches on, so goNav must
 * add exactly these strings.
 */
object PopupNav {
    private const val PACKAGE_AMAP = "com.autonavi.minimap"
    private const val PACKAGE_AMAP_NAME = "高德地图"
    private const val PACKAGE_BAIDU = "com.baidu.BaiduMap"
    private const val PACKAGE_BAIDU_NAME = "百度地图"

    /**
     * 跳转应用地图使用导航
     */
    @JvmStatic
    fun goNav(context: Context, lat: Double, lon: Double, address: String) {
        // The apps are checked in this order, so when both are present the AMAP entry is listed
        // first.
        val mapArray = ArrayList<String>()
        if (isNavigationApk(context, PACKAGE_AMAP)) {
            mapArray.add(PACKAGE_AMAP_NAME)
        }
        if (isNavigationApk(context, PACKAGE_BAIDU)) {
            mapArray.add(PACKAGE_BAIDU_NAME)
        }

        when {
            // mapArray is never null here, so this is only an emptiness check.
            mapArray.isNullOrEmpty() -> {
                toastMessageLong("未安装高德或者百度地图无法导航")
            }
            mapArray.size == 1 -> {
                nav(context, mapArray[0], lat, lon, address)
            }
            else -> {
                // With both apps installed the list shows two entries, and the tapped entry's text
                // is passed to nav.
                XPopup.Builder(context).asBottomList(
                    "请选择导航方式",
                    mapArray.toTypedArray()
                ) { _, text ->
                    nav(context, text, lat, lon, address)
                }.show()
            }
        }
    }

    @JvmStatic
    private fun nav(context: Context, textMap: String, lat: Double, lon: Double, address: String) {
        // Text matching neither name falls through, and nothing is launched.
        when (textMap) {
            PACKAGE_AMAP_NAME -> goGaoDeMap(context, lat, lon, address)
            PACKAGE_BAIDU_NAME -> goBaiduMap(context, lat, lon, address)
        }
    }

    /**
     * @param context
     * @param lat 纬度
     * @param lon 经度
     * @param address 标记
     */
    @JvmStatic
    fun goGaoDeMap(context: Context, lat: Double, lon: Double, address: String) {
        // Installation is checked again because this method is public and can be called without
        // going through goNav.
        if (isNavigationApk(context, PACKAGE_AMAP)) {
            // The address is URL-encoded, so characters such as & or # in it stay in dname.
            val stringBuffer = StringBuffer("amapuri://route/plan/?")
                .append("sourceApplication=")
                .append(context.packageName)
                .append("&dlat=")
                .append(lat)
                .append("&dlon=")
                .append(lon)
                .append("&dname=")
                .append(Uri.encode(address))
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0)
            val uri: Uri = Uri.parse(stringBuffer.toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits the intent to the AMAP package, so no other handler of the scheme
            // can receive it.
            intent.setPackage(PACKAGE_AMAP)
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * @param context
     * @param lat 纬度
     * @param lon 经度
     * @param address 标记
     */
    @JvmStatic
    fun goBaiduMap(context: Context, lat: Double, lon: Double, address: String) {
        if (isNavigationApk(context, PACKAGE_BAIDU)) {
            val intent = Intent(Intent.ACTION_VIEW)
            // Coordinates are declared gcj02, so lat and lon must already be in that system; the
            // address is URL-encoded here too, so a | or & in it stays in the name.
            val stringBuffer = StringBuffer("baidumap://map/direction?")
                .append("destination=name:")
                .append(Uri.encode(address))
                .append("|latlng:")
                .append(lat)
                .append(",")
                .append(lon)
                .append("&coord_type=gcj02")
                .append("&mode=driving")
                .append("&src=")
                .append(context.packageName)
            intent.data = Uri.parse(stringBuffer.toString())
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun isNavigationApk(context: Context, packageName: String): Boolean {
        // Scans the whole installed-package list on each call; goNav and the goX methods together
        // call it up to twice per app. Only packages visible to this app under the platform's
        // package visibility rules appear in the list.
        val packageInfo: List<PackageInfo> = context.packageManager
                .getInstalledPackages(0)
        for (i in packageInfo.indices) {
            val pn: String = packageInfo[i].packageName
            if (pn == packageName) {
                return true
            }
        }
        return false
    }

}
