package app.home.menu

/** Where a menu entry stands in its card: alone, first, inside or last. */
enum class CardPosition {
    SINGLE, TOP, MIDDLE, BOTTOM
}
