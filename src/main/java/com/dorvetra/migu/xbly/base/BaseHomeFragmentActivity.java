package com.dorvetra.migu.xbly.base;

/**
 * Activity that hosts fragments in the container its subclass names.
 */
public abstract class BaseHomeFragmentActivity extends BaseActivity {

    protected abstract int getFragmentContainerId();
}
