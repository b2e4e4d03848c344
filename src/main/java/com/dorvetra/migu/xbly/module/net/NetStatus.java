package com.dorvetra.migu.xbly.module.net;

/**
 * State of a request as observed by a screen.
 */
public enum NetStatus {
    LOADING, SUCCESS, ERROR
}
