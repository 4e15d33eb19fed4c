// Stand-in for the R class of the com.qyc.library_res resource module: its one icon the app names, the app's own copy.
package com.qyc.library_res;

public final class R {
    public static final class mipmap {
        public static final int ic_added2 = com.renmeza.earphonesetup.R.mipmap.ic_added2;
    }
}
