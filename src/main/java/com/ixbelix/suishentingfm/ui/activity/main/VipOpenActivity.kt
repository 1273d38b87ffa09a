/*
 * Shows three fixed membership plans in a three-column grid, shows the selected plan's tips text,
 * and runs an Alipay agreement payment for the checked plan. initView fills the adapter and wires
 * the clicks. The pay button requires the agreement checkbox, then inside launchUI it waits for
 * login if needed, fetches an order string from api.aliAgreementPay, calls PayTask.payV2, checks
 * the result status and refreshes user info. The ApiObserver success callback then shows a toast,
 * broadcasts ACTION_USER_LOGIN and reports the price. mVipTypeAdapter is the shared state that the
 * tips view and the pay flow both read.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alipay.sdk.app.PayTask
import com.itxca.spannablex.spannable
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.bean.VipTypeBean
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ActivityVipOpenBinding
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.openUrl
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.AppConfigHelper
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.ixbelix.suishentingfm.ui.helper.payReport
import com.ixbelix.suishentingfm.ui.utils.FullyGridLayoutManager
import com.ixbelix.suishentingfm.ui.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VipOpenActivity : BaseActivity<ActivityVipOpenBinding>() {

    private val mVipTypeAdapter = VipTypeAdapter()

    override fun initView() {
        // The plan list must be set before the onClick() call below, because that call reads item
        // 0 from it. Only the yearly entry passes true as its first argument.
        mVipTypeAdapter.datas = mutableListOf<VipTypeBean>(
            VipTypeBean(
                true,
                "com.ixbelix.audio.year",
                "年度会员",
                "开通年度会员\n解锁所有功能",
                "连续包年",
                "128",
                "自动续费VIP套餐说明：\n        128元/年，自动续期可随时取消，确认购买后，将向您的支付宝账户收款，购买连续包周、包年项目，将自动续订。\n        订阅续费：您的会员到期前24小时，支付宝公司会自动为您个人支付宝从账户扣费，成功后有效期自动延长一个周期，如您未取消订阅，支付宝公司会在扣费期内不定期\n        尝试扣款，请及时关注订阅及扣款情况。\n        *取消续费：若需取消自动续费，请在当前订阅周期到期前24小时进行取消操作。\n        *取消方法：您可以在支付宝>我的>设置>支付设置>免密支付/自动扣款页面进行解\n        约里进行退订。"
            ), VipTypeBean(
                false,
                "com.ixbelix.audio.month",
                "月度会员",
                "体验30天\n解锁所有功能",
                "连续包月",
                "28",
                "自动续费VIP套餐说明：\n        28元/月，自动续期可随时取消，确认购买后，将向您的支付宝账户收款，购买连续包周、包年项目，将自动续订。\n        订阅续费：您的会员到期前24小时，支付宝公司会自动为您个人支付宝从账户扣费，成功后有效期自动延长一个周期，如您未取消订阅，支付宝公司会在扣费期内不定期\n        尝试扣款，请及时关注订阅及扣款情况。\n        *取消续费：若需取消自动续费，请在当前订阅周期到期前24小时进行取消操作。\n        *取消方法：您可以在支付宝>我的>设置>支付设置>免密支付/自动扣款页面进行解\n        约里进行退订。"
            ), VipTypeBean(
                false,
                "com.ixbelix.audio.week",
                "周度会员",
                "体验7天\n解锁所有功能",
                "连续包周",
                "12",
                "自动续费VIP套餐说明：\n        12元/周,自动续期可 随时取消,确认购买后，将向您的支付宝账户收款，购买连续包周、包年项目，将自动续订。\n        订阅续费：您的会员到期前24小时，支付宝公司会自动为您个人支付宝从账户扣费，成功后有效期自动延长一个周期，如您未取消订阅，支付宝公司会在扣费期内不定期\n        尝试扣款，请及时关注订阅及扣款情况。\n        *取消续费：若需取消自动续费，请在当前订阅周期到期前24小时进行取消操作。\n        *取消方法：您可以在支付宝>我的>设置>支付设置>免密支付/自动扣款页面进行解\n        约里进行退订。"
            )
        )
        // With no arguments this resolves to the two-parameter overload, since the View override
        // needs an argument, so the tips start out showing the first plan.
        onClick()
        // Plan taps go to the overload, which swaps the tips text to the tapped position.
        mVipTypeAdapter.setOnClickAdapterListenter { v, position -> onClick(v, position) }
        vb.rvPrice.layoutManager = FullyGridLayoutManager(mThis, 3)
        (vb.rvPrice.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        vb.rvPrice.adapter = mVipTypeAdapter
        bindViewClick(vb.buttonPay, vb.ivClose)
        vb.cbXy.text = spannable {
            text("同意")
            span("《自动续费协议》") {
                color(getColor(R.color.color_blue))
                clickable { _, _ ->
                    openUrl("http://h5.vendor.example/protocol/audio/subscribe.html")
                }
            }
            text("和")
            span("《会员服务协议》") {
                color(getColor(R.color.color_blue))
                clickable { _, _ ->
                    openUrl("http://h5.vendor.example/protocol/audio/user.html")
                }
            }
        }
        // Without LinkMovementMethod the clickable spans in the checkbox label would not receive
        // touches.
        vb.cbXy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        if (v == vb.ivClose) {
            finish()
        } else if (v == vb.buttonPay) {
            // The checkbox is checked before any coroutine starts, so an unchecked box never
            // reaches login or payment.
            if (!vb.cbXy.isChecked) {
                toastMessageLong("请先同意《自动续费协议》和《会员服务协议》")
                return
            }
            launchUI({
                if (!UserCache.isLogin()) {
                    // Suspends until LoginActivity returns. RESULT_OK resumes, and any other
                    // result resumes with a FirmException, which ends the block before any payment
                    // call.
                    suspendCancellableCoroutine { coroutine ->
                        launchStartActivityForResult(LoginActivity::class.java, false) {
                            if (it.resultCode == RESULT_OK) {
                                coroutine.resume(Unit)
                            } else {
                                coroutine.resumeWithException(FirmException())
                            }
                        }
                    }
                }
                val check = mVipTypeAdapter.getCheck() as VipTypeBean
                // payV2 blocks while the Alipay flow runs, so both the order request and the
                // payment run on the IO dispatcher. The order string from toData is handed
                // straight to payV2, and the result is read as a map of string keys.
                val result = withContext(Dispatchers.IO) {
                    val alipay = PayTask(mThis)
                    alipay.payV2(
                        api.aliAgreementPay(check.productId).toData<String>(),
                        true
                    )
                }
                Logger.e("result=========>${result}")
                // Alipay result status 9000 means the payment succeeded
                if ("9000" != result["resultStatus"]) {
                    // Alipay's memo text becomes the exception message, so the failure path gets
                    // the payment SDK's own explanation.
                    throw FirmException(result["memo"] as String?)
                }
                Logger.e("pay=========>true")
                // The two-second delay and the user info refresh run only after the status check
                // has passed.
                delay(2000)
                AppConfigHelper.refreshUserInfo(api)
            }, ApiObserver(this) {
                toastMessageLong("开通成功")
                localSendBroadcast(ACTION_USER_LOGIN)
                // The price is read from the adapter's checked item at success time, not from the
                // check value captured before payment.
                payReport((mVipTypeAdapter.getCheck() as VipTypeBean).price)
            })
        }
    }

    /**
     * The View parameter is not used. Only the position picks which plan's tips are shown, and
     * position 0 is the default.
     */
    fun onClick(v: View? = null, position: Int = 0) {
        vb.tvTips.text = mVipTypeAdapter.getItem(position).tips
    }

}
