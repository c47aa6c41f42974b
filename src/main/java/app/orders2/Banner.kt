package app.orders2

import image.ImageSource

/** The advertising banner over the order list: its picture, its text and its button's label. */
data class Banner(val image: ImageSource, val text: String, val button: String)
