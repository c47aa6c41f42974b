package components

/** A part of the app a screen looks up by its type from a [ComponentHolder]. */
interface Component
