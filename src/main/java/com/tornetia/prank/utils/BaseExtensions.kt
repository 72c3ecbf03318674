/*
 * Adds helpers for list adapters and string resources. One builds a view holder by calling a
 * ViewBinding class's static inflate method through reflection. The other turns a display label
 * into a string resource name and looks up its id.
 */
package com.tornetia.prank.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornetia.prank.CustomApplication
import java.util.Locale

/**
 * T must be reified so its generated binding class can be found at runtime. Passing false for
 * attachToParent lets the list add the item view itself.
 */
inline fun <reified T : ViewBinding> newBindingViewHolder(
    parent: ViewGroup
): BindingViewHolder<T> {
    val binding = T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, LayoutInflater.from(parent.context), parent, false)
    return BindingViewHolder(binding as T)
}




/**
 * Words are lowercased and joined with underscores, hyphens become underscores and plus signs are
 * dropped, e.g. "Air Horn-2+" becomes "air_horn_2". getIdentifier returns 0 when no such string
 * exists.
 */
fun String.resourceId(): Int =
    this.split(" ").map {
        it.lowercase(Locale.ROOT)
    }.joinToString("_").replace("-", "_").replace("+", "").let {
        CustomApplication.context.resources.getIdentifier(
            it, "string", CustomApplication.context.packageName
        )
    }
