package com.fgame.eye;

/** Binding variable ids; the code binds every layout's view model or item under 5. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 5;
}
