package search

/** A list's search: [Empty] while no search is open, [Text] while it is (its text may be blank). */
sealed class SearchQuery {
    data class Text(val text: String) : SearchQuery()

    object Empty : SearchQuery()
}
