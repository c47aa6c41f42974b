package app.nextorder;

/** Marker for the navigator of the next-order screens; it declares no members. */
public interface Navigator {
}
