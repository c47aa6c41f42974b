/*
 * Empty abstract base for map camera policies.
 */
package app.map.camera;

public abstract class BaseMapCameraPolicy {
}
