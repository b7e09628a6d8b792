/*
 * Callback that takes a boxed integer profile id and stores it on the shared view model, along
 * with a fixed keyword chosen by kind: 0 selects the watch-list keyword and any other kind selects
 * the new-shows keyword.
 */
package app.shows;

import app.content2.ForyouViewModel;

import base.Unit;

import functions.Function1;

public final class FilterSelectionHandler implements Function1 {
   public final int kind;
   public final ForyouViewModel viewModel;

   public FilterSelectionHandler(ForyouViewModel viewModel, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      // Unboxing throws ClassCastException for a non-Integer value and NullPointerException for
      // null, before the view model is touched.
      int profileId = ((Integer) value).intValue();

      ForyouViewModel viewModel;
      switch (kind) {
         case 0:
         viewModel = this.viewModel;
         viewModel.keyword = "watch_list_shows";
         viewModel.lastProfileId = profileId;
         break;
         default:
         viewModel = this.viewModel;
         viewModel.keyword = "new_tv_shows";
         viewModel.lastProfileId = profileId;
      }

      return Unit.INSTANCE;
   }
}
