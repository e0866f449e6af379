package com.garrilix.answer;

/**
 * The binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int coinCount = 2;
    public static final int handler = 3;
    public static final int resource = 4;
}
