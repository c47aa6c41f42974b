package com.priravik.driver.feature.address;

/** What the search bar's text watcher tells the bar: typing started, the text is back to its clear state, typing stopped. */
public interface SearchBarListener {
    void onTextStarted();

    void onTextCleared();

    void notifyRequest();
}
