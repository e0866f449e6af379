package com.garrilix.answer;

/**
 * The binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int clickProxy = 2;
    public static final int coinCount = 3;
    public static final int fragment = 4;
    public static final int handler = 5;
    public static final int item = 6;
    public static final int loadService = 7;
    public static final int owner = 8;
    public static final int resource = 9;
    public static final int type = 10;
}
