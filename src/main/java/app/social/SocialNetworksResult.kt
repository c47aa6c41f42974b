package app.social

import image.ImageSource

/** The social networks' group: its title and its networks. */
data class SocialNetworksResult(val title: String, val items: List<SocialNetwork>)

/** One network: its name, the address of its page and its icon. */
data class SocialNetwork(val name: String, val link: String, val icon: ImageSource)
