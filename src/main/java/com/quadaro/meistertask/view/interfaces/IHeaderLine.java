/*
 * Contract for header rows, letting callers ask whether a row reacts to clicks.
 */
package com.quadaro.meistertask.view.interfaces;

public interface IHeaderLine {
    Boolean isClickable();
}
