package com.priravik.driver.common.contracts;

/** A fragment that may consume the back press; true when it did. */
public interface BackHandlingFragment {
    boolean onBackPressed();
}
