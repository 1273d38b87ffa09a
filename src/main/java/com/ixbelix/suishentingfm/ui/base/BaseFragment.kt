/*
 * Base fragment that inflates its view binding by reflection from its first type argument and
 * caches the binding root as the fragment's view. initView and then initData run either directly
 * in onCreateView or, when getLazy returns true, on the first onResume. onCreate registers a local
 * receiver for ACTION_USER_LOGIN that calls loginChange, and it sets up the start-activity and
 * lifecycle-owner delegates whose properties and launch calls this class forwards. onBackPressed
 * turns off its own back callback and passes the press to the activity's dispatcher.
 */
package com.ixbelix.suishentingfm.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.fragmentViewBinding
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN

import com.ixbelix.suishentingfm.ui.ext.bindViewClick
import com.ixbelix.suishentingfm.ui.helper.ILifecycleOwnerActivity
import com.ixbelix.suishentingfm.ui.helper.IManageStartActivity
import com.ixbelix.suishentingfm.ui.helper.loa
import com.ixbelix.suishentingfm.ui.helper.localRegisterReceiver
import com.ixbelix.suishentingfm.ui.helper.msa
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.utils.ReflectUtils

/**
 * @MethodsClassName: BaseFragment
 * @MethodsInfo: Fragment类
 */
open class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener, IManageStartActivity,
    ILifecycleOwnerActivity {

    /**
     * Fragment当前的View
     */
    protected var mView: View? = null

    /**
     * Set to this in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mThis: BaseFragment<VB>
        protected set

    private val manageStartDelegate = msa()
    private val lifecycleOwnerDelegate = loa()

    protected var mSavedInstanceState: Bundle? = null

    /**
     * Enabled from the start; while enabled, a back press it receives goes to onBackPressed.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Makes the lazy path run initView/initData once; cleared by whichever of onCreateView or
     * onResume runs them.
     */
    private var isFirstLoad = true

    open fun loadViewBinding(fragment: Fragment): VB {
        // Takes the VB class from this fragment's first generic argument and calls its static
        // inflate(LayoutInflater); override when that type cannot be resolved from the class.
        val method = ReflectUtils.findParameterizedTypeClz<VB>(javaClass, 0)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, layoutInflater) as VB
    }

    // Built in onCreateView, before the fragment has its view, so the delegate must not wait for
    // one (1.5's Fragment.viewBinding does).
    val vb: VB by fragmentViewBinding({}, { f: BaseFragment<VB> -> loadViewBinding(f) }, false)

    open fun loadView(load: (VB) -> Unit): VB {
        // Runs load on the binding and returns that binding, so setup can be chained.
        return vb.apply {
            load(this)
        }
    }

    /**
     * Gets the root on every onCreateView before initView/initData, whether loading is lazy or
     * not.
     */
    open fun viewLoad(rootView: View) {
    }

    open fun getLazy(): Boolean {
        // True delays initView/initData until the first onResume.
        return getLazyInitData()
    }

    open fun getLazyInitData(): Boolean {
        return false
    }

    //切换账号回调
    open fun loginChange(intent: Intent) {

    }

    /**
     * Returns the cached binding root, not the framework's view, so it is null until onCreateView
     * runs.
     */
    override fun getView(): View? {
        return mView
    }

    fun hasExtras(): Boolean {
        return (null != arguments)
    }

    open fun initData(rootView: View?, savedInstanceState: Bundle?) {

    }

    open fun initView(rootView: View?, savedInstanceState: Bundle?) {

    }

    fun bindViewClick(vararg views: View) {
        bindViewClick(this, *views)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mThis = this
        localRegisterReceiver(ACTION_USER_LOGIN){ loginChange(it) }
        initManageStartActivity()
        initLifecycleOwnerActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        //这里缓存一次
        mView = vb.root
        viewLoad(mView!!)
        // Errors from the hooks are logged and not rethrown, so the view is still returned when
        // setup fails partway.
        try {
            // Kept so the lazy path in onResume passes the same bundle to initView/initData.
            mSavedInstanceState = savedInstanceState
            if (!getLazy()) {
                isFirstLoad = false
                initView(mView, savedInstanceState)
                initData(mView, savedInstanceState)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return mView
    }

    override fun onResume() {
        super.onResume()
        // Example: for a lazy fragment the first resume runs setup, and later resumes skip it
        // because isFirstLoad is already false.
        if (getLazy() && isFirstLoad) {
            isFirstLoad = false
            initView(mView, mSavedInstanceState)
            initData(mView, mSavedInstanceState)
        }
    }

    override fun onClick(v: View) {}

    fun <T : View?> findViewById(id: Int): T {
        // Unchecked cast to the caller's T; a wrong T fails only where the value is used, and a
        // call before onCreateView throws on mView!!.
        return mView!!.findViewById<View>(id) as T
    }

    private val dispatcher: OnBackPressedDispatcher by lazy {
        // Resolved on first use, so requireActivity runs only when the first back press is
        // handled.
        requireActivity().onBackPressedDispatcher
    }

    fun onBackPressed() {
        // Turning this callback off first keeps the dispatcher from sending the same press back
        // here, so it goes to the next enabled callback or the activity's default.
        this.callback.isEnabled = false
        this.dispatcher.onBackPressed()
    }

    override fun <Host : LifecycleOwner> Host.initLifecycleOwnerActivity() {
        val host = this
        // Runs the delegate's receiver-scoped setup with this fragment as the host.
        with(lifecycleOwnerDelegate) { host.initLifecycleOwnerActivity() }
    }

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        val host = this
        with(manageStartDelegate) { host.initManageStartActivity() }
    }

    override val mContext: Context?
        get() {
            return manageStartDelegate.mContext
        }

    override val mLoaContext: Context?
        get() {
            return lifecycleOwnerDelegate.mLoaContext
        }

    override val mLoaLifecycle: Lifecycle?
        get() {
            return lifecycleOwnerDelegate.mLoaLifecycle
        }

    override val mLoaLifecycleOwner: LifecycleOwner?
        get() {
            return lifecycleOwnerDelegate.mLoaLifecycleOwner
        }

    override val mBaseActivity: BaseActivity<*>?
        get() {
            return lifecycleOwnerDelegate.mBaseActivity
        }

    /**
     * This overload and the next one pass every argument unchanged to manageStartDelegate.
     */
    override fun launchStartActivityForResult(
        intent: Intent,
        isNeedResultOk: Boolean,
        activityForResult: ((ActivityResult) -> Unit)?,
    ) {
        manageStartDelegate.launchStartActivityForResult(intent, isNeedResultOk, activityForResult)
    }

    override fun launchStartActivityForResult(
        clazz: Class<*>,
        isNeedResultOk: Boolean,
        options: ((Bundle) -> Unit)?,
        activityForResult: ((ActivityResult) -> Unit)?,
    ) {
        manageStartDelegate.launchStartActivityForResult(
            clazz,
            isNeedResultOk,
            options,
            activityForResult
        )
    }
}
