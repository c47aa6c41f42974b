/*
 * Declares one accessor that returns a raw, untyped Map, leaving its keys, values and mutability
 * to implementers.
 */
package app.di;

import java.util.Map;

public interface DataMapProvider {

    Map getDataMap();
}
