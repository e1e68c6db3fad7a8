/*
 * Callback receiving the Background chosen when a backdrop is selected.
 */
package com.quadaro.meistertask.view.interfaces;

import com.quadaro.meistertask.model.background.Background;

public interface OnBackdropClickListener {
    void backdropSelected(Background background);
}
