/*
 * Enumerates the three content kinds LIVE, VOD and SERIES.
 */
package app.epg;

public enum ContentType {
    LIVE,
    VOD,
    SERIES
}
