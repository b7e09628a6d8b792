/*
 * No-argument callback that opens a stored URL with an ACTION_VIEW intent from a Context. Its two
 * variants differ only in the log tag and message used when the launch fails.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {
  public final int variant;
  public final Context context;
  public final String url;

  /**
   * Variant 0 gets the trial-banner log text. Any other value gets the force-update text.
   */
  public OpenUrlAction(Context context, int i, String str) {
    this.variant = i;
    this.url = str;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        {
          // Parsing and launching share one try, so any exception, such as no activity handling
          // the intent, is logged. The callback still returns Unit.
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            // A new task is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
          } catch (Exception e) {
            Log.e("TrialBanner", "Failed to open paywall URL", e);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
          } catch (Exception e) {
            Log.e("ForceUpdateScreen", "No browser available", e);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
