package viewmodelfactory

import androidx.lifecycle.ViewModel

/**
 * A factory of view models of type [T]; each screen's factory interface declares its own
 * `create`. [ViewModelFactories] holds them under that interface's class.
 */
interface ViewModelFactory<T : ViewModel>
