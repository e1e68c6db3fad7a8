package com.quadaro.meisterkit.views

/**
 * Sets the tab resource, making the module-internal setter available outside this module.
 */
fun MeisterBottomBar.setTabResource(res: Int) {
    // Member functions take precedence over extensions, so this calls the class's own setter and
    // does not recurse.
    this.setTabResource(res)
}
