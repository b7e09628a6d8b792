package app.database.queries

/** Body of a suspend lambda that runs checkItem */
internal suspend fun checkStringArg(it: ItemChecker, s: String) = it.checkItem(s)

/** Body of a suspend lambda that runs recheckItem */
internal suspend fun checkStringArgAlt(it: ItemChecker, s: String) = it.recheckItem(s)
