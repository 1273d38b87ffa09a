/*
 * Base activity that builds its ViewBinding by reflection from the subclass's type argument.
 * onCreate runs in a fixed order: delegates, window styling, content view, subclass hooks, then
 * the router callback. Subclasses fill in initView and initData, and react to login broadcasts
 * through loginChange.
 */
package com.ixbelix.suishentingfm.ui.base

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixbelix.suishentingfm.api.core.service.IRouterService
import com.ixbelix.suishentingfm.api.core.service.RouterServiceBootstrap
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN
import com.ixbelix.suishentingfm.ui.ext.bindViewClick
import com.ixbelix.suishentingfm.ui.ext.toColor
import com.ixbelix.suishentingfm.ui.helper.ILifecycleOwnerActivity
import com.ixbelix.suishentingfm.ui.helper.IManageStartActivity
import com.ixbelix.suishentingfm.ui.helper.loa
import com.ixbelix.suishentingfm.ui.helper.localRegisterReceiver
import com.ixbelix.suishentingfm.ui.helper.msa
import com.ixbelix.suishentingfm.ui.utils.ReflectUtils
import com.ixbelix.suishentingfm.ui.utils.Utils

open class BaseActivity<VB : ViewBinding> : FragmentActivity(),
    View.OnClickListener,
    IManageStartActivity by msa(),
    ILifecycleOwnerActivity by loa() {

    /**
     * Built lazily from loadViewBinding. Its first access is setContentView in onCreate.
     */
    val vb: VB by viewBinding(::loadViewBinding)
    lateinit var mThis: BaseActivity<VB>
        protected set

    /**
     * 用于解析ViewBinding泛型参数的类
     */
    open fun findTypeClz(): Class<*> {
        return javaClass
    }

    /**
     * Takes type argument 0 resolved from findTypeClz() and calls that class's static
     * inflate(LayoutInflater). A subclass that does not itself declare VB must override
     * findTypeClz.
     */
    open fun loadViewBinding(activity: ComponentActivity):VB {
        return ReflectUtils.findParameterizedTypeClz<VB>(findTypeClz(), 0)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     * Runs load on the binding and then returns the same binding.
     */
    open fun loadView(load: (VB) -> Unit):VB {
        load.invoke(vb)
        return vb
    }

    fun bindViewClick(vararg views: View?){
        bindViewClick(this, *views)
    }

    /**
     * The delegates are initialised before any view work. mThis is assigned before init, so
     * initView and initData can use it. The router is notified only after both have run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initManageStartActivity()
        this.initLifecycleOwnerActivity()

        Utils.invasionStatusBar(this)
        // setDefaultNightMode applies process-wide, so every activity creation forces light mode
        // again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        com.yanzhenjie.sofia.Utils.setNavigationBarColor(this, R.color.main_color.toColor())

        mThis = this
        setContentView(vb.root)
        init()

        RouterServiceBootstrap.getService<IRouterService>().onActivityPostCreated(mThis)
    }

    /**
     * Subclass initView runs before initData. The ACTION_USER_LOGIN receiver is registered last
     * and forwards each intent to loginChange.
     */
    private fun init() {
        initView()
        initData()
        localRegisterReceiver(ACTION_USER_LOGIN, ::loginChange)
    }

    /**
     * Overrides must call super so the activity still finishes.
     */
    @CallSuper
    open fun doFinish(){
        finish()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onClick(v: View?) {}

    open fun loginChange(intent: Intent){}

    open fun initData() {}

    open fun initView() {}
}
