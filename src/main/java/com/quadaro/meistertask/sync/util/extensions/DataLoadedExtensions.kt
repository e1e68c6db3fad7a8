package com.quadaro.meistertask.sync.util.extensions

import app.tasks.fragment.Label3

/**
 * A null receiver gives false, and so does a hasNextPage of true.
 */
internal fun Label3?.isAllDataLoaded() = this?.hasNextPage == false
