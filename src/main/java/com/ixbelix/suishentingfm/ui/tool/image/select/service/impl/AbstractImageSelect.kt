/*
 * Bridges a callback-based picture selector into a coroutine. selectImage builds fresh settings,
 * stores them in a shared field, and launches a block that opens the gallery, suspends until the
 * user picks or cancels, and then passes the picks through each interceptor in order. Subclasses
 * supply the context, the selector and the coroutine launcher. Picks reach the success listener
 * through an ApiObserver, while cancellation surfaces as an exception routed to the cancel
 * listener. Preview reuses the selector without any of that shared state.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service.impl

import android.content.Context

import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.ixbelix.suishentingfm.api.core.ApiProcess
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.api.core.mohsi.MoshiUtils
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver
import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean
import com.ixbelix.suishentingfm.ui.tool.image.select.engine.GlideEngine
import com.ixbelix.suishentingfm.ui.tool.image.select.service.IImageSelect
import com.ixbelix.suishentingfm.ui.tool.image.select.service.ImageSelectIntercept
import com.ixbelix.suishentingfm.ui.tool.image.select.service.ImageUploadUBuilder
import com.ixbelix.suishentingfm.ui.tool.image.select.service.intercept.QiNiuIntercept
import com.ixbelix.suishentingfm.ui.utils.Logger

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AbstractImageSelect() : IImageSelect, DefaultLifecycleObserver {

    /**
     * 构建者
     */
    private lateinit var mBuilder: ImageUploadUBuilder
    /**
     * Interceptors run in list order, each fed the previous one's output; only a QiNiuIntercept is
     * registered.
     */
    private var mImageSelectIntercepts: MutableList<ImageSelectIntercept>? = ArrayList<ImageSelectIntercept>().apply {
        //如果需要其他拦截器，在这后面添加 intercept.add()
        add(QiNiuIntercept())
    }

    /**
     * Declared nullable, but openGallery dereferences it with !!, so a subclass must return a
     * non-null value before selection starts.
     */
    abstract val context: Context?

    abstract val pictureSelector: PictureSelector

    abstract fun <T> launchUI(
        block: suspend CoroutineScope.() -> T,
        apiObserver: Observer<ApiProcess<T>>? = null,
        error: ((Throwable) -> Unit)? = null,
        complete: (() -> Unit)? = null,
    )


    override fun selectImage(config: (ImageUploadUBuilder.() -> Unit)?) {
        //设置属性构建者
        val builder = ImageUploadUBuilder()
        config?.invoke(builder)
        // Kept in a field because openGallery and the completion callbacks read it later; they see
        // whatever builder the latest call stored.
        mBuilder = builder
        launchUI(block = {
            //并开启相册
            var result: List<ImageSelectBean>? = openGallery()

            //如果存在拦截器
            mImageSelectIntercepts?.takeIf { it.isNotEmpty() }?.forEach {
                //执行拦截
                result = it.intercept(result)
            }
            result?.forEach {
                Logger.e("result==>" + it.javaClass.name)
            }

            result
        }, ApiObserver(context, success = {
            mBuilder.onUploadSuccessListener?.invoke(it)
        }), error = {
            mBuilder.onCancelSuccessListener?.invoke()
        })
    }


    /**
     * 打开相册选择器
     */
    private suspend fun openGallery(): List<ImageSelectBean>? {
        // Suspends until one of the listener methods below resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            val style = PictureSelectorStyle()
            style.bottomBarStyle.setBottomPreviewSelectTextColor(context!!.getColor(R.color.white))
            style.bottomBarStyle.setBottomSelectNumTextColor(context!!.getColor(R.color.white))
            val selectionModel = pictureSelector.openGallery(mBuilder.selectMimeType)
                .setImageEngine(GlideEngine.createGlideEngine())
                //最大图片选择数量
                .setMaxSelectNum(mBuilder.selectCount)
                //每行显示个数
                .setImageSpanCount(mBuilder.columnCount)
                .setSelectorUIStyle(style)
                //是否显示拍照按钮
                .isDisplayCamera(true)
                //是否可预览图片
                .isPreviewImage(true)
                //图片选择模式，多选(2) or 单选(1)
                .setSelectionMode(if (mBuilder.isMultipleChoice) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)

            // Runs after the defaults above, so any settings it applies replace them.
            mBuilder.pictureConfig?.invoke(selectionModel)

            selectionModel.forResult(object : OnResultCallbackListener<LocalMedia?> {
                // A null result resumes with null; null entries are dropped, so an empty list
                // stays empty.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    //获取选择结果
                    val selected = result?.filterNotNull()?.map {
                        // Converts each LocalMedia by writing it to JSON with Moshi and reading it
                        // back with fastjson, so only fields whose JSON names match carry over.
                        JSON.parseObject(MoshiUtils.toJSONString(it),ImageSelectBean::class.java)
                    }
                    //继续事件
                    continuation.resume(selected)
                }

                // Resuming with an exception makes openGallery throw, so the interceptors are
                // skipped and the failure is handed to launchUI's error handling, which calls the
                // cancel listener.
                override fun onCancel() {
                    //停止事件
                    continuation.resumeWithException(FirmException(message = "", code = -1))
                }

            })
        }
    }

    override fun preview(position: Int, list: List<ImageSelectBean>) {
        // Compiles because each ImageSelectBean is a LocalMedia; the copy gives the preview the
        // ArrayList it takes.
        val imageSelectBeans = ArrayList<LocalMedia>(list)
        pictureSelector
            .openPreview()
            //图片加载引擎
            .setImageEngine(GlideEngine.createGlideEngine())
            //设置图片
            .startActivityPreview(position, false, imageSelectBeans)
    }


}
