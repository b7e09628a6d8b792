/*
 * Packs several home-screen click and back handlers into one no-argument callback. variant picks
 * the behaviour, and first, second and third hold its inputs. The handlers open a URL, flip or
 * clear MutableState flags, route navigation from a selected playlist, read the clipboard and
 * record work progress in a WorkDatabase. Each slot's runtime type depends on variant, so
 * constructor arguments must match the casts in the chosen case.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import com.m3u.data.database.model.Playlist;

import app.epg.EnumOrdinalMaps;
import app.epg.PlaylistInfo;
import app.epg.PlaylistSourceType;

import app.feed.LiveTVViewModel;

import i6.f0_2;
import i6.k_2;
import i6.w_2;

import java.util.UUID;

import kd.Unit;

import le.p_2;

import app.ui.home.g0_2;

import app.refresh.EpgUrlCoroutine;
import app.refresh.HomeViewModel;

import s6.s_2;

import v0.MutableState;
import v0.State;
import v0.d1_2;
import v0.x0_2;

import zd.Function0;
import zd.Function1;
import zd.Function2;
import zd.Function3;

public final class BannerActions implements Function0 {
  /**
   * Selects the case in invoke. Values 7 and 8 are fixed by their constructors. Any value outside
   * 0 to 8, negatives included, runs the progress update.
   */
  public final int variant;
  public final Object first;
  public final Object second;
  public final Object third;

  public BannerActions(String first, String third, Function1 second) {
    this.variant = 8;
    this.second = second;
    this.first = first;
    this.third = third;
  }

  /**
   * Watch the slot order here: the MutableState goes to third and obj2 goes to second.
   */
  public BannerActions(Object obj, MutableState mutableState, Object obj2, int i) {
    this.variant = i;
    this.first = obj;
    this.third = mutableState;
    this.second = obj2;
  }

  public BannerActions(int i, Object obj, Object obj2, Object obj3) {
    this.variant = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }

  public BannerActions(MutableState third, MutableState first, MutableState second) {
    this.variant = 7;
    this.third = third;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        String url = (String) this.first;
        Context context = (Context) this.second;
        MutableState showQrCode$delegate = (MutableState) this.third;
        // Any failure to start the activity, including a missing browser, is caught and turns on
        // the QR-code fallback instead of propagating.
        try {
          Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
          intent.addFlags(268435456);
          context.startActivity(intent);
        } catch (Exception e) {
          Log.w("SoftUpdateBanner", "No browser, showing QR", e);
          showQrCode$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
      case 1:
        LiveTVViewModel viewModel = (LiveTVViewModel) this.first;
        Function1 onRefresh = (Function1) this.second;
        // While third holds true the call does nothing, so repeated calls start no second refresh.
        if (!(Boolean) ((MutableState) this.third).getValue()) {
          viewModel.setRefreshing(true);
          onRefresh.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
      case 2:
        Function0 onGoBack = (Function0) this.first;
        MutableState isBrowsingLibrary = (MutableState) this.third;
        MutableState isNavigatingPlaylistAddress = (MutableState) this.second;
        // Back closes the innermost view first: library browsing, then the address screen.
        // onGoBack runs only when both flags are false.
        if (((Boolean) isBrowsingLibrary.getValue()).booleanValue()) {
          isBrowsingLibrary.setValue(Boolean.FALSE);
        } else if (((Boolean) isNavigatingPlaylistAddress.getValue()).booleanValue()) {
          isNavigatingPlaylistAddress.setValue(Boolean.FALSE);
        } else {
          onGoBack.invoke();
        }
        return Unit.INSTANCE;
      case 3:
        Function3 onNavigateToPlaylistAddress = (Function3) this.first;
        State selection = (MutableState) this.third;
        Function2 onNavigateToPlaylistLibrary = (Function2) this.second;
        PlaylistInfo value = (PlaylistInfo) selection.getValue();
        PlaylistSourceType type;
        if (value != null) {
          type = value.type;
        } else {
          type = null;
        }
        int branch;
        // A null selection gives branch -1, so neither navigation runs. Otherwise the ordinal map
        // turns the source type into the branch numbers checked below. Branch 3 also needs a
        // non-null target.
        if (type == null) {
          branch = -1;
        } else {
          branch = EnumOrdinalMaps.$SwitchMap$epg$PlaylistSourceType[type.ordinal()];
        }
        if (branch != 1 && branch != 2) {
          if (branch == 3) {
            String target = value.target;
            if (target != null) {
              onNavigateToPlaylistLibrary.invoke("Playlist", target);
            }
          }
        } else {
          // Branches 1 and 2 both open the address screen. Each null argument becomes an empty
          // string, so the callback never receives null.
          String firstArgument = value.firstArgument;
          String firstText = firstArgument == null ? "" : firstArgument;
          String secondArgument = value.secondArgument;
          String secondText = secondArgument == null ? "" : secondArgument;
          String thirdArgument = value.thirdArgument;
          onNavigateToPlaylistAddress.invoke(firstText, secondText, thirdArgument != null ? thirdArgument : "");
        }
        return Unit.INSTANCE;
      case 4:
        ClipboardManager clipboard = (ClipboardManager) this.first;
        MutableState playlistAddress$delegate = (MutableState) this.third;
        MutableState isNavigatingPlaylistAddress2 = (MutableState) this.second;
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is read. An absent clip or one with zero items leaves state
        // unchanged, and a missing text becomes an empty string.
        if (clip != null && clip.getItemCount() > 0) {
          CharSequence itemText = clip.getItemAt(0).getText();
          String pasted;
          if (itemText == null || (pasted = itemText.toString()) == null) {
            pasted = "";
          }
          // The address and the navigation flag are set together, and only when p_2.J0 returns
          // false for the pasted text. The stored address is p_2.o1 of that text.
          if (!p_2.J0(pasted)) {
            playlistAddress$delegate.setValue(p_2.o1(pasted).toString());
            isNavigatingPlaylistAddress2.setValue(Boolean.TRUE);
          }
        }
        return Unit.INSTANCE;
      case 5:
        Function1 onPasswordChange = (Function1) this.first;
        MutableState passwordVisible$delegate = (MutableState) this.third;
        x0_2 source = (x0_2) this.second;
        // The visibility flag flips on every call. The listener then gets the value of source's g,
        // so source must be a d1_2.
        passwordVisible$delegate.setValue(!((Boolean) passwordVisible$delegate.getValue()).booleanValue());
        onPasswordChange.invoke(((d1_2) source).g());
        return Unit.INSTANCE;
      case 6:
        HomeViewModel viewModel2 = (HomeViewModel) this.first;
        Playlist playlist = (Playlist) this.second;
        MutableState showDialog = (MutableState) this.third;
        String url2 = playlist.getUrl();
        // The playlist URL goes into an EpgUrlCoroutine, which is handed to g0_2.z along with the
        // view model's x0_2.f result. The dialog state is then set to null.
        g0_2.z(androidx.lifecycle.x0_2.f(viewModel2), null, null, new EpgUrlCoroutine(viewModel2, url2, null, 3), 3);
        showDialog.setValue(null);
        return Unit.INSTANCE;
      case 7:
        State editedTitle = (MutableState) this.third;
        MutableState playlistEditTitle$delegate = (MutableState) this.first;
        MutableState showEditDialog$delegate = (MutableState) this.second;
        // The edited title is copied only when p_2.J0 returns false for it. The edit dialog closes
        // in either case.
        if (!p_2.J0((String) editedTitle.getValue())) {
          playlistEditTitle$delegate.setValue((String) editedTitle.getValue());
        }
        showEditDialog$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 8:
        ((Function1) this.second).invoke((String) this.first + ((String) this.third));
        return Unit.INSTANCE;
      default:
        // Here first supplies the database, second the work id and third the progress data. Unlike
        // the other cases, this one returns null.
        s_2 progressUpdater = (s_2) this.first;
        UUID uuid = (UUID) this.second;
        k_2 progressData = (k_2) this.third;
        String uuid2 = uuid.toString();
        w_2 logger = w_2.d();
        String tag = s_2.c;
        logger.a(tag, "Updating progress for " + uuid + " (" + progressData + ")");
        WorkDatabase database = progressUpdater.a;
        database.beginTransaction();
        try {
          WorkSpec workSpec = database.workSpecDao().getWorkSpec(uuid2);
          // A missing WorkSpec throws. The catch below hands it to w_2, ends the transaction in
          // its finally and rethrows, while the success path ends it after the try.
          if (workSpec == null) {
            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
          }
          // Progress is stored only while the spec is RUNNING. Other states only report through
          // w_2 but still commit.
          if (workSpec.state == f0_2.RUNNING) {
            WorkProgress workProgress = new WorkProgress(uuid2, progressData);
            database.workProgressDao().insert(workProgress);
          } else {
            w_2.d().g(tag, "Ignoring setProgressAsync(...). WorkSpec (" + uuid2 + ") is not in a RUNNING state.");
          }
          database.setTransactionSuccessful();
        } catch (Throwable th) {
          try {
            w_2.d().c(tag, "Error updating Worker progress", th);
            throw th;
          } finally {
            database.endTransaction();
          }
        }
        database.endTransaction();
        return null;
    }
  }
}
