package com.quadaro.notes.di.viewmodel

/**
 * Creates a view model from the parameters it needs at runtime.
 */
interface AssistedViewModelFactory<P : Any, VM> {

     /**
      * The params are non-null because P is bounded by Any.
      */
     fun create(params: P): VM
}
