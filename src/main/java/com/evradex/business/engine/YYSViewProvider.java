package com.evradex.business.engine;

/**
 * Picker rows like MyViewProvider, but the centred row's text is stored under "YYS", which the
 * operator, data type and count pickers read when confirmed.
 */
public class YYSViewProvider extends MyViewProvider {

    public YYSViewProvider() {
        super("YYS");
    }
}
