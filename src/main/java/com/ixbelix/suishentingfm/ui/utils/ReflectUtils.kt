/*
 * Reflection helpers that read or copy fields, resolve the class of a generic superclass argument
 * and read static fields through sun.misc.Unsafe. Instance field reads go through classFieldCache,
 * which holds each class's fields by name. The Unsafe instance is fetched once, lazily.
 * staticFieldBase, staticFieldOffset and getObject each look up the matching Unsafe method
 * reflectively on every call, and getUnsafeStaticFieldObj chains them to read a value.
 */
package com.ixbelix.suishentingfm.ui.utils

import androidx.collection.LruCache
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

object ReflectUtils {

    @JvmStatic
    private val unsafe: Any by lazy {
        val clz = Class.forName("sun.misc.Unsafe")
        val field = clz.getDeclaredField("theUnsafe")
        field.isAccessible = true
        field.get(null)
    }

    @JvmField
    val classFieldCache = object : LruCache<Class<*>, Map<String, Field>>(64) {
        override fun create(clz: Class<*>): Map<String, Field> {
            val fields = arrayListOf<Field>()
            var curClz: Class<*>? = clz
            // Walks from the class up through its superclasses, stopping before Object, so
            // inherited private fields are included.
            while (curClz != null && curClz != Any::class.java) {
                fields.addAll(curClz.declaredFields)
                curClz = curClz.superclass
            }
            val map = hashMapOf<String, Field>()
            fields.forEach { field ->
                if (!Modifier.isStatic(field.modifiers)) {
                    field.isAccessible = true
                    // A subclass field is stored first, and a superclass field with the same name
                    // does not replace it, so the object's own field is read.
                    map.getOrPut(field.name) { field }
                }
            }
            return map
        }
    }

    @JvmStatic
    fun <T> findParameterizedTypeClz(clz: Class<*>, index: Int): Class<T> {
        var genericSuperclass = clz.genericSuperclass
        // Climbs until a parameterized superclass is found. For a class declared as Foo :
        // Base<Bar>(), index 0 gives Bar's class. If none is found the cast throws.
        while (genericSuperclass != null && genericSuperclass !is ParameterizedType) {
            genericSuperclass = (genericSuperclass as Class<*>).genericSuperclass
        }
        return (genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
    }

    @JvmStatic
    fun <T> getStaticFieldObj(clz: Class<*>, fieldName: String): T {
        val field = clz.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(null) as T
    }

    @JvmStatic
    fun <T> getFieldObj(obj: Any?, fieldName: String): T? {
        if (obj == null) return null
        // Either lookup throws if the field name is not in the class's map.
        val field = classFieldCache[obj.javaClass]!![fieldName]!!
        field.isAccessible = true
        return field.get(obj) as T?
    }

    @JvmStatic
    fun <T : Any> fieldSetValue(source: T, target: Any, fieldName: String, getValue: ((T) -> Any?)? = null) {
        // A non-null result from getValue is used. Otherwise the value is read from source's field
        // of the same name, declared directly on its runtime class.
        var fieldValue = getValue?.invoke(source)
        if (fieldValue == null) {
            val field = source.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            fieldValue = field.get(source)
        }
        val targetField = target.javaClass.getDeclaredField(fieldName)
        targetField.isAccessible = true
        targetField.set(target, fieldValue)
    }

    @JvmStatic
    fun <T> getUnsafeStaticFieldObj(clz: Class<*>, fieldName: String): T {
        val field = clz.getDeclaredField(fieldName)
        return getObject(staticFieldBase(field), staticFieldOffset(field)) as T
    }

    @JvmStatic
    fun staticFieldBase(field: Field): Any? {
        val clz = unsafe.javaClass
        return clz.getDeclaredMethod("staticFieldBase", Field::class.java).invoke(unsafe, field)
    }

    @JvmStatic
    fun staticFieldOffset(field: Field): Long? {
        val clz = unsafe.javaClass
        return clz.getDeclaredMethod("staticFieldOffset", Field::class.java).invoke(unsafe, field) as? Long
    }

    @JvmStatic
    fun getObject(base: Any?, offset: Long?): Any? {
        val clz = unsafe.javaClass
        val m = clz.getDeclaredMethod("getObject", Any::class.java, Long::class.javaPrimitiveType)
        return m.invoke(unsafe, base, offset)
    }

}
