package app.ui2

/** Default size of a channel card: its width in dp and its poster aspect ratio (2:3). */
object CardDimensions {
    const val Width = 150f
    const val AspectRatio = 2f / 3f
}
