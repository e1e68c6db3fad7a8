@file:JvmName("SpinnerBindings")

package app.ui.dropdown

import android.widget.Spinner

/**
 * Binds a HintArrayAdapter to a Spinner.
 *
 * @param spinner The spinner to which the adapter should be bound.
 * @param adapter The HintArrayAdapter to be bound.
 */
fun bindAdapter(spinner: Spinner, adapter: HintArrayAdapter) {
    // The spinner uses the adapter's count, so the trailing hint stays hidden.
    spinner.adapter = adapter
}
