/*
 * Function that ignores its argument and builds a new GroupedPlaylistSource from the stored map,
 * key and d0_2 on every call.
 */
package app.home;

import app.flow2.d0_2;

import java.util.Map;

import zd.Function1;

public final class SummaryMapper implements Function1 {
  public final int variant;
  public final String key;
  public final Map items;
  public final d0_2 state;

  public SummaryMapper(Map map, String str, d0_2 d0, int i) {
    this.variant = i;
    this.items = map;
    this.key = str;
    this.state = d0;
  }

  @Override
  public final Object invoke(Object obj) {
    // Variants 0 and 1 pass through as the source's mode, and any other value becomes mode 2.
    switch (this.variant) {
      case 0:
        GroupedPlaylistSource groupedPlaylistSource = new GroupedPlaylistSource(this.items, this.key, this.state, 0);
        return groupedPlaylistSource;
      case 1:
        GroupedPlaylistSource groupedPlaylistSource2 = new GroupedPlaylistSource(this.items, this.key, this.state, 1);
        return groupedPlaylistSource2;
      default:
        GroupedPlaylistSource groupedPlaylistSource3 = new GroupedPlaylistSource(this.items, this.key, this.state, 2);
        return groupedPlaylistSource3;
    }
  }
}
