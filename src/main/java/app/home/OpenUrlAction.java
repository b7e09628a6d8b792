package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Opens url in an external viewer. variant only changes the log tag and message on failure.
 */
public final class OpenUrlAction implements Function0 {
  public final int variant;
  public final Context context;
  public final String url;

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
          String url = this.url;
          Context context = this.context;
          try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // This is FLAG_ACTIVITY_NEW_TASK. It is needed because context may not be an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
          } catch (Exception e) {
            Log.e("TrialBanner", "Failed to open paywall URL", e);
          }
          return Unit.INSTANCE;
        }
      // Every variant other than 0 lands here.
      default:
        {
          String url = this.url;
          Context context = this.context;
          try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            context.startActivity(intent);
          } catch (Exception e) {
            Log.e("ForceUpdateScreen", "No browser available", e);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
