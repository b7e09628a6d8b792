package app.database.queries

/** Body of a suspend lambda that runs queryWithTime */
internal suspend fun queryChannelsIntLong(it: ChannelQueries, i1: Int, i2: Int, l: Long) =
    it.queryWithTime(i1, i2, l)
