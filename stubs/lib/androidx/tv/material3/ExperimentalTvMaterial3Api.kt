// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the
// opt-in marker the app's files name.
package androidx.tv.material3

@RequiresOptIn(message = "This tv-material API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api
