/*
 * Declares a final class with no members and no behaviour.
 */
package com.quadaro.meisterkit.viewModel;

public final class ViewModelUtils {
}
