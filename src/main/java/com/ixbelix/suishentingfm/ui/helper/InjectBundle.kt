/*
 * Property delegate that reads an Activity's intent extras or a Fragment's arguments. It uses the
 * property name as the key and the property's declared class to choose the Bundle getter. The
 * first non-null result is cached in value, and later reads return it without touching the bundle.
 * When the key is absent, primitives and String fall back to the supplied default or a zero-like
 * value, while Parcelable, Serializable and other types need a default.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.ixbelix.suishentingfm.ui.utils.Logger

import java.io.Serializable

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

/**
 * Bundle 注入，请对应 [intent.extras] 或 [arguments] 里面的 [Key] 和 [T] 类型一致，否则将会出现异常<br/>
 * 使用方式：<br/>
 *  ```
 * val str:String by InjectBundle()
 * val str1:String by InjectBundle { "哈哈哈" }
 * ```
 */
class InjectBundle<T>(private val defaultValue: (() -> T)? = null) : ReadOnlyProperty<Any?, T> {

    /**
     * Stays null while a lookup returns null, for example when the default lambda returns null, so
     * the next read repeats the whole lookup.
     */
    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            // 只获取一次
            val bundle = when (thisRef) {
                is Activity -> {
                    // extras can be null; this, like null arguments, becomes an empty Bundle so
                    // every getter falls back to its default.
                    thisRef.intent.extras
                }
                is Fragment -> {
                    thisRef.arguments
                }
                else -> {
                    // Any other owner, including a null thisRef, fails on the first read.
                    throw RuntimeException("该场景不支持请自行扩展实现")
                }
            } ?: Bundle()
            // 按属性类型从Bundle中取值
            val key = property.name
            val classifier = property.returnType.classifier
            // A generic type parameter used as the property type is not a KClass, so this cast
            // throws ClassCastException.
            val propertyClass = (classifier as KClass<*>).java
            // Branch order matters. String and the boxed primitives are Serializable, so they must
            // be matched before the Serializable branch.
            value = when {
                // The default lambda runs even when the key exists. A default of another type is
                // dropped by as?, so InjectBundle { 5 } on a String property yields "" when the
                // key is absent.
                String::class.java.isAssignableFrom(propertyClass) -> bundle.getString(
                    key,
                    defaultValue?.invoke() as? String ?: ""
                )
                Int::class.java.isAssignableFrom(propertyClass) -> bundle.getInt(
                    key,
                    defaultValue?.invoke() as? Int ?: 0
                )
                Boolean::class.java.isAssignableFrom(propertyClass) -> bundle.getBoolean(
                    key,
                    defaultValue?.invoke() as? Boolean ?: false
                )
                Double::class.java.isAssignableFrom(propertyClass) -> bundle.getDouble(
                    key,
                    defaultValue?.invoke() as? Double ?: 0.toDouble()
                )
                Long::class.java.isAssignableFrom(propertyClass) -> bundle.getLong(
                    key,
                    defaultValue?.invoke() as? Long ?: 0L
                )
                Byte::class.java.isAssignableFrom(propertyClass) -> bundle.getByte(
                    key,
                    defaultValue?.invoke() as? Byte ?: 0
                )
                // With no usable default the fallback is the character '0', not the zero char.
                Char::class.java.isAssignableFrom(propertyClass) -> bundle.getChar(
                    key,
                    defaultValue?.invoke() as? Char ?: '0'
                )
                Float::class.java.isAssignableFrom(propertyClass) -> bundle.getFloat(
                    key,
                    defaultValue?.invoke() as? Float ?: 0f
                )
                Short::class.java.isAssignableFrom(propertyClass) -> bundle.getShort(
                    key,
                    defaultValue?.invoke() as? Short ?: 0
                )
                // An absent key with no default, or a default lambda returning null, throws here.
                Parcelable::class.java.isAssignableFrom(propertyClass) -> {
                    bundle.getParcelable(key) ?: (defaultValue?.invoke()
                        ?: throw RuntimeException("Parcelable类型请赋默认值"))
                }
                Serializable::class.java.isAssignableFrom(propertyClass) -> {
                    bundle.getSerializable(key) ?: (defaultValue?.invoke()
                        ?: throw RuntimeException("Serializable类型请赋默认值"))
                }
                else -> {
                    // Example: a List property with no default throws here even if the key exists.
                    // With a default, the bundle is never read and the default is logged and
                    // returned.
                    if (defaultValue == null) throw RuntimeException("未支持的注入类，请自己实现")
                    Logger.e("${propertyClass.name}|未找到对应值")
                    defaultValue.invoke()
                }
            }
        }
        // Unchecked cast: a type mismatch only surfaces as ClassCastException where the caller
        // uses the value.
        return value as T
    }
}
