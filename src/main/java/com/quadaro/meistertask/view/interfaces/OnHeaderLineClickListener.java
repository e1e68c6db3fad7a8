/*
 * Callback receiving the clicked header line, typed to the abstract BaseHeaderLine.
 */
package com.quadaro.meistertask.view.interfaces;

public interface OnHeaderLineClickListener {
    void headerLineSelected(BaseHeaderLine clickedHeaderLine);
}
