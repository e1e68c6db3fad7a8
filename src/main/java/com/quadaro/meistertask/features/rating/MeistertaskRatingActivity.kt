/*
 * Sets the inherited rating from the RatingProvider singleton first, so it is already in place
 * when the base class's onCreate runs.
 */
package com.quadaro.meistertask.features.rating

import android.os.Bundle

import com.quadaro.meisterkit.rating.view.RatingActivity

import rating.RatingProvider

class MeistertaskRatingActivity : RatingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        rating = RatingProvider.getInstance().getRating()

        super.onCreate(savedInstanceState)
    }
}
