package viewmodelfactory

/**
 * The view model factories of a screen, each under the class of its factory interface; the
 * composable creators look their factory up by that class.
 */
class ViewModelFactories(factories: Map<Class<*>, Any>) {
    val entries: List<Entry> = factories.map { (key, factory) -> Entry(key, factory) }

    class Entry(val key: Class<*>, val factory: Any)
}
