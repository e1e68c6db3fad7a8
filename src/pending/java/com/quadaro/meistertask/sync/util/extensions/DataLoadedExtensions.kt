package com.quadaro.meistertask.sync.util.extensions

import app.tasks.fragment.Label3

/**
 * A null receiver gives false, and so does a maximum of true.
 */
internal fun Label3?.isAllDataLoaded() = this?.maximum == false
