package com.quadaro.shared.onboarding.usecase

import android.os.Parcel
import android.os.Parcelable
import com.quadaro.shared.onboarding.OnboardingPopoverType

/**
 * State of Onboarding Popovers:
 * Types should be added to the list one by one.
 *
 * Initially the list is built by falling back to a list of all types of
 * Popovers which are not showing.
 */
data class OnboardingPopoverState(
    val type: OnboardingPopoverType,
    val isShown: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order must match the reads in createFromParcel: the enum name first, then the
        // flag as 1 or 0.
        dest.writeString(this.type.name)
        dest.writeInt(if (this.isShown) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPopoverState> = OnboardingPopoverStateCreator()

        private class OnboardingPopoverStateCreator : Parcelable.Creator<OnboardingPopoverState> {
            override fun createFromParcel(parcel: Parcel): OnboardingPopoverState {
                // valueOf throws IllegalArgumentException if the name matches no constant.
                return OnboardingPopoverState(
                    type = OnboardingPopoverType.valueOf(parcel.readString()!!),
                    isShown = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out OnboardingPopoverState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
