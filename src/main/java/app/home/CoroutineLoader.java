/*
 * A two-argument suspend lambda whose kind picks one of five one-shot jobs on a stored target. The
 * jobs start an IO fetch for a HomeViewModel, touch an ItemSource, complete a callback with an
 * empty set, set a MutableState to true, or maintain a FileStore. create and invoke both build a
 * fresh instance with the same target and kind, and invoke then runs invokeSuspend at once with
 * Unit. No branch suspends, so each job finishes within that one call.
 */
package app.home;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.categories.SettingsScreens;
import app.collections.EmptySetHolder;
import app.filesystem.FileStore;
import app.io.JournalWriter;
import app.io.NullSink;
import app.source.ItemSource;
import app.suspend.InitialFetchLambda;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineLoader extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend, and the target cast must match it: 0
     * HomeViewModel, 1 ItemSource, 2 Function1, 3 MutableState, anything else FileStore.
     */
    public final int kind;
    public final Object target;

    public CoroutineLoader(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new CoroutineLoader((HomeViewModel) this.target, continuation, 0);
            case 1:
                return new CoroutineLoader((ItemSource) this.target, continuation, 1);
            case 2:
                return new CoroutineLoader((Function1) this.target, continuation, 2);
            case 3:
                return new CoroutineLoader((MutableState) this.target, continuation, 3);
            default:
                return new CoroutineLoader((FileStore) this.target, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CoroutineLoader loader = new CoroutineLoader((HomeViewModel) this.target, (Continuation) obj2, 0);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit returned. That is equivalent
                // here because this branch never suspends.
                loader.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineLoader loader2 = new CoroutineLoader((ItemSource) this.target, (Continuation) obj2, 1);
                Unit unit2 = Unit.INSTANCE;
                loader2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineLoader loader3 = new CoroutineLoader((Function1) this.target, (Continuation) obj2, 2);
                Unit unit3 = Unit.INSTANCE;
                loader3.invokeSuspend(unit3);
                return unit3;
            case 3:
                CoroutineLoader loader4 = new CoroutineLoader((MutableState) this.target, (Continuation) obj2, 3);
                Unit unit4 = Unit.INSTANCE;
                loader4.invokeSuspend(unit4);
                return unit4;
            default:
                CoroutineLoader loader5 = new CoroutineLoader((FileStore) this.target, (Continuation) obj2, 4);
                // Unlike the other branches, this one returns invokeSuspend's result directly, and
                // that result is Unit on every path below.
                return loader5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                HomeViewModel viewModel = (HomeViewModel) this.target;
                // Launches a separate coroutine in the view model's scope on the IO dispatcher, so
                // this lambda returns without waiting for the fetch.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitialFetchLambda(viewModel, null, 2));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                ItemSource itemSource = (ItemSource) this.target;
                itemSource.getClass();
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Logs a warning and then invokes the callback with the shared empty set, so the
                // caller still receives a selection.
                Log.w("CategorySelectionScreen", "No categories available, completing with empty selection");
                ((Function1) this.target).invoke(EmptySetHolder.EMPTY);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                MutableState state = (MutableState) this.target;
                int unset = SettingsScreens.Unset;
                // Sets the state to true unconditionally; its previous value is not read.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                FileStore fileStore = (FileStore) this.target;
                // Everything below runs under the FileStore's monitor. The open and closed checks
                // and the later reads and writes therefore cannot interleave with other code
                // synchronized on the same object.
                synchronized (fileStore) {
                    // Nothing is done if the store was never opened or is already closed.
                    if (!fileStore.open || fileStore.closed) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // Lets the compiler accept the IOException handler below.
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failed index read is not rethrown: it only sets indexFailed, and the
                        // compaction check below still runs.
                        fileStore.readIndex();
                    } catch (IOException e) {
                        fileStore.indexFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Compaction starts once entryCount reaches 2000. For example, 1999
                        // entries skip it and 2000 trigger it.
                        if (fileStore.entryCount >= 2000) {
                            fileStore.compact();
                        }
                    } catch (IOException e) {
                        // After a failed compaction, journalFailed is set and the journal is
                        // replaced by a writer over a NullSink, so later journal writes go to that
                        // sink instead.
                        fileStore.journalFailed = true;
                        fileStore.journal = new JournalWriter(new NullSink());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
