package transition;

/** A move from one screen to another of a navigation graph. */
public interface Transition {
}
