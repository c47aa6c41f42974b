package app.di;

/**
 * Marker for the api a feature offers to other features.
 */
public interface FeatureApi {
}
