/*
 * Base RecyclerView adapter that keeps a mutable item list, inflates each row's ViewBinding by
 * reflection from the subclass's first type argument, and forwards binds to abstract per-item
 * methods. Its mutation helpers change the list and then send the matching notify calls. Click
 * handling depends on row views carrying their position in a tag. setViewClick stores it, and
 * onClickAdapter reads and range-checks it. It then runs subOnClickAdapter before the registered
 * listener.
 */
package com.ixbelix.suishentingfm.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.utils.Logger
import java.lang.reflect.ParameterizedType

/**
 * VB extend ViewBinding
 * B Adapter模型
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding, B>(
    datas: MutableList<B> = mutableListOf()
) : RecyclerView.Adapter<BaseViewHolder<VB>>() {

    /**
     * Assigning a new list passes it through newDatas but sends no notify call. The value given to
     * the constructor is stored directly, without the hook.
     */
    var datas: MutableList<B> = datas
        set(value) {
            field = newDatas(value)
        }

    /**
     * This hook lets subclasses transform or copy a list before it is stored. The default keeps
     * the same instance.
     */
    open fun newDatas(datas: MutableList<B>): MutableList<B> {
        return datas
    }

    fun getItem(position: Int): B = datas[position]

    fun clear() {
        datas.clear()
        notifyDataSetChanged()
    }

    open fun remove(position: Int) {
        datas.apply {
            // Positions at or beyond the count are ignored. After a removal, rows from that
            // position to the end are rebound so their stored position tags shift down. For
            // example, with 5 items, removing index 1 rebinds indices 1 to 3.
            if (position < itemCount) {
                removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount - position)
            }
        }
    }

    fun addAll(addDatas: List<B>?) {
        datas.let {
            if (addDatas != null && addDatas.isNotEmpty()) {
                // The old count is the first index of the inserted range, so 3 items plus 2 new
                // ones gives notifyItemRangeInserted(3, 2). Null or empty input does nothing.
                val size = itemCount
                it.addAll(addDatas)
                notifyItemRangeInserted(size, addDatas.size)
            }
        }
    }


    /**
     * Inserting at an index signals the insert, then refreshes rows from that index to the end so
     * positions stored in view tags stay current.
     */
    fun add(item: B, position: Int? = null) {
        datas.apply {
            if (position != null) {
                add(position, item)
                notifyItemInserted(position)
                notifyItemRangeChanged(position, itemCount - position)
            } else {
                add(item)
                // After appending, itemCount minus one is the new row's position.
                notifyItemInserted(itemCount - 1)
            }
        }
    }

    protected var mOnClickListener: ((View) -> Unit)? = null

    protected var mOnClickAdapterListenter: ((View, position: Int) -> Unit)? = null
    /**
     * Reads the plain tag first and falls back to the key_position tag. A missing, non-Int or
     * out-of-range value yields false instead of throwing.
     */
    fun isContainPosition(v: View): Boolean {
        try {
            val position = v.tag ?: v.getTag(R.id.key_position)
            return (position as Int) in 0 until itemCount
        } catch (e: Exception) {
            Logger.e(e)
            return false
        }
    }

    /**
     * Unlike isContainPosition, this does no check, so call it only after that method returned
     * true.
     */
    fun getPositionByView(v: View): Int {
        val position = v.tag ?: v.getTag(R.id.key_position)
        return position as Int
    }

    open fun subOnClickAdapter(v: View, position: Int) {}

    /**
     * Subclass logic in subOnClickAdapter runs before the external listener, so the listener sees
     * the state it updated.
     */
    open fun onClickAdapter(v: View) {
        if (isContainPosition(v)) {
            val position = getPositionByView(v)
            subOnClickAdapter(v, position)
            mOnClickAdapterListenter?.invoke(v, position)
        }
    }

    fun deleteData(bean: B) {

    }

    /**
     * 通过反射调用 ViewBinding 的 inflate(LayoutInflater, ViewGroup, Boolean) 创建 ViewHolder
     */
    fun <VB : ViewBinding> ViewGroup.createBaseViewHolder(clz: Class<VB>): BaseViewHolder<VB> {
        // Looks up the generated binding's static inflate overload. The false passed as
        // attachToParent leaves adding the row to RecyclerView.
        val method =
            clz.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        return BaseViewHolder(method.invoke(null, getLayoutInflate(context), this, false) as VB)
    }

    /**
     * Requires the runtime class's direct superclass to be parameterized with a concrete
     * ViewBinding class as its first argument; otherwise the cast here fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        // 子类泛型中的第一个类型参数即 ViewBinding 类
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return parent.createBaseViewHolder(type)
    }

    abstract fun onBindViewHolder(vb: VB, bean: B, position: Int)

    open fun onBindViewHolder(vb: VB, bean: B, position: Int, payload: Any?) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        onBindViewHolder(holder.vb, getItem(position), position)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<VB>, position: Int, payloads: MutableList<Any>
    ) {
        // The default super implementation performs the full bind. So this path binds fully, then
        // applies only the first payload, or null when there are none.
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(
            holder.vb,
            getItem(position),
            position,
            if (payloads.isNotEmpty()) payloads[0] else null
        )
    }

    override fun getItemCount() = datas.size

    fun setOnClickListener(onClickListener: ((View) -> Unit)?=null) {
        mOnClickListener = onClickListener
    }

    fun setOnClickAdapterListenter(onClickAdapterListenter: ((View, Int) -> Unit)?=null) {
        mOnClickAdapterListenter = onClickAdapterListenter
    }

    fun setViewClick(position: Int, vararg view: View) {
        if (view.isNotEmpty()) {
            view.forEach {
                // The plain tag holds the row position that onClickAdapter later reads back.
                it.tag = position
                it.setOnClickListener {
                    onClickAdapter(it)
                }
            }
        }
    }

    fun setViewClick(view: View) {
        // Sets no tag, so the view must already carry a position for the click to be forwarded.
        view.setOnClickListener {
            onClickAdapter(it)
        }
    }

    fun setViewClickValue(value: Int, vararg view: View) {
        if (view.isNotEmpty()) {
            view.forEach {
                // Stores the value under key_value only, while the position lookup reads the plain
                // tag or key_position.
                it.setTag(R.id.key_value, value)
                it.setOnClickListener {
                    onClickAdapter(it)
                }
            }
        }
    }


    fun getLayoutInflate(context: Context): LayoutInflater {
        return LayoutInflater.from(context)
    }

}
