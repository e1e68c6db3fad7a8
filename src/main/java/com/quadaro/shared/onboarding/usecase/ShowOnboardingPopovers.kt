/*
 * Decides which onboarding popover is due, then builds and anchors it as a Balloon, keeping each
 * type's shown flag in a JSON list in OnboardingPreferences. showPopover reads the current state,
 * which is the first entry of the saved list not yet shown, or CREATE_PROJECT when nothing is
 * saved. It returns null unless the caller asks for exactly that type, and otherwise hands off to
 * a builder for that type. Each builder takes a context from the anchor view, creates the popover
 * and schedules it on the view. On dismissal the builder calls updateState to mark the type shown,
 * then invokes the caller's callback, so the saved list's order sets the sequence in which
 * popovers advance.
 */
package com.quadaro.shared.onboarding.usecase

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadaro.shared.R
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.extensions.animateFling
import com.quadaro.sharedUi.components.popovers.createPopover
import com.skydoves.balloon.showAlignBottom
import com.skydoves.balloon.showAlignEnd
import com.skydoves.balloon.showAlignTop
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import app.tracking.TrackableEvent
import logging.Logger
import tracking.TrackingEvents
import javax.inject.Inject
import javax.inject.Named

class ShowOnboardingPopovers @Inject constructor(
    private val loginManager: LoginManager,
    private val sharedSettings: OnboardingPreferences,
    @Named("defaultGson") private val gson: Gson,
) {
    /**
     * A missing saved list counts as not shown, and so does a type absent from the list. The JSON
     * is parsed again on every call.
     */
    private fun isPopoverShown(type: OnboardingPopoverType): Boolean {
        val json = sharedSettings.getPopoverStatesJson() ?: return false
        return gson.fromJson<List<OnboardingPopoverState>>(json, ShownStateListType().type)
            .firstOrNull { it.type == type }?.isShown ?: false
    }

    /**
     * Returns null when the user is logged out, when another type is current, when the anchor view
     * is null, or for a type with no builder here. A returned Balloon may not be on screen yet,
     * since most builders defer display through post or postDelayed.
     */
    fun showPopover(
        popoverType: OnboardingPopoverType,
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)? = null,
    ): Balloon? {
        if (!loginManager.isLoggedIn()) return null
        val currentState = getCurrentState() ?: return null

        // Only the current type may show. For example, with just CREATE_PROJECT marked shown,
        // CREATE_TASK is current, so a call for SWIPE_SECTIONS returns null.
        if (currentState.type != popoverType) return null

        return when (currentState.type) {
            OnboardingPopoverType.CREATE_PROJECT -> {
                createProjectPopover(
                    primaryView,
                    lifecycleOwner,
                    onPopoverDismissed,
                    currentState,
                )
            }

            OnboardingPopoverType.SWIPE_SECTIONS -> {
                swipeSectionsPopover(
                    primaryView,
                    lifecycleOwner,
                    onPopoverDismissed,
                    currentState,
                )
            }

            OnboardingPopoverType.CREATE_TASK -> {
                createTaskPopover(
                    primaryView,
                    lifecycleOwner,
                    onPopoverDismissed,
                    currentState,
                )
            }

            OnboardingPopoverType.PIN_EXISTING_TASK -> {
                pinExistingTaskPopover(
                    primaryView,
                    lifecycleOwner,
                    onPopoverDismissed,
                    currentState,
                )
            }

            OnboardingPopoverType.CREATE_SUBTASK -> {
                // Pro users get no subtask popover, and CREATE_SUBTASK is not marked shown on this
                // path.
                return if (loginManager.isUserPro()) {
                    null
                } else {
                    addSubtaskPopover(
                        primaryView,
                        lifecycleOwner,
                        onPopoverDismissed,
                        currentState,
                    )
                }
            }
            // These types have a null priority; isPopoverDue and updateState track them, but this
            // method builds no popover for them.
            OnboardingPopoverType.EDITING_TOOLBAR,
            OnboardingPopoverType.CREATE_NOTE_PROMO,
            -> null
        }
    }

    private fun createProjectPopover(
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)?,
        currentState: OnboardingPopoverState,
    ): Balloon? {
        // The state is marked shown only in the dismiss callback, so a popover that is displayed
        // but never dismissed stays current and is offered again on the next call. The return
        // inside let leaves the whole function, because let is inline.
        return primaryView.contextOf()?.let { primaryViewContext ->
            val popover = createPopover(
                context = primaryViewContext,
                descriptionResourceId = R.string.popover_create_project,
                arrowOrientation = ArrowOrientation.END,
                lifecycleOwner = lifecycleOwner,
                onBalloonDismiss = {
                    updateState(currentState)
                    onPopoverDismissed?.invoke(it)
                },
            )

            // Shown at once with the arrow on the end side, while the other builders defer
            // display.
            primaryView?.showAlignEnd(popover)

            TrackableEvent.track(event = TrackingEvents.ProjectPopoverEvent())

            return popover
        }
    }

    private fun addSubtaskPopover(
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)?,
        currentState: OnboardingPopoverState,
    ): Balloon? {
        return primaryView.contextOf()?.let { primaryViewContext ->
            val popover = createPopover(
                context = primaryViewContext,
                descriptionResourceId = R.string.popover_add_subtask,
                arrowOrientation = ArrowOrientation.BOTTOM,
                arrowPosition = 0.5f,
                lifecycleOwner = lifecycleOwner,
                arrowPositionRule = ArrowPositionRules.ALIGN_BALLOON,
                onBalloonDismiss = {
                    updateState(currentState)
                    onPopoverDismissed?.invoke(it)
                },
            )

            // Posting runs the alignment after the view's pending layout pass, so the popover is
            // placed below the view's final position.
            primaryView?.post {
                alignSubtaskPopover(primaryView, popover)
            }

            return popover
        }
    }

    private fun alignSubtaskPopover(
        primaryView: View,
        popover: Balloon,
    ) {
        primaryView.showAlignBottom(popover)
    }

    private fun createTaskPopover(
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)?,
        currentState: OnboardingPopoverState,
    ): Balloon? {
        return primaryView.contextOf()?.let { primaryViewContext ->
            val popover = createPopover(
                context = primaryViewContext,
                descriptionResourceId = R.string.popover_create_task,
                arrowOrientation = ArrowOrientation.END,
                lifecycleOwner = lifecycleOwner,
                onBalloonDismiss = {
                    updateState(currentState)
                    onPopoverDismissed?.invoke(it)
                },
            )

            // Shown 200 ms later rather than on the next frame, so the Balloon is returned before
            // it appears.
            primaryView?.postDelayed(
                { showCreateTaskPopover(primaryView, popover) },
                200,
            )

            return popover
        }
    }

    private fun showCreateTaskPopover(
        primaryView: View,
        popover: Balloon,
    ) {
        primaryView.showAlignEnd(popover)
    }

    private fun pinExistingTaskPopover(
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)?,
        currentState: OnboardingPopoverState,
    ): Balloon? {
        return primaryView.contextOf()?.let { primaryViewContext ->

            val popover = createPopover(
                context = primaryViewContext,
                descriptionResourceId = R.string.popover_pin_existing_task,
                arrowOrientation = ArrowOrientation.TOP,
                lifecycleOwner = lifecycleOwner,
                arrowPositionRule = ArrowPositionRules.ALIGN_ANCHOR,
                onBalloonDismiss = {
                    updateState(currentState)
                    onPopoverDismissed?.invoke(it)
                },
            )

            primaryView?.post {
                showPinExistingTaskPopover(primaryView, popover)
            }

            return popover
        }
    }

    private fun showPinExistingTaskPopover(
        primaryView: View,
        popover: Balloon,
    ) {
        primaryView.showAlignTop(popover)
    }

    private fun swipeSectionsPopover(
        primaryView: View?,
        lifecycleOwner: LifecycleOwner,
        onPopoverDismissed: ((targetIdentifier: Int?) -> Unit)?,
        currentState: OnboardingPopoverState,
    ): Balloon? {
        return primaryView.contextOf()?.let { primaryViewContext ->
            val popover = createPopover(
                context = primaryViewContext,
                descriptionResourceId = R.string.popover_swipe_sections,
                arrowOrientation = ArrowOrientation.START,
                lifecycleOwner = lifecycleOwner,
                onBalloonDismiss = {
                    updateState(currentState)
                    onPopoverDismissed?.invoke(it)
                },
            )

            primaryView?.post {
                showSwipeSectionsPopover(popover, primaryView)
            }

            // The swipe animation can only run on a ViewPager2
            if (primaryView is ViewPager2) {
                // The fling runs 400 ms after the request, once the popover has been posted for
                // display.
                primaryView.postDelayed(
                    {
                        startPagerAnimation(primaryView)
                    },
                    400,
                )
            } else {
                Logger.warn("Primary view is not ViewPager2, animation can't start")
            }
            return popover
        }
    }

    private fun showSwipeSectionsPopover(
        popover: Balloon,
        primaryView: View,
    ) {
        popover.showAlignStart(primaryView)
    }

    private fun startPagerAnimation(pager: ViewPager2) {
        pager.animateFling(offset = 10, duration = 1000L)
    }

    /**
     * Without saved JSON, CREATE_PROJECT is due. Otherwise the first entry not yet shown wins,
     * going by saved-list order rather than priority, and the result is null once every entry is
     * shown. For example, after only CREATE_PROJECT is dismissed, the saved list follows enum
     * order, so CREATE_TASK becomes current.
     */
    fun getCurrentState(): OnboardingPopoverState? {
        val json = sharedSettings.getPopoverStatesJson()
            ?: return OnboardingPopoverState(
                type = OnboardingPopoverType.CREATE_PROJECT,
                isShown = false,
            )
        val states: List<OnboardingPopoverState> = gson.fromJson(
            json,
            CurrentStateListType().type,
        )

        return states.firstOrNull { !it.isShown }
    }

    /**
     * A prioritized type is due only while it is the current state. EDITING_TOOLBAR and
     * CREATE_NOTE_PROMO have a null priority, so each is due whenever it is not yet marked shown,
     * apart from the sequence.
     */
    fun isPopoverDue(type: OnboardingPopoverType): Boolean {
        return if (type.priority == null) {
            !isPopoverShown(type)
        } else {
            getCurrentState()?.type == type
        }
    }

    /**
     * Marks only the matching type as shown. The isShown flag of the argument is ignored, and a
     * type missing from the saved list is appended as shown.
     */
    fun updateState(currentState: OnboardingPopoverState) {
        // No saved state? Start from scratch
        val rawStates = sharedSettings.getPopoverStatesJson()?.let{
            // The saved order is kept, so once a list exists it fixes the sequence that
            // getCurrentState walks.
            gson.fromJson<List<OnboardingPopoverState>>(
                it,
                UpdateStateListType().type,
            )
        }
            ?: OnboardingPopoverType.entries.map {
                OnboardingPopoverState(
                    type = it,
                    isShown = false,
                )
            }

        val statesToSave = rawStates.map {
            if (it.type == currentState.type) {
                it.copy(isShown = true)
            } else {
                it
            }
        }.let { states ->
            if (states.any { it.type == currentState.type }) {
                states
            } else {
                states + currentState.copy(isShown = true)
            }
        }

        // The whole list is rewritten on each update.
        sharedSettings.setPopoverStatesJson(gson.toJson(statesToSave))
    }

    /**
     * Logs and returns null for a null view, which makes every builder return null without showing
     * or recording anything.
     */
    private fun View?.contextOf(): Context? {
        return this?.context ?: run {
            Logger.warn("Primary view is null!")
            null
        }
    }

    /**
     * Subclassing TypeToken captures the generic List type, so Gson can deserialize a typed list
     * despite erasure. The three classes are interchangeable.
     */
    class UpdateStateListType : TypeToken<List<OnboardingPopoverState>>()
    class ShownStateListType : TypeToken<List<OnboardingPopoverState>>()
    class CurrentStateListType : TypeToken<List<OnboardingPopoverState>>()

    companion object
}
