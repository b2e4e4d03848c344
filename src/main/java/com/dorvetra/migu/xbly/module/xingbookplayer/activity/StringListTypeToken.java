/*
 * Captures the generic type List<String> for Gson, since a TypeToken subclass keeps the type
 * argument that erasure would otherwise drop.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>>
{
    final BookPlayer.JsObject jsObject;

    StringListTypeToken(BookPlayer.JsObject JsObject)
    {
        this.jsObject = JsObject;
    }
}
