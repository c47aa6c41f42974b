package app.di;

/** A component the app's container hands out by its type (the waypoint intent factory, among others). */
public interface Injectable extends components.Component {
}
