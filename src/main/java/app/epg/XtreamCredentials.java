/*
 * An immutable value holding a server, username and password. Two instances are equal when all
 * three strings are equal. hashCode and toString combine the same three fields through
 * ComposeReuseHelper.
 */
package app.epg;

import app.suspend.ComposeReuseHelper;

public final class XtreamCredentials {
    public final String server;
    public final String username;
    public final String password;

    public XtreamCredentials(String server, String username, String password) {
        this.server = server;
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof XtreamCredentials) {
            XtreamCredentials that = (XtreamCredentials) obj;
            // All three fields must match; an object of another type, or any differing field,
            // gives false.
            if (this.server.equals(that.server) && this.username.equals(that.username) && this.password.equals(that.password)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The server hash is multiplied by 31 and folded with the username through hashStep, then
        // the password hash is added. This uses the same three fields as equals.
        return this.password.hashCode() + ComposeReuseHelper.hashStep(this.server.hashCode() * 31, 31, this.username);
    }

    @Override
    public final String toString() {
        return ComposeReuseHelper.appendAndBuild(ComposeReuseHelper.builderOf("XtreamCredentials(server=", this.server, ", username=", this.username, ", password="), this.password, ")");
    }
}
