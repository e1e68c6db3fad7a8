package com.quadaro.meisterkit.experimentation

/**
 * This event gets emitted by the experimentationService when the internal cache has been refreshed.
 */
data object CacheRefreshed
