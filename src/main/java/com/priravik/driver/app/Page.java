package com.priravik.driver.app;

/** The main page of the older screens, whose named parts (e.g. "addprices") load again on request. */
public interface Page {
    void reload(String part);
}
