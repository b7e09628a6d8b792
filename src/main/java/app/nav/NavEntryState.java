/*
 * Holds four untyped fields whose meaning depends on which constructor filled them. The Bundle
 * constructor restores an id, destination id, args and saved state from fixed keys, and the holder
 * constructor captures args plus a freshly saved state. The NavDestination constructor links
 * entries through savedState, and findArgs walks that chain. The component constructor instead
 * stores a component, a name and preferences, which onSuccess casts back to register listeners
 * chosen by destinationId. The casts in each method only succeed on instances built by the
 * matching constructor.
 */
package app.nav;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.cast.d_2;
import com.google.android.gms.internal.cast.m4_2;
import com.google.android.gms.internal.cast.n0;
import com.google.android.gms.internal.cast.r5_2;
import com.google.android.gms.internal.cast.u_2;
import com.google.android.gms.internal.cast.x0_2;
import com.google.android.gms.internal.cast.z0_2;

import java.util.Arrays;

import base.Checks;
import common.Pair;
import errors.StateErrors;
import navigation.NavEntryHolder;
import session.SessionRegistry;
import state.IntentExtras;
import tasks.SuccessListener;
import util.CursorUtil;

public final class NavEntryState implements SuccessListener {
    public final int destinationId;
    public final Object id;
    public final Object args;
    public final Object savedState;

    public NavEntryState(Bundle bundle) {
        // Forces a NullPointerException at once if bundle is null.
        bundle.getClass();
        String string = bundle.getString("nav-entry-state:id");
        if (string == null) {
            // A missing key aborts construction; the throw makes sure the constructor never
            // finishes with the field unset.
            StateErrors.keyNotFound("nav-entry-state:id");
            throw null;
        } else {
            this.id = string;
            this.destinationId = CursorUtil.getInt("nav-entry-state:destination-id", bundle);
            Bundle bundle1 = bundle.getBundle("nav-entry-state:args");
            if (bundle1 != null) {
                this.args = bundle1;
                bundle1 = bundle.getBundle("nav-entry-state:saved-state");
                if (bundle1 != null) {
                    this.savedState = bundle1;
                    return;
                }
                StateErrors.keyNotFound("nav-entry-state:saved-state");
                throw null;
            } else {
                StateErrors.keyNotFound("nav-entry-state:args");
                throw null;
            }
        }
    }

    /**
     * Compares this entry's id with the destination and, on a mismatch, recurses into the entry
     * linked through savedState, returning null past the end of the chain. For a chain A→B, asking
     * for B takes one recursive step and returns B's args.
     */
    public Object findArgs(NavDestination destination) {
        if (((NavDestination) this.id).equals(destination)) {
            return this.args;
        }
        NavEntryState savedState = (NavEntryState)this.savedState;
        return savedState != null ? savedState.findArgs(destination) : null;
    }

    @Override
    public void onSuccess(Object obj) {
        n0 component = (n0) this.id;
        String str = (String) this.args;
        SharedPreferences prefs = (SharedPreferences)this.savedState;
        Bundle bundle = (Bundle) obj;
        SessionRegistry registry = component.a;
        Checks.checkNotNull(registry);
        u_2 listeners = component.b;
        // Ids 2 and 3 register a context callback, and ids 1 and 2 register a preferences-backed
        // listener, so 2 gets both and any other id registers nothing.
        switch (this.destinationId) {
            case 2:
            case 3:
                d_2 callbacks = component.c;
                ResolutionContext context = new ResolutionContext(0);
                context.owner = component;
                context.listener = callbacks;
                context.name = str;
                context.callback = new m4_2(context);
                // The callback stored on the context and the one added to the registry are two
                // separate m4_2 instances.
                registry.addListener(new m4_2(context));
                if (listeners != null) {
                    x0_2 registration = new x0_2(context, 1);
                    u_2.i.b("register callback = %s", new Object[]{registration});
                    // Registration must run on the main thread, which is checked before the shared
                    // listener list is changed.
                    Checks.checkMainThread();
                    listeners.b.add(registration);
                    break;
                }
                break;
        }
        switch (this.destinationId) {
            case 2:
            case 1: {
                d_2 callbacks = component.c;
                z0_2 savedListener = new z0_2(prefs, component, callbacks, bundle, str);
                registry.addListener(new r5_2(savedListener));
                if (listeners != null) {
                    x0_2 registration = new x0_2(savedListener, 0);
                    u_2.i.b("register callback = %s", new Object[]{registration});
                    Checks.checkMainThread();
                    listeners.b.add(registration);
                    return;
                }
            }
        }
    }

    public NavEntryState(int destinationId, NavDestination id, Object args, NavEntryState savedState) {
        this.destinationId = destinationId;
        this.id = id;
        this.args = args;
        this.savedState = savedState;
    }

    public NavEntryState(NavEntryHolder holder, int destinationId) {
        super();
        this.id = holder.id;
        this.destinationId = destinationId;
        IntentExtras extras = holder.extras;
        this.args = extras.getArgs();
        // Saved state starts as an empty bundle built from zero pairs and is then filled by the
        // extras' registry.
        this.savedState = CursorUtil.bundleOf(Arrays.copyOf(new Pair[0], 0));
        extras.registry.save((Bundle)this.savedState);
    }

    /**
     * These values only make sense to onSuccess, which casts id, args and savedState back to these
     * types.
     */
    public NavEntryState(n0 component, String str, int i, SharedPreferences sharedPreferences) {
        this.id = component;
        this.args = str;
        this.destinationId = i;
        this.savedState = sharedPreferences;
    }
}
