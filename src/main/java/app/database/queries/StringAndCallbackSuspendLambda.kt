package app.database.queries

/** Body of a suspend lambda that runs checkItemWithCallback */
internal suspend fun checkStringWithCallback(it: ItemChecker, s: String, f: (Any?) -> Unit) =
    it.checkItemWithCallback(s, f)

/** Body of a suspend lambda that runs recheckItemWithCallback */
internal suspend fun recheckStringWithCallback(it: ItemChecker, s: String, f: (Any?) -> Unit) =
    it.recheckItemWithCallback(s, f)
