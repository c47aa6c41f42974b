package navigation;

/** Marker shared by the screen navigators; it declares no members. */
public interface BaseNavigator {
}
