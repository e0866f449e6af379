/*
 * Holds five integer ids as static finals assigned in one static block; clickHandler and
 * proxyClick both hold 2, and _all holds 0.
 */
package com.garrilix.qdjb;

public class BindingIds {

    public static final int idEighteen;
    public static final int _all;
    public static final int clickHandler;
    public static final int viewModel;
    public static final int proxyClick;

    static {
        idEighteen = 18;
        _all = 0;
        clickHandler = 2;
        viewModel = 21;
        proxyClick = 2;
    }
}
