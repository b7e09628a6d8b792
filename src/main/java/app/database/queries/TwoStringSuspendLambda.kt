package app.database.queries

/** Body of a suspend lambda that runs checkItemPair */
internal suspend fun checkTwoStrings(it: ItemChecker, s1: String, s2: String) = it.checkItemPair(s1, s2)

/** Body of a suspend lambda that runs comparePair */
internal suspend fun compareTwoStrings(it: ItemChecker, s1: String, s2: String) = it.comparePair(s1, s2)

/** Body of a suspend lambda that runs matchPair */
internal suspend fun matchTwoStrings(it: ItemChecker, s1: String, s2: String) = it.matchPair(s1, s2)
