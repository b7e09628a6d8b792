/*
 * Static setup that creates the shared defaultClient as a ReaderConfig built with 0. Class loading
 * also builds a lazy value, a File for the temp directory and a Windows prefix check on os.name.
 */
package app.platform;

import app.background.InitializerLambda;
import app.config.ReaderConfig;
import app.lang.LazyValue;
import app.strings.StringChecksKt;

import java.io.File;

public abstract class OsUtils {

    public static final ReaderConfig defaultClient;

    static {
        InitializerLambda initializer = new InitializerLambda(13);
        new LazyValue(initializer);
        defaultClient = new ReaderConfig(0);
        String property = System.getProperty("java.io.tmpdir");
        new File(property);
        String str = System.getProperty("os.name");
        // os.name may be absent, so the prefix check runs only when the property is set.
        if (str != null) {
            StringChecksKt.startsWith(str, "Windows", false);
        }
    }
}
