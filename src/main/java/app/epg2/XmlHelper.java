/*
 * Pull-parser helpers for XML. readText returns an element's text and leaves the parser on the
 * following tag, and skipTag moves past a whole element.
 */
package app.epg2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Log;

public final class XmlHelper {
    public static String readText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String text = "";
        // Event 4 is XmlPullParser.TEXT. With no text right after the current tag, the method
        // returns the empty string after a single next().
        if (xmlPullParser.next() == 4) {
            text = xmlPullParser.getText();
            xmlPullParser.nextTag();
        }
        return text;
    }

    // Skips the current start tag together with everything nested inside it.
    public static void skipTag(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int type = xmlPullParser.getEventType();
        boolean checkIfTypeStartTag = type == XmlPullParser.START_TAG;
        // When not on a start tag, it only logs and returns, leaving the parser where it was.
        if(checkIfTypeStartTag == false) {
            Log.v("XmlHelper", "Check failed.");
            return;
        }
        // Counts open tags. For <a><b/></a> starting on <a>, <b> raises depth to 2, its end drops
        // it to 1 and </a> drops it to 0, so the parser stops on </a>.
        int depth = 1;
        while (depth != 0) {
            int nextEpgTag = xmlPullParser.next();
            if (nextEpgTag != XmlPullParser.START_TAG) {
                if (nextEpgTag != XmlPullParser.END_TAG) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }
}
