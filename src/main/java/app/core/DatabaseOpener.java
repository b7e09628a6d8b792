/*
 * A general-purpose pair holder: an int tag named kind plus two untyped slots, first and second,
 * whose contents depend on which constructor built the instance. Each method casts the slots to
 * the types that its matching constructor stored, so calling a method on an instance of another
 * kind fails with ClassCastException. The kinds cover several areas: linked path chains for config
 * resolution (kinds 3 to 7); a locked, configured database open (kind 15); RecyclerView position,
 * bound and view-holder bookkeeping; image request option shaping and a size-limited bitmap memory
 * cache; a Cast category string; action-mode forwarding; and counter-stamped publication into a
 * flow. toString gives readable labels for kinds 3 to 7 and 16.
 */
package app.core;

import app.background.k0_2;

import app.nav.a1_2;
import app.nav.b1_2;
import app.nav.f1_2;
import app.nav.m1_2;
import app.nav.p0;
import app.nav.q1_2;
import app.nav.u_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.l1_2;
import androidx.recyclerview.widget.o0;
import androidx.room.g0_2;
import androidx.room.l0_2;

import app.view.s0_2;
import app.view.y_2;
import app.view.z0_2;

import com.google.android.gms.common.api.Status;

import e2.m0_2;

import connect.e0_2;

import g2.i0_2;

import app.home.c0_2;

import app.widget.dialog.s_2;

import j8.w_2;

import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.holder.g2_2;

import kd.b0_2;

import l.a0_2;

import q.r_2;
import q.v0_2;

import re.t1_2;
import re.t_2;

/**
 * Implements several callback interfaces at once. Each interface method only works on an instance
 * whose slots were filled by the constructor that pairs with it.
 */
public class DatabaseOpener implements z5.b_2, ad.d_2, e7.i_2, n8.k_2, h8.a_2, g2_2 {
    // Selects which of the behaviours below this instance carries.
    public final int kind;
    /**
     * Meaning depends on kind, for example a root object, a delegate opener, a position array, a
     * Stack, or the next link of a kind 4 chain.
     */
    public Object first;
    /**
     * Meaning depends on kind, for example the value held by a kind 4 chain node, a configuration,
     * a scratch bounds object or a cache.
     */
    public Object second;

    /**
     * Valid only for kind 22, where second is the holder created from the measure policy in that
     * constructor.
     */
    public e2.m0_2 getSnapshot() {
        return (e2.m0_2) ((v0.h1_2) second).getValue();
    }

    /**
     * Keeps the array so its grown capacity survives, but marks every slot as unassigned (-1) and
     * drops the full-span item list.
     */
    public void reset() {
        int[] positions = (int[]) first;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        second = null;
    }

    public List getList() {
        return (List) first;
    }

    /**
     * If source is null, first is null rather than an exception being thrown.
     */
    public DatabaseOpener(o8.a_2 source) {
        this.kind = 25;
        this.first = source == null ? null : source.f;
    }

    /**
     * Kind 15: f(String) reads the configuration from second and opens through the delegate in
     * first.
     */
    public DatabaseOpener(g0_2 configuration, z5.b_2 delegate) {
        this.kind = 15;
        this.second = configuration;
        this.first = delegate;
    }

    /**
     * list is a kind 4 chain whose second is the innermost node and whose first links toward the
     * root. Each ancestor is rebuilt with parent.b(child, newChild), and a new chain is returned.
     * For example, with chain [root <= a <= b], replacing b with b2 builds a2 = a.b(b, b2), then
     * r2 = root.b(a, a2), and returns [r2 <= a2 <= b2].
     */
    public static DatabaseOpener replaceResolved(DatabaseOpener list, p0 node, ad.f_2 replacement) {
        p0 top = (p0) list.second;
        DatabaseOpener rest = (DatabaseOpener) list.first;
        // The comparison is by identity, so an equal but distinct node is still rejected.
        if (top != node) {
            throw new zc.b_2("Can only replace() the top node we're resolving; had " + top + " on top and tried to replace " + node + " overall list was " + list, null);
        }
        p0 parent = rest == null ? null : (p0) rest.second;

        // When the replacement is null or not a p0, the node is removed from its parent and the
        // parent itself is replaced. If there is no parent, the whole path vanishes and the result
        // is null.
        if (replacement == null || !(replacement instanceof p0)) {
            if (parent == null) {
                return null;
            }
            return replaceResolved(rest, parent, parent.b((ad.f_2) node, null));
        }
        if (parent == null) {
            return new DatabaseOpener(4, (p0) replacement, null, false);
        }
        DatabaseOpener replaced = replaceResolved(rest, parent, parent.b((ad.f_2) node, replacement));
        // A null result here means every ancestor was removed, so the chain restarts with the
        // replacement alone.
        if (replaced != null) {
            return new DatabaseOpener(4, (p0) replacement, replaced, false);
        }
        return new DatabaseOpener(4, (p0) replacement, null, false);
    }

    public void setState(e2.m0_2 measurePolicy) {
        ((v0.h1_2) second).setValue(measurePolicy);
    }

    public static DatabaseOpener fromBounds(WindowInsetsAnimation.Bounds bounds) {
        return new DatabaseOpener(bounds);
    }

    /**
     * Builds the string from the application ID in first and the namespace collection in second.
     * Either one may be null. With ID "abc" and no namespaces, the result is the base category,
     * then "/ABC///ALLOW_IPV6". With neither, the result is the base category, then
     * "////ALLOW_IPV6".
     */
    public static String buildCastCategory(DatabaseOpener castParams) {
        Collection<String> collection = (Collection) castParams.second;
        StringBuilder sb = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String str = (String) castParams.first;
        if (str != null) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            // The ID must be all hex digits after uppercasing. Otherwise the message goes to
            // a7.d_2.r and null is returned.
            if (!upperCase.matches("[A-F0-9]+")) {
                a7.d_2.r("Invalid application ID: ".concat(str));
                return null;
            }
            sb.append("/");
            sb.append(upperCase);
        }
        if (collection != null) {
            // A non-null but empty collection is rejected the same way as a bad ID.
            if (collection.isEmpty()) {
                a7.d_2.r("Must specify at least one namespace");
                return null;
            }
            // Without an ID, an extra slash keeps the namespace list in the same position, giving
            // "//ns1,ns2".
            if (str == null) {
                sb.append("/");
            }
            sb.append("/");
            boolean z = true;
            for (String namespace : collection) {
                j8.a_2.b(namespace);
                if (!z) {
                    sb.append(",");
                }
                // A namespace that fails the pattern in j8.a_2.a keeps letters, digits and _ - . :
                // as they are. Every other char becomes % plus four hex digits of its code, so a
                // space becomes %0020.
                if (!j8.a_2.a.matcher(namespace).matches()) {
                    int length = namespace.length();
                    StringBuilder escaped = new StringBuilder(length);
                    for (int i = 0; i < namespace.length(); i++) {
                        char charAt = namespace.charAt(i);
                        if ((charAt >= 'A' && charAt <= 'Z') || ((charAt >= 'a' && charAt <= 'z') || ((charAt >= '0' && charAt <= '9') || charAt == '_' || charAt == '-' || charAt == '.' || charAt == ':'))) {
                            escaped.append(charAt);
                        } else {
                            escaped.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    namespace = escaped.toString();
                }
                sb.append(namespace);
                z = false;
            }
        }
        if (str == null && collection == null) {
            sb.append("/");
        }
        if (collection == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }

    /**
     * path is a linked key list (a is the key, b is the rest). Each step pushes the current object
     * onto a kind 4 chain and reads the key with H. For "a.b" in root, the result is
     * ValueWithPath(root.H("a").H("b"), [root <= a]).
     */
    public static DatabaseOpener lookupPath(ad.c_2 object, b1_2 path, DatabaseOpener parents) {
        String key = path.a;
        b1_2 rest = path.b;
        if (u_2.g()) {
            u_2.e("*** looking up '" + key + "' in " + object);
        }
        ad.f_2 value = object.H(key);
        DatabaseOpener pathFromRoot;
        if (parents == null) {
            pathFromRoot = new DatabaseOpener(4, object, null, false);
        } else {
            pathFromRoot = new DatabaseOpener(4, object, parents, false);
        }
        if (rest == null) {
            return new DatabaseOpener(value, pathFromRoot, 6);
        }
        if (value instanceof ad.c_2) {
            return lookupPath((ad.c_2) value, rest, pathFromRoot);
        }
        return new DatabaseOpener(null, pathFromRoot, 6);
    }

    /**
     * First resolves scope itself through the context, then looks up the path inside the resolved
     * object. The result is a kind 5 pair: a kind 3 ResolveResult of context and value, plus the
     * kind 4 path.
     */
    public static DatabaseOpener findInScope(ad.c_2 scope, f1_2 resolveContext, b1_2 pathNode) {
        if (u_2.g()) {
            u_2.e("*** finding '" + pathNode + "' in " + scope);
        }
        // Saved before t(pathNode) replaces it, then put back on the context returned by s, so the
        // caller's setting carries through.
        b1_2 restrictToChild = (b1_2) resolveContext.c;
        DatabaseOpener partial = resolveContext.t(pathNode).s(scope, new DatabaseOpener(scope));
        f1_2 finalContext = ((f1_2) partial.first).t(restrictToChild);
        ad.f_2 resolved = (ad.f_2) partial.second;
        if (resolved instanceof ad.c_2) {
            ad.c_2 resolvedObject = (ad.c_2) resolved;
            DatabaseOpener found;
            try {
                found = lookupPath(resolvedObject, pathNode, null);
            } catch (zc.d_2 e) {
                throw u_2.c(pathNode, e);
            }
            ad.f_2 value = (ad.f_2) found.first;
            return new DatabaseOpener(new DatabaseOpener(finalContext, value, 3), (DatabaseOpener) found.second, 5);
        }
        // Reached when scope resolves to a non-object. The result is then null, and callers that
        // read result.first would fail.
        a1_2.e("resolved object to non-object ", scope, " to ", partial);
        return null;
    }

    /**
     * Looks the path up in three stages, each only if the previous one left a null value. First it
     * searches the root in first. Next, when prefixLength is positive, it drops that many leading
     * keys and searches again with the context returned by the first stage. Finally it searches
     * the system environment object ad.q_2.a with the original context.
     */
    public DatabaseOpener resolveRelativeTo(f1_2 resolveContext, q1_2 relativePath, int prefixLength) {
        if (u_2.g()) {
            u_2.d(resolveContext.h(), "searching for " + relativePath);
        }
        if (u_2.g()) {
            u_2.d(resolveContext.h(), relativePath + " - looking up relative to file it occurred in");
        }
        DatabaseOpener result = findInScope((ad.c_2) first, resolveContext, relativePath.a);
        // result.first is the kind 3 ResolveResult, whose second is the value and whose first is
        // the updated context.
        if ((ad.f_2) ((DatabaseOpener) result.first).second == null) {
            b1_2 pathNode = relativePath.a;
            pathNode.getClass();
            // Skip the prefix that names the including file.
            for (int remaining = prefixLength; pathNode != null && remaining > 0; remaining--, pathNode = pathNode.b) {
            }
            // For example, with prefixLength 2 and path a.b.c.d, the retry uses c.d.
            if (prefixLength > 0) {
                if (u_2.g()) {
                    u_2.d(((f1_2) ((DatabaseOpener) result.first).first).h(), pathNode + " - looking up relative to parent file");
                }
                result = findInScope((ad.c_2) first, (f1_2) ((DatabaseOpener) result.first).first, pathNode);
            }
            DatabaseOpener inner = (DatabaseOpener) result.first;
            if ((ad.f_2) inner.second == null) {
                ((zc.k_2) ((f1_2) inner.first).b).getClass();
                if (u_2.g()) {
                    u_2.d(((f1_2) ((DatabaseOpener) result.first).first).h(), pathNode + " - looking up in system environment");
                }
                m1_2 environment;
                try {
                    environment = ad.q_2.a;
                } catch (ExceptionInInitializerError e) {
                    // A failure in the environment object's static setup is converted by ad.h1_2.d
                    // and thrown.
                    throw ad.h1_2.d(e);
                }
                result = findInScope(environment, resolveContext, pathNode);
            }
        }
        if (u_2.g()) {
            u_2.d(((f1_2) ((DatabaseOpener) result.first).first).h(), "resolved to " + result);
        }
        return result;
    }

    /**
     * span counts up to spanCount and resets, adding one group per full span. For a spanCount of 1
     * or more, span never exceeds spanCount and the final check never adds, so the result is
     * removeCount / spanCount rounded down: 5 and 2 give 2, 1 and 3 give 0. The span > spanCount
     * branch and the final increment apply only when spanCount is 0 or less.
     */
    public static int countSpanGroups(int removeCount, int spanCount) {
        int groups = 0;
        int span = 0;
        for(int i = 0; i < removeCount; i++){
            span += 1;
            if(span==spanCount){
                span=0;
                groups++;
            } else if(span>spanCount){
                span=1;
                groups++;
            }
        }
        if(span+1>spanCount) groups++;
        return groups;
    }

    /**
     * Kind 0: second holds the value that ig.y_2.F builds from the factory with mode kd.k_2.NONE.
     * getInputMethodManager reads it via getValue.
     */
    public DatabaseOpener(View view) {
        this.kind = 0;
        this.first = view;
        b3.b_2 factory = new b3.b_2(this, 16);
        this.second = ig.y_2.F(kd.k_2.NONE, factory);
    }

    /**
     * Opens a gap of itemCount unassigned slots at positionStart and shifts later entries right.
     * The last itemCount entries fall off the end. For example, [5,6,7,8] with insert at 1, count
     * 2 becomes [5,-1,-1,6,…] after growth. Full-span items at or after positionStart move up by
     * itemCount.
     */
    public void insertPositions(int positionStart, int itemCount) {
        int[] positions = (int[]) this.first;
        // Does nothing if no array exists yet or if the start is past its end, since those
        // positions hold no data.
        if (positions != null && positionStart < positions.length) {
            int end = positionStart + itemCount;
            // Growing to cover end guarantees that the copy length (length - positionStart -
            // itemCount) is at least 1.
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, positionStart, grown, end, (grown.length - positionStart) - itemCount);
            Arrays.fill((int[]) this.first, positionStart, end, -1);
            List fullSpanItems = (ArrayList) this.second;
            if (fullSpanItems != null) {
                for (int index = fullSpanItems.size() - 1; index >= 0; index--) {
                    h1_2 item = (h1_2) ((ArrayList) this.second).get(index);
                    int position = item.c;
                    if (position >= positionStart) {
                        item.c = position + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Closes the range [positionStart, positionStart + itemCount) by shifting later entries left
     * and filling the freed tail with -1. Full-span items inside the range are dropped, and later
     * ones move down. For example, removing 3 at 2 drops items at 2, 3 and 4 and moves an item at
     * 7 to 4.
     */
    public void removePositions(int positionStart, int itemCount) {
        int[] positions = (int[]) this.first;
        if (positions != null && positionStart < positions.length) {
            int end = positionStart + itemCount;
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, end, grown, positionStart, (grown.length - positionStart) - itemCount);
            int[] shifted = (int[]) this.first;
            Arrays.fill(shifted, shifted.length - itemCount, shifted.length, -1);
            List fullSpanItems = (ArrayList) this.second;
            if (fullSpanItems != null) {
                // Iterates from the end so removing an entry does not shift indexes still to be
                // visited.
                for (int index = fullSpanItems.size() - 1; index >= 0; index--) {
                    h1_2 item = (h1_2) ((ArrayList) this.second).get(index);
                    int position = item.c;
                    if (position >= positionStart) {
                        if (position < end) {
                            ((ArrayList) this.second).remove(index);
                        } else {
                            item.c = position - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * computeAnchor, computeEnd, leftOf and rightOf each pass the node's O.c and n() together with
     * i to one method of the current measure policy (c, h, a or f).
     */
    public int computeAnchor(int i) {
        m0_2 snapshot = getSnapshot();
        i0_2 items = (i0_2) first;
        return snapshot.c(items.O.c, items.n(), i);
    }

    public int computeEnd(int i) {
        m0_2 snapshot = getSnapshot();
        i0_2 items = (i0_2) first;
        return snapshot.h(items.O.c, items.n(), i);
    }

    public int leftOf(int i) {
        m0_2 snapshot = getSnapshot();
        i0_2 items = (i0_2) first;
        return snapshot.a(items.O.c, items.n(), i);
    }

    public int rightOf(int i) {
        m0_2 snapshot = getSnapshot();
        i0_2 items = (i0_2) first;
        return snapshot.f(items.O.c, items.n(), i);
    }

    /**
     * Opens through the delegate while holding a per-name thread lock and, when requested, a
     * cross-process file lock. It then runs the configuration's setup or its post-open steps. Any
     * throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public z5.a_2 f(String sqliteName) {
        try {
            g0_2 configuration = (g0_2) second;
            // ":memory:" is kept as is. Any other name becomes an absolute path under the
            // context's database directory.
            if (!sqliteName.equals(":memory:")) {
                sqliteName = configuration.c.a.getDatabasePath(sqliteName).getAbsolutePath();
            }
            // A file lock is requested only when neither configuration flag is set and the
            // database is on disk.
            o5.b_2 lock = new o5.b_2(sqliteName, !configuration.a && !configuration.b && !sqliteName.equals(":memory:"));
            ReentrantLock threadLock = lock.a;
            // The thread lock is taken before the file lock and released after it, in the outer
            // finally.
            threadLock.lock();
            m8.d_2 fileLock = lock.b;
            try {
                if (fileLock != null) {
                    try {
                        fileLock.x();
                    } catch (Throwable th) {
                        throw new IllegalStateException("Unable to open database '" + sqliteName + "'. Was a proper path / name used in Room's database builder?", th);
                    }
                }
                z5.a_2 sqliteDatabase;
                try {
                    // b is true only while g0_2.a runs below. A nested open on the same thread
                    // passes the reentrant lock and reaches this check, so it throws instead of
                    // recursing into setup.
                    if (configuration.b) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    sqliteDatabase = ((z5.b_2) this.first).f(sqliteName);
                    if (!configuration.a) {
                        try {
                            // Set before g0_2.a and cleared in finally, so a failed setup still
                            // leaves the flag false.
                            configuration.b = true;
                            g0_2.a(configuration, sqliteDatabase);
                        } finally {
                            configuration.b = false;
                        }
                    } else {
                        // Write-ahead logging gets synchronous NORMAL; any other journal mode gets
                        // FULL.
                        if (configuration.c.g == l0_2.WRITE_AHEAD_LOGGING) {
                            s6.l_2.q(sqliteDatabase, "PRAGMA synchronous = NORMAL");
                        } else {
                            s6.l_2.q(sqliteDatabase, "PRAGMA synchronous = FULL");
                        }
                        g0_2.b(sqliteDatabase);
                        configuration.d.d(sqliteDatabase);
                    }
                } finally {
                    // Release the cross-process file lock.
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.i;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.i = null;
                            }
                        }
                    }
                }
                return sqliteDatabase;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public InputMethodManager getInputMethodManager(){
        return (InputMethodManager) ((kd.j) second).getValue();
    }

    public MotionEvent getMotionEvent() {
        return (MotionEvent) second;
    }

    /**
     * Kind 29: throws NullPointerException if databaseOpener is null, before any slot is set.
     */
    public DatabaseOpener(k5.l0_2 l02_2, DatabaseOpener databaseOpener) {
        this.kind = 29;
        databaseOpener.getClass();
        this.second = l02_2;
        this.first = databaseOpener;
    }

    /**
     * Returns a g7.e_2 holding null, the request and the throwable. The branches only read
     * request.z and k7.d_2.a, so a null request or request.z throws NullPointerException.
     */
    public static g7.e_2 newLoadFailure(g7.i_2 request, Throwable throwable) {
        if (throwable instanceof g7.l_2) {
            request.getClass();
            g7.c_2 error = request.z;
            error.getClass();
            g7.c_2 fallback = k7.d_2.a;
            error.getClass();
        } else {
            request.z.getClass();
            g7.c_2 fallback = k7.d_2.a;
        }
        return new g7.e_2(null, request, throwable);
    }

    /**
     * Derives the bitmap config, scale and a flag from the options for the given size, then copies
     * the remaining options into a g7.m_2.
     */
    public g7.m_2 buildRequest(g7.i_2 options, h7.g_2 size) {
        List transformations = options.f;
        Bitmap.Config config = options.d;
        // Any transformation forces ARGB_8888 unless ld.k_2.e0 accepts the config against
        // k7.e_2.a.
        if (transformations.isEmpty() || ld.k_2.e0(k7.e_2.a, config)) {
            Bitmap.Config hardware = Bitmap.Config.HARDWARE;
            // Reduces to: HARDWARE falls back to ARGB_8888 when options.k is false or the hardware
            // checker in second rejects the size.
            if (config == hardware && (config == hardware && !options.k || !((k7.g_2) this.second).b(size))) {
                config = Bitmap.Config.ARGB_8888;
            }
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        u8.a_2 width = size.a;
        h7.b_2 original = h7.b_2.r;
        // options.w is used only when neither dimension equals h7.b_2.r; otherwise the scale is
        // FIT.
        h7.f_2 scale = !width.equals(original) && !size.b.equals(original) ? options.w : h7.f_2.FIT;
        // True only when options.l is set, there are no transformations and the config is not
        // ALPHA_8.
        boolean z = options.l && options.f.isEmpty() && config != Bitmap.Config.ALPHA_8;
        return new g7.m_2(options.a, config, null, size, scale, k7.d_2.a(options), z, options.m, null, options.h, options.i, options.x, options.n, options.o, options.p);
    }

    /**
     * Returns the same instance when nothing changes. Otherwise it returns a copy with HARDWARE
     * lowered to ARGB_8888 when the checker's a() is false, and with the network policy DISABLED
     * when the monitor reports offline.
     */
    public g7.m_2 sanitizeOptions(g7.m_2 options) {
        Bitmap.Config config = options.b;
        g7.b_2 networkPolicy = options.o;
        Bitmap.Config hardware = Bitmap.Config.HARDWARE;
        boolean changed = true;
        boolean configChanged;
        if (config == hardware && !((k7.g_2) second).a()) {
            config = Bitmap.Config.ARGB_8888;
            configChanged = true;
        } else {
            configChanged = false;
        }
        if (options.o.c) {
            k7.k_2 monitor = (k7.k_2) first;
            boolean online;
            // The monitor is refreshed with a() and read under its own lock, so the online flag
            // comes from one consistent state.
            synchronized (monitor) {
                monitor.a();
                online = monitor.m;
            }
            if (!online) {
                networkPolicy = g7.b_2.DISABLED;
            } else {
                changed = configChanged;
            }
        } else {
            changed = configChanged;
        }
        if (changed) {
            return new g7.m_2(options.a, config, options.c, options.d, options.e, options.f, options.g, options.h, options.i, options.j, options.k, options.l, options.m, options.n, networkPolicy);
        }
        return options;
    }

    /**
     * Kind 18: second is a cache of maxSize bound to this instance. Bitmaps larger than that size
     * go to first instead (see j).
     */
    public DatabaseOpener(int maxSize, e7.j weakCache) {
        this.kind = 18;
        this.first = weakCache;
        this.second = new e7.g_2(maxSize, this);
    }

    /**
     * Kind only. Both slots stay null until set directly.
     */
    public DatabaseOpener(int kind, boolean listField) {
        this.kind = kind;
    }

    public DatabaseOpener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order differs from the slot order. Kind 4 chain nodes are built as (4, value,
     * next, false), so second is the node's value and first links toward the root.
     */
    public DatabaseOpener(int kind, Object secondField, Object first, boolean listField) {
        this.kind = kind;
        this.second = secondField;
        this.first = first;
    }

    public DatabaseOpener(ad.z0_2 config) {
        this.kind = 9;
        this.first = config;
        this.second = config.b.d(0).c(null).a(true);
    }

    /**
     * Kind 23: first is the network monitor and second the hardware bitmap checker. When k7.a_2.a
     * is set, the checker is k7.i_2(false). Otherwise SDK 26 and 27 get k7.j and every other SDK
     * gets k7.i_2(true).
     */
    public DatabaseOpener(v6.h_2 loader, k7.k_2 monitor) {
        this.kind = 23;
        this.first = monitor;
        Object hardwareChecker;
        if (k7.a_2.a) {
            hardwareChecker = new k7.i_2(false);
        } else {
            int sdk = Build.VERSION.SDK_INT;
            hardwareChecker = sdk != 26 && sdk != 27 ? new k7.i_2(true) : new k7.j();
        }
        this.second = hardwareChecker;
    }

    /**
     * Kind 7 source with a root and no path yet. pushParent starts the path only when handed this
     * root.
     */
    public DatabaseOpener(ad.c_2 root) {
        this.kind = 7;
        this.first = root;
        this.second = null;
    }

    public DatabaseOpener(i0_2 layoutNode, m0_2 measurePolicy) {
        this.kind = 22;
        this.first = layoutNode;
        this.second = v0.v_2.x(measurePolicy);
    }

    /**
     * Kind 16: each bound is converted by t3.c_2.c. toBounds converts back.
     */
    public DatabaseOpener(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 16;
        this.first = t3.c_2.c(bounds.getLowerBound());
        this.second = t3.c_2.c(bounds.getUpperBound());
    }

    /**
     * Kind 13: second is one scratch bounds object that findMatchingChild and checkViewBounds
     * overwrite on every check, so they are not reentrant.
     */
    public DatabaseOpener(androidx.recyclerview.widget.m0_2 layoutManager) {
        this.kind = 13;
        this.first = layoutManager;
        k1_2 boundFlags = new k1_2();
        boundFlags.a = 0;
        this.second = boundFlags;
    }

    /**
     * A null array becomes max(position, 10) + 1 slots, all -1, so position 3 gives 11. An array
     * that is too short doubles until it exceeds position, so 11 with position 30 gives 44, and
     * the new tail is set to -1. Arrays created here are at least 11 long, so doubling always
     * grows them.
     */
    public void ensureCapacity(int position) {
        int[] positions = (int[]) this.first;
        if (positions == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= positions.length) {
            int length = positions.length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(positions, 0, grown, 0, positions.length);
            int[] filled = (int[]) this.first;
            Arrays.fill(filled, positions.length, filled.length, -1);
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, exclusive, in either direction. It returns the
     * first child whose bounds satisfy preferredBoundFlags. Otherwise it returns the last child
     * that satisfied acceptableBoundFlags, or null. A zero flag set skips that test.
     */
    public View findMatchingChild(int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        k1_2 boundFlags = (k1_2) this.second;
        androidx.recyclerview.widget.m0_2 callback = (androidx.recyclerview.widget.m0_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        while (fromIndex != toIndex) {
            int callbackKind = callback.a;
            View child = (callbackKind == 0 ? (o0) callback.b : (o0) callback.b).t(fromIndex);
            int childStart = callback.b(child);
            int childEnd = callback.a(child);
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            if (preferredBoundFlags != 0) {
                boundFlags.a = preferredBoundFlags;
                if (boundFlags.a()) {
                    return child;
                }
            }
            if (acceptableBoundFlags != 0) {
                boundFlags.a = acceptableBoundFlags;
                if (boundFlags.a()) {
                    view = child;
                }
            }
            fromIndex += step;
        }
        return view;
    }

    /**
     * Same test as findMatchingChild for a single view, using the fixed mask 24579.
     */
    public boolean checkViewBounds(View view) {
        k1_2 boundFlags = (k1_2) this.second;
        androidx.recyclerview.widget.m0_2 callback = (androidx.recyclerview.widget.m0_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int childStart = callback.b(view);
        int childEnd = callback.a(view);
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    /**
     * Kind 10: a null session token is passed to a7.d_2.r and then ends in NullPointerException.
     * SDK 29 and above use g_2, older ones f_2. second is a synchronized set, so threads can share
     * it.
     */
    public DatabaseOpener(Context context, android.support.v4.media.session.q_2 session) {
        this.kind = 10;
        MediaSessionCompat$Token token = ((android.support.v4.media.session.m_2) session.f).c;
        if (token == null) {
            a7.d_2.r("sessionToken must not be null");
            throw null;
        }
        this.second = Collections.synchronizedSet(new HashSet());
        if (Build.VERSION.SDK_INT >= 29) {
            this.first = new android.support.v4.media.session.g_2(context, token);
        } else {
            this.first = new android.support.v4.media.session.f_2(context, token);
        }
    }

    public void clear() {
        ((SparseIntArray) this.first).clear();
    }

    @Override
    public void h() {
        ((DatabaseOpener) this.first).publishValue(b0_2.a);
    }

    @Override
    public void k() {
        ((k5.l0_2) second).c.N(Boolean.TRUE);
    }

    /**
     * Returns a new source with node on top of the path and leaves this one untouched. With no
     * path yet, only the root itself can start one; any other node returns this unchanged. The
     * child checks run only when u_2.g() is true and only log.
     */
    public DatabaseOpener pushParent(p0 node) {
        DatabaseOpener pathFromRoot = (DatabaseOpener) this.second;
        p0 root = (ad.c_2) this.first;
        if (u_2.g()) {
            u_2.e("pushing parent " + node + " ==root " + (node == root) + " onto " + this);
        }
        if (pathFromRoot == null) {
            if (node == root) {
                return new DatabaseOpener(root, new DatabaseOpener(4, node, null, false), 7);
            }
            if (!u_2.g() || !root.g((ad.f_2) node)) {
                return this;
            }
            u_2.e("***** BUG ***** tried to push parent " + node + " without having a path to it in " + this);
            return this;
        }
        p0 top = (p0) pathFromRoot.second;
        if (u_2.g() && top != null && !top.g((ad.f_2) node)) {
            u_2.e("***** BUG ***** trying to push non-child of " + top + ", non-child was " + node);
        }
        return new DatabaseOpener(root, new DatabaseOpener(4, node, pathFromRoot, false), 7);
    }

    /**
     * Kind 11 holds two SparseIntArrays and kind 14 holds the view-holder record map and the q.q_2
     * collection. Kind 28 holds a flow that starts at counter Integer.MIN_VALUE, wrapped by c0_2.
     * Every other kind gets a Stack for pushPath and buildPath.
     */
    public DatabaseOpener(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                break;
            case 14:
                this.first = new v0_2(0);
                this.second = new q.q_2(null);
                break;
            case 28:
                t1_2 flow = t_2.c(new kd.m_2(Integer.MIN_VALUE, null));
                this.first = flow;
                this.second = new c0_2(flow, 1);
                break;
            default:
                this.first = new Stack();
                break;
        }
    }

    @Override
    public void d(Bitmap bitmap) {
        // The bitmap is stored in the holder before the target points to it and b() runs, so b()
        // sees it.
        DatabaseOpener holder = (DatabaseOpener) this.first;
        holder.second = bitmap;
        h8.g_2 target = (h8.g_2) this.second;
        target.l = holder;
        target.b();
    }

    /**
     * Sends the string in second to the connected service with call code 5. It then records
     * taskSource as the session's pending task under the session's r lock. If a task is already
     * pending, the new one fails with status 2001 and the existing one stays.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        e0_2 castSession = (e0_2) this.first;
        String str = (String) this.second;
        com.google.android.gms.common.internal.a_2 client = (w_2) obj;
        f9.e_2 taskSource = (f9.e_2) obj2;
        // Passes the message and the test E == 2 to p8.q_2.g before anything is sent.
        p8.q_2.g("Not connected to device", castSession.E == 2);
        a9.a_2 service = (j8.f_2) client.q();
        Parcel parcel = service.f();
        parcel.writeString(str);
        service.k(parcel, 5);
        synchronized (castSession.r) {
            if (castSession.o != null) {
                Status status = new Status(2001, null, null, null);
                taskSource.a(new m8.e_2(status));
            } else {
                castSession.o = taskSource;
            }
        }
    }

    @Override
    public e7.c_2 a(e7.b_2 key) {
        e7.f_2 value = (e7.f_2) ((e7.g_2) this.second).b(key);
        if (value != null) {
            return new e7.c_2(value.a, value.b);
        }
        return null;
    }

    @Override
    public void b(int level) {
        if (level >= 40) {
            ((e7.g_2) second).g(-1);
            return;
        }
        if (10 <= level && level < 20) {
            q.s_2 cache = (e7.g_2) second;
            int size;
            synchronized (cache.c) {
                size = cache.d;
            }
            cache.g(size / 2);
            return;
        }
    }

    @Override
    public ad.f_2 c(ad.f_2 value, String key) {
        DatabaseOpener result = ((f1_2) first).s(value, (DatabaseOpener) second);
        first = (f1_2) result.first;
        return (ad.f_2) result.second;
    }

    @Override
    public void j(e7.b_2 key, Bitmap bitmap, Map extras) {
        int size = dg.l_2.I(bitmap);
        q.s_2 cache = (e7.g_2) second;
        int maxSize;
        synchronized (cache.c) {
            maxSize = cache.a;
        }
        if (size <= maxSize) {
            cache.c(key, new e7.f_2(bitmap, extras, size));
            return;
        }
        cache.d(key);
        ((e7.j) first).d(key, bitmap, extras, size);
    }

    /**
     * Forwards to the wrapped callback, then cancels the delegate's pending decor-view callback
     * and any running animation. It then fades the view in v to alpha 0, keeping that animation in
     * y with an i.k_2 end listener. Finally it clears u and calls c4.i0_2.c on B before
     * delegate.y().
     */
    public void onDestroyActionMode(k.a_2 mode) {
        k0_2 wrapped = (k0_2) first;
        ((ActionMode.Callback) wrapped.a).onDestroyActionMode(wrapped.b(mode));
        s_2 delegate = (s_2) second;
        if (delegate.w != null) {
            delegate.n.getDecorView().removeCallbacks(delegate.x);
        }
        if (delegate.v != null) {
            z0_2 running = delegate.y;
            if (running != null) {
                running.b();
            }
            z0_2 fadeOut = s0_2.a(delegate.v);
            fadeOut.a(0.0F);
            delegate.y = fadeOut;
            fadeOut.d(new i.k_2(this, 2));
        }
        delegate.u = null;
        ViewGroup group = delegate.B;
        WeakHashMap views = s0_2.a;
        c4.i0_2.c(group);
        delegate.y();
    }

    public boolean onPrepareActionMode(k.a_2 mode, Menu menu) {
        ViewGroup group = ((s_2) second).B;
        WeakHashMap views = s0_2.a;
        c4.i0_2.c(group);
        k0_2 wrapped = (k0_2) first;
        ActionMode.Callback callback = (ActionMode.Callback) wrapped.a;
        k.e_2 actionMode = wrapped.b(mode);
        v0_2 menus = (v0_2) wrapped.d;
        // Wrapper menus are cached per framework menu in wrapped.d, so repeated prepares reuse one
        // wrapper.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new a0_2((Context) wrapped.b, (l.l_2) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu);
    }

    /**
     * flag must be 4 or 8, as the message says. 4 returns the record's b info and 8 its c info,
     * and the bit is cleared first. Returns null when the holder has no record or the bit is not
     * set.
     */
    public j0_2 popFromLayoutStep(c1_2 holder, int flag) {
        v0_2 records = (v0_2) first;
        int index = records.d(holder);
        if (index >= 0) {
            l1_2 record = (l1_2) records.i(index);
            if (record != null) {
                int flags = record.a;
                if ((flags & flag) != 0) {
                    // The bit is cleared before the flag value is checked, so an unknown flag
                    // still changes the record.
                    int remaining = record.a = flags & ~flag;
                    j0_2 info;
                    if (flag == 4) {
                        info = record.b;
                    } else {
                        if (flag != 8) {
                            a7.d_2.r("Must provide flag PRE or POST");
                            return null;
                        }
                        info = record.c;
                    }
                    // Neither PRE nor POST left: recycle the record.
                    if ((remaining & 0xc) == 0) {
                        records.g(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        l1_2.d.c(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    public void removeFromDisappearedInLayout(c1_2 holder) {
        l1_2 record = (l1_2) ((v0_2) first).get(holder);
        if (record == null) {
            return;
        }
        // Clears bit 1 only. Other bits and both infos stay.
        record.a &= ~1;
    }

    /**
     * Searches the q.q_2 collection from its end for holder by identity. It replaces the first
     * match with the sentinel r_2.a and sets c, then removes and recycles holder's record from the
     * map.
     */
    public void removeViewHolder(c1_2 holder) {
        q.q_2 changedHolders = (q.q_2) second;
        int index = changedHolders.g() - 1;
        while (index >= 0) {
            if (holder != changedHolders.h(index)) {
                index--;
                continue;
            }
            Object[] values = changedHolders.i;
            Object value = values[index];
            Object deleted = r_2.a;
            if (value != deleted) {
                values[index] = deleted;
                changedHolders.c = true;
            }
            break;
        }
        l1_2 record = (l1_2) ((v0_2) first).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            l1_2.d.c(record);
        }
    }

    /**
     * Reuses the existing record or takes one from the pool l1_2.a(), then sets its c info and bit
     * 8.
     */
    public void addToPostLayout(c1_2 holder, j0_2 info) {
        v0_2 records = (v0_2) first;
        l1_2 record = (l1_2) records.get(holder);
        if (record == null) {
            record = l1_2.a();
            records.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    public WindowInsetsAnimation.Bounds toBounds() {
        // y_2.l() runs before y_2.h builds the bounds from the two converted values.
        y_2.l();
        return y_2.h(((t3.c_2) first).d(), ((t3.c_2) second).d());
    }

    /**
     * Pushes each key in path order. Once buildPath has produced a result in second, further
     * pushes are refused and passed to a1_2.d.
     */
    public void pushPath(b1_2 pathNode) {
        if (((b1_2) this.second) == null) {
            String str = pathNode.a;
            b1_2 next = pathNode.b;
            while (true) {
                ((Stack) this.first).push(str);
                if (next == null) {
                    return;
                }
                str = next.a;
                next = next.b;
            }
        } else {
            a1_2.d("Adding to PathBuilder after getting result", null);
        }
    }

    /**
     * Pops in reverse and links from the tail, so pushing a, b, c yields a -> b -> c. The result
     * is kept in second, and later calls return it without rebuilding.
     */
    public b1_2 buildPath() {
        Stack stack = (Stack) this.first;
        if (((b1_2) this.second) == null) {
            b1_2 next = null;
            while (!stack.isEmpty()) {
                String str = (String) stack.pop();
                next = new b1_2(str, next);
            }
            this.second= next;
        }
        return (b1_2) this.second;
    }

    /**
     * Pairs value with the current counter plus one and passes the pair to the flow's l with null.
     * The first publish after construction carries Integer.MIN_VALUE + 1.
     */
    public void publishValue(Object value) {
        t1_2 flow = (t1_2) this.first;

        kd.m_2 current = (kd.m_2) flow.getValue();

        kd.m_2 next = new kd.m_2(((Number) current.c).intValue() + 1, value);
        flow.getClass();
        flow.l(null, next);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return "ResolveResult(" + (ad.f_2) second + ")";
            case 4:
                {
                    // Prints the chain root first, so a chain with top b prints "[root <= a <=
                    // b]".
                    StringBuffer buffer = new StringBuffer("[");
                    DatabaseOpener rest = (DatabaseOpener) first;
                    DatabaseOpener reversed;
                    if (rest == null) {
                        reversed = this;
                    } else {
                        // Rebuild the list from the root end so it prints root first.
                        reversed = new DatabaseOpener(4, second, null, false);
                        for (; rest != null; rest = (DatabaseOpener) rest.first) {
                            Object value = rest.second;
                            reversed = new DatabaseOpener(4, value, reversed, false);
                        }
                    }
                    DatabaseOpener following;
                    for (; reversed != null; reversed = following) {
                        following = (DatabaseOpener) reversed.first;
                        buffer.append(reversed.second.toString());
                        if (following != null) {
                            buffer.append(" <= ");
                        }
                    }
                    return buffer.append("]").toString();
                }
            case 5:
                return "ResultWithPath(result=" + (DatabaseOpener) first + ", pathFromRoot=" + (DatabaseOpener) second + ")";
            case 6:
                return "ValueWithPath(value=" + (ad.f_2) first + ", pathFromRoot=" + (DatabaseOpener) second + ")";
            case 7:
                return "ResolveSource(root=" + (ad.c_2) first + ", pathFromRoot=" + (DatabaseOpener) second + ")";
            case 16:
                return "Bounds{lower=" + (t3.c_2) first + " upper=" + (t3.c_2) second + "}";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
