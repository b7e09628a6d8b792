/*
 * Activity-scoped Hilt component that hands out child builders and the view-model factory
 * plumbing. It holds the application-wide component and the activity-retained component it was
 * created from, and passes both, plus itself where a parent is needed, to every builder it
 * creates. getHiltInternalFactoryFactory pairs the key map from getViewModelKeys with a new
 * ViewModelComponentBuilderImpl. Nothing is cached between calls, so each request builds a fresh
 * map and a fresh builder.
 */
package app.background;

import com.m3u.business.channel.ChannelViewModel_HiltModules$KeyModule;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules$KeyModule;
import com.m3u.business.foryou.ForyouViewModel_HiltModules$KeyModule;
import com.m3u.business.foryou.MoviesViewModel_HiltModules$KeyModule;
import com.m3u.business.foryou.ShowsViewModel_HiltModules$KeyModule;
import com.m3u.business.livetv.LiveTVViewModel_HiltModules$KeyModule;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules$KeyModule;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules$KeyModule;
import com.m3u.business.search.SearchViewModel_HiltModules$KeyModule;
import com.m3u.business.setting.SettingViewModel_HiltModules$KeyModule;
import com.m3u.tv.MainActivity;
import com.m3u.tv.screens.browse.BrowseGridViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.category.CategoryDetailViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.dashboard.DashboardViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.home.HomeViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.onboarding.OnboardingViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.playlist.ChannelDetailViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.profile.ProfileViewModel_HiltModules$KeyModule;
import com.m3u.tv.screens.series.TvSeriesDetailViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import ga.ImmutableMap;
import ga.MapBuilder;

import bd.ViewModelKeysMap;

import j6.CollectionChecks;

import app.feed.FeedConstants;
import app.categories.CategoryConstants;

import java.util.Map;

public final class AppComponentImpl extends HiltActivityComponent {
  /**
   * Alias of this, handed to the fragment and view builders as their parent component.
   */
  public final AppComponentImpl self = this;

  /**
   * Assigned once in the constructor, so every child builder created here shares the same
   * application-level component.
   */
  public final AppComponentImpl2 singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public AppComponentImpl(AppComponentImpl2 singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public final void injectMainActivity(MainActivity activity) {
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Calls getViewModelKeys instead of reusing a stored map, so the map is rebuilt for each
    // factory request; the builder gets only the singleton and activity-retained components, not
    // this activity component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
  }

  @Override
  public final Map getViewModelKeys() {
    // The check and the MapBuilder capacity both use 19, the number of put calls below; keep the
    // three in step when a view model is added or removed.
    CollectionChecks.checkNonnegative(19, "expectedSize");
    MapBuilder builder = new MapBuilder(19);
    // Each entry maps a short string key to the value returned by that view model's
    // KeyModule.provide(); the keys are distinct strings and are used verbatim.
    builder.put("cc.s", BrowseGridViewModel_HiltModules$KeyModule.provide());
    builder.put("dc.g", CategoryDetailViewModel_HiltModules$KeyModule.provide());
    builder.put("oc.g", ChannelDetailViewModel_HiltModules$KeyModule.provide());
    builder.put("ra.k", ChannelViewModel_HiltModules$KeyModule.provide());
    builder.put("ec.j", DashboardViewModel_HiltModules$KeyModule.provide());
    builder.put("sa.e", FavoriteViewModel_HiltModules$KeyModule.provide());
    builder.put("ta.o", ForyouViewModel_HiltModules$KeyModule.provide());
    builder.put("gc.h0", HomeViewModel_HiltModules$KeyModule.provide());
    builder.put("ua.c", LiveTVViewModel_HiltModules$KeyModule.provide());
    int feedFlags = FeedConstants.flags;
    // This LiveTVViewModel is a different class from the one registered just above, so it gets its
    // own key; it is written fully qualified because the simple name is already imported from the
    // other package.
    builder.put("hc.n0", com.m3u.tv.screens.livetv.LiveTVViewModel_HiltModules$KeyModule.provide());
    builder.put("ta.u", MoviesViewModel_HiltModules$KeyModule.provide());
    builder.put("kc.l1", OnboardingViewModel_HiltModules$KeyModule.provide());
    builder.put("wa.d", PlaylistConfigurationViewModel_HiltModules$KeyModule.provide());
    builder.put("va.j", PlaylistViewModel_HiltModules$KeyModule.provide());
    int profileFlags = CategoryConstants.flags;
    builder.put("pc.i1", ProfileViewModel_HiltModules$KeyModule.provide());
    builder.put("xa.j", SearchViewModel_HiltModules$KeyModule.provide());
    builder.put("ya.z", SettingViewModel_HiltModules$KeyModule.provide());
    builder.put("ta.c0", ShowsViewModel_HiltModules$KeyModule.provide());
    builder.put("rc.l", TvSeriesDetailViewModel_HiltModules$KeyModule.provide());
    // The built map is wrapped in ViewModelKeysMap before being returned as a plain Map.
    ImmutableMap keys = builder.build(true);
    return new ViewModelKeysMap(keys);
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder on every call, sharing only the two parent components.
    return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Fragment and view builders also receive self, so the components they build can reach this
    // activity component.
    return new FragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
  }

  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
  }
}
