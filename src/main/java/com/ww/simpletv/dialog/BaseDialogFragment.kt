/*
 * The binding is set in onCreateView, so reading it before the view exists throws
 * UninitializedPropertyAccessException, and subclasses supply only the layout id.
 */
package com.ww.simpletv.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * Inflates initLayoutResource() and binds it to T through T's static bind(View).
 */
@Suppress("DEPRECATION")
abstract class BaseDialogFragment<T : Any> : DialogFragment() {

    lateinit var binding: T

    abstract fun initLayoutResource(): Int

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(initLayoutResource(), container, false)
        // T is read from the direct superclass, so the concrete class must itself extend
        // BaseDialogFragment<X> with X a concrete class.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        binding = type.getMethod("bind", View::class.java).invoke(null, view) as T
        return view
    }
}
