package app.agreement

import image.ImageSource

/** What accepting the agreement brought: the server's message and its image. */
data class AgreementResult(val message: String?, val image: ImageSource?)
