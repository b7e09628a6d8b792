/*
 * Media repository built from a context that must not be null, since getClass throws first. The
 * constructor tags Timber and builds M3U subfolder paths under the public Pictures and Downloads
 * directories.
 */
package com.m3u.data.repository.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import timber.log.Timber;

public final class MediaRepositoryImpl implements MediaRepository {
   public final Context context;

   public MediaRepositoryImpl(Context context) {
      context.getClass();
      this.context = context;
      Timber.tag("MediaRepositoryImpl");
      String appTitle = "M3U";
      // This only builds a path object; nothing is created on disk.
      File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appTitle);
      File downloadsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appTitle);
   }
}
