package app.database.queries

/** Body of a suspend lambda that runs queryPair */
internal suspend fun queryChannelsIntInt(it: ChannelQueries, i1: Int, i2: Int) = it.queryPair(i1, i2)

/** Body of a suspend lambda that runs updatePair */
internal suspend fun updateChannelsIntInt(it: ChannelQueries, i1: Int, i2: Int) = it.updatePair(i1, i2)
