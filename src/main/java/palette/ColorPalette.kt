package palette

/** Track colours of the channel detail's list items, as the ARGB longs their callers read. */
object ColorPalette {
    const val selectedColor = 0xFFEA2A33
    const val mutedColor = 0xFF8A7677
}
