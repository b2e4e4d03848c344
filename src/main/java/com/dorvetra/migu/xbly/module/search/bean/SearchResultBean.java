package com.dorvetra.migu.xbly.module.search.bean;

/**
 * A row of appNewResource/search (SearchApi.searchProducts), which nothing in the app calls.
 */
public class SearchResultBean {
}
