@file:JvmName("SpinnerBindingAdapters")

package bindings

import android.widget.AdapterView
import androidx.databinding.BindingAdapter

/** Hands a spinner's item selections to [listener] (null removes it). */
@BindingAdapter("onItemSelectedListener")
fun setOnItemSelectedListener(view: AdapterView<*>, listener: AdapterView.OnItemSelectedListener?) {
    view.onItemSelectedListener = listener
}
