/*
 * Holds the state of the add-subtask row for data binding. It keeps the typed text, which notifies
 * the binding whenever it is set, and offers helpers that pick the row's icon and decide between
 * submitting and showing the paywall. Pro status is read once at construction, and the paywall is
 * launched in the supplied coroutine scope.
 */
package com.quadaro.meistertask.view.subtask

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddSubtaskItemViewObservable(
    private val subtasksCount: Int,
    private val coroutineScope: CoroutineScope,
) : BaseObservable() {

    /**
     * Read only once, so a user who upgrades keeps the old answer until a new observable is built.
     */
    private val proStatus = MeistertaskLoginManager.isUserPro()

    /** The text of the add subtask text field */
    @Bindable
    var text: CharSequence? = null
        set(value) {
            field = value
            // Binding id of this property
            notifyPropertyChanged(86)
        }

    /** The resource id of the correct icon depending on add subtask item type and text field content */
    @DrawableRes
    fun getTitleResId(): Int {
        // With subtasksCount 0 and empty text this returns the first-subtask icon, and typing "a"
        // switches it to the add icon. With 3 subtasks it always returns the add icon.
        return if (hasNoSubtasks()) {
            if (hasText()) {
                DrawableResources.addSubtaskIcon
            } else {
                DrawableResources.addFirstSubtaskIcon
            }
        } else {
            DrawableResources.addSubtaskIcon
        }
    }

    /**
     * Text made only of whitespace counts as no text.
     */
    fun hasText(): Boolean = text.isNullOrBlank().not()

    fun hasNoSubtasks(): Boolean = subtasksCount == 0

    fun isProUser() = proStatus

    fun presentPro(context: Context) {
        // The request runs in a coroutine launched in the supplied scope, so it is tied to that
        // scope's lifetime.
        coroutineScope.launch {
            SubscriptionManagerImpl.getInstance().presentPro(
                context = context,
                conversionPoint = ConversionPoint.SUBTASK,
                feature = MeisterTaskFeature.SUBTASK,
            )
        }
    }
}
