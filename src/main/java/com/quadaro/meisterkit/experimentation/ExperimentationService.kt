package com.quadaro.meisterkit.experimentation

/**
 * A service that manages the attributes used to evaluate experiments.
 */
interface ExperimentationService {

    /**
     * Callers pass their own attributes. An implementation may add defaults before applying them.
     */
    fun setAttributes(attributes: Map<String, Any>)
}
