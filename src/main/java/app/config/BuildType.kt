package app.config

enum class BuildType {
    DEBUG,
    RELEASE;

    companion object {
        /** Unknown names count as a release build. */
        fun fromName(name: String): BuildType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: RELEASE
    }
}
