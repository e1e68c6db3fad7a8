package com.quadaro.meistertask.view.interfaces;

/**
 * Header line whose public id starts at 0 and which is not clickable unless a subclass overrides
 * isClickable.
 */
public abstract class BaseHeaderLine implements IHeaderLine {

    public long id;


    /**
     * Creates a new HeaderLine with 0 as ID
     */
    public BaseHeaderLine() {
        id = 0;
    }

    @Override
    public Boolean isClickable() {
        return false;
    }
}
