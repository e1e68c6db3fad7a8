package rating

import com.quadaro.meistertask.Meistertask
import controller.RatingController

/**
 * Hands the rating screen a controller over the app's rating manager.
 */
class RatingProvider private constructor() {
    fun getRating(): RatingController = RatingController(Meistertask.ratingManager)

    companion object {
        private val instance = RatingProvider()

        fun getInstance(): RatingProvider = instance
    }
}
