package registration

import model.Link

/** The registration page to open for a link the server named, or null when it names none. */
class GetRegistrationLink {
    operator fun invoke(link: Link): Link? = link.takeIf { it.link.isNotBlank() }
}
