/*
 * Empty package-private class with no fields or methods.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

class PlayerUtilsStub {

}
