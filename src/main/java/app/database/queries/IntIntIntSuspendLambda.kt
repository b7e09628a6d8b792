package app.database.queries

/** Body of a suspend lambda that runs queryTriple */
internal suspend fun queryChannelsIntIntInt(it: ChannelQueries, i1: Int, i2: Int, i3: Int) =
    it.queryTriple(i1, i2, i3)
