/*
 * Empty abstract base type; it declares no fields or methods.
 */
package remote.dto;

public abstract class BaseDto
{
}
