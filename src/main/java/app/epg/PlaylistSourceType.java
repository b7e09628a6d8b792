/*
 * Lists the ways a playlist can be supplied: M3U_LINK, XTREAM_LINK, XTREAM_LOGIN and UNKNOWN.
 */
package app.epg;

public enum PlaylistSourceType {
    M3U_LINK,
    XTREAM_LINK,
    XTREAM_LOGIN,
    UNKNOWN
}
