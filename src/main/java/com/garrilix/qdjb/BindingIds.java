package com.garrilix.qdjb;

/**
 * Integer constants set once in the static block and never changed.
 */
public class BindingIds {

    public static final int idEighteen;
    public static final int idZero;
    public static final int idTwo;
    public static final int idTwentyOne;
    public static final int viewModel = 21;
    public static final int proxyClick = 2;

    static {
        idEighteen = 18;
        idZero = 0;
        idTwo = 2;
        idTwentyOne = 21;
    }
}
