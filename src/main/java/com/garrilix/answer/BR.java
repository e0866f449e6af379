package com.garrilix.answer;

/**
 * The binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int clickProxy = 1;
    public static final int fragment = 2;
    public static final int item = 3;
    public static final int loadService = 4;
    public static final int owner = 5;
    public static final int resource = 6;
    public static final int type = 7;
}
