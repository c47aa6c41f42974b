package icon

/** Where the order's auto icon is shown. */
enum class IconDisplayMode { AUTO, IN_LINE }
