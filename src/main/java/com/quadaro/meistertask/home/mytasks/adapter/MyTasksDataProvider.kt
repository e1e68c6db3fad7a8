package com.quadaro.meistertask.home.mytasks.adapter

class MyTasksDataProvider {
    /**
     * Defines the loading type
     */
    enum class LoadType {
        /**
         * Only these three values exist, so a when over them needs no else branch.
         */
        INITIAL, NEXT_PAGE, REFRESH
    }
}
