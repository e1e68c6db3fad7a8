package com.quadaro.shared.util.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * True while either flow's latest value is true.
 */
fun Flow<Boolean>.combineOr(other: Flow<Boolean>): Flow<Boolean> = combine(this, other) { first, second -> first || second }
