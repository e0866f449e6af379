/*
 * Integer ids 0 to 12, one for each binding variable name in alphabetical order. A binding's
 * setVariable and notifyPropertyChanged take these ids to choose a variable.
 */
package com.garrilix.qdjb;

/**
 * The binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
    /**
     * _all, as 0, stands for every variable at once when changes are announced.
     */
    public static final int _all = 0;
    public static final int callback = 1;
    public static final int click = 2;
    public static final int controller = 3;
    public static final int data = 4;
    public static final int errorDes = 5;
    public static final int errorDescription = 6;
    public static final int isTransparent = 7;
    public static final int mIsTransparent = 8;
    public static final int resource = 9;
    public static final int time = 10;
    public static final int type = 11;
    public static final int vm = 12;
}
