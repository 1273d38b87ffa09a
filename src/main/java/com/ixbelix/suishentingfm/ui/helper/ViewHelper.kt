/*
 * Copies same-named instance fields from one object to another by reflection, and attaches a
 * ViewPager2 to a TabLayout. CLASS_FIELD_CACHE_MAP builds each class's field map once and keeps up
 * to 64 classes, so repeated copies skip the hierarchy walk. beanCopy creates the target and
 * passes it to beanPropertiesCopy, which fills it field by field.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.reflect.Field
import java.lang.reflect.Modifier

// Non-static fields of a class and its superclasses, made accessible and keyed by name
val CLASS_FIELD_CACHE_MAP = object :
    LruCache<Class<*>, Map<String, Field>>(64) {
    // Walks from the class up to, but not including, Object. Subclass fields come first, so when a
    // superclass declares the same name, associateBy keeps the superclass field.
    override fun create(clz: Class<*>): Map<String, Field> {
        val fieldList = mutableListOf<Field>()
        var type: Class<*>? = clz

        while (type != null && type != Any::class.java) {
            fieldList += type.declaredFields
            type = type.superclass
        }
        return fieldList
            .filterNot { Modifier.isStatic(it.modifiers) }
            .apply { forEach { it.isAccessible = true } }
            .associateBy { it.name }
    }
}

fun <T> beanCopy(source: Any?, targetClz: Class<T>?, ignoreNullValue: Boolean = true): T? {
    // A null class gives null. Otherwise the target is built through its no-argument constructor.
    val target = targetClz?.newInstance() ?: return null
    // A null source still yields a freshly constructed target.
    if (source == null) return target

    beanPropertiesCopy(source, target, ignoreNullValue)
    return target
}

fun beanPropertiesCopy(source: Any?, target: Any?, ignoreNullValue: Boolean = true) {
    if (source == null || target == null) return

    val sourceFieldMap = CLASS_FIELD_CACHE_MAP[source::class.java]
    val targetFieldMap = CLASS_FIELD_CACHE_MAP[target::class.java]

    // Fields are matched by name only, and only target fields that also exist in the source are
    // written.
    targetFieldMap?.values?.asSequence()
        ?.filter { sourceFieldMap?.containsKey(it.name) == true }
        ?.forEach {
            val value = sourceFieldMap?.get(it.name)?.get(source)

            // With ignoreNullValue set, a null source value leaves the target's current value in
            // place.
            if (ignoreNullValue && value == null) return@forEach

            it.set(target, value)
        }
}

fun FragmentActivity.attachViewPager(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    fragments: List<FixedFragmentData>
) {
    // Sets the off-screen page limit to the page count, so every page is kept alive once created.
    viewPager.offscreenPageLimit = fragments.size
    viewPager.adapter = FixedViewPagerAdapter(this, fragments)
    // Each tab's title comes from the page entry at the same position.
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        tab.text = fragments[position].tab
    }.attach()
}
