package com.dorvetra.migu;

/**
 * Ids of the bindable variables of the app's layouts, as the data binding compiler generates them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
