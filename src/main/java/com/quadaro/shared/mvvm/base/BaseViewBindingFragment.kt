package com.quadaro.shared.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A Fragment base class that supports both DataBinding-generated views and plain
 * ViewBinding generated views.
 *
 * Subclasses simply provide the layout resource id. At runtime we check if the
 * type parameter T is a DataBinding `ViewDataBinding`. If so we inflate via
 * `DataBindingUtil.inflate`, otherwise we fall back to the binding's
 * static `inflate` method (ViewBinding).
 */
abstract class BaseViewBindingFragment<T : ViewBinding>(
    private val layoutRes: Int,
) : Fragment(layoutRes) {
    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window getBinding throws
     * and getBindingOrNull returns null.
     */
    private var _binding: T? = null

    /**
     * Indicates whether the generic type [T] is a DataBinding generated class or
     * a plain ViewBinding class, read from the type argument of the superclass.
     */
    private fun usesDataBinding(): Boolean {
        // Reads only the type argument of the direct superclass. A subclass must extend this class
        // with a concrete binding class as T, otherwise this returns false.
        val type = (javaClass.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.firstOrNull() as? Class<*>
        return type != null && ViewDataBinding::class.java.isAssignableFrom(type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = if (usesDataBinding()) {
            // DataBinding-generated class
            val dataBinding =
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, container, false)
            // Runs before executePendingBindings, so values set on the binding here are applied in
            // the same pass, before the view is returned.
            @Suppress("UNCHECKED_CAST")
            onBindingCreated(dataBinding as T)
            dataBinding.executePendingBindings()
            dataBinding as T
        } else {
            // Plain ViewBinding generated class – use reflection to find inflate()
            @Suppress("UNCHECKED_CAST")
            val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
            // Generated ViewBinding classes expose a static inflate(LayoutInflater, ViewGroup,
            // boolean). The primitive boolean type is needed to match that signature.
            val inflateMethod = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
            // The receiver is null because inflate is static. attachToParent is false because the
            // fragment manager adds the returned root to the container.
            inflateMethod.invoke(null, inflater, container, false) as T
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not hold views past the view lifecycle.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If DataBinding is used, set the lifecycle owner so LiveData works correctly.
        (_binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * To be overriden by subclasses if they need to perform any actions on the
     * freshly created binding instance before it is returned by
     * [onCreateView].
     */
    open fun onBindingCreated(binding: T) = Unit

    /**
     * Convenience access to typed binding instance (getBinding() for Java callers).
     */
    val binding: T
        get() = _binding!!

    /**
     * For callers that may run when no view exists, such as callbacks arriving after
     * onDestroyView.
     */
    fun getBindingOrNull(): T? = _binding
}
