/*
 * Packs many unrelated roles into one object: a kind code plus two untyped slots, primary and
 * secondary, whose contents are set by the constructor or caller that prepared the role. Most
 * methods cast the slots to the types their role expects, so calling a method on a holder built
 * for another role fails with a cast error or a null. Some roles are stateless relays: wrapping
 * calls with a callback executor, forwarding network results, parsing response bodies and routing
 * font results. Other roles keep state between calls in a slot: a pending low surrogate, a lazily
 * opened lock channel, a lazily created emoji spannable, the last FieldValue of an edit batch, or
 * a lazily loaded backend map. The caching roles pair a factory function in primary with a
 * per-class cache in secondary, and kind picks either a soft-reference ClassValueCache or a
 * ConcurrentHashMap; the two synchronized weak maps from the kind-only constructor's fallback are
 * drained by completeAll and pruned through onComplete.
 */
package app.legacy.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.media3.common.Format;

import app.view.ChannelPagingSource;
import app.view.WindowInsetsImpl;
import app.view.WindowInsetsWrapper;

import arrays.CompactCollection;

import availability.AvailabilityChecker;

import buffers.BufferedSource;
import buffers.SourceBuffer;
import buffers.Utf8Reader;

import cache.ClassValueCache;
import cache.SerializerEntry;
import cache.SyncController;
import cache.ThemeColors;
import cache.TypeKey;

import callbacks.FontFailureTask;

import calls.Call;
import calls.CallAdapter;
import calls.CallUtils;
import calls.Callback;
import calls.Converter;
import calls.ExecutorCall;
import calls.Response;
import calls.SelectionUtils;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import constraints.ConstraintEntry;
import constraints.ConstraintSetData;
import constraints.CustomAttributeParser;

import datetime.DateTimeParseException;
import datetime.InstantValue;
import datetime.ParseOutcome;
import datetime.ParseText;

import editing.EditBuffer;

import editor.EmojiEditableFactory;
import editor.EmojiTextWatcher;

import emoji.EmojiCallback;
import emoji.EmojiGlyph;
import emoji.EmojiSpan;
import emoji.EmojiSpannable;

import exec.CallbackExecutor;

import fonts.FontResult;

import format.RowMapper;

import functions.Function1;
import functions.Function2;

import graphics.EdgeInsets;

import input.EditCommand;
import input.FieldValue;

import iterables.CollectionUtils;
import iterables.CollectionsKt2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import jvm.CloseHelper;

import logging.CommandDescriber;

import net.DownloadDao2;
import net.NetCall;
import net.NetCallback;
import net.ResponseBody;

import options.ExtraOptions;

import org.xmlpull.v1.XmlPullParserException;

import outcome.Result;
import outcome.ResultFailure;

import pending.PendingTask;

import ranges.ResultKt;

import reading.CharReader;

import segments.SegmentFinder;

import serial.DeserializationStrategy;
import serial.KSerializer;

import sheet.InsetsConfig;

import spanfactory.NavEntryLookup;

import strings.StringConcat;

import support.Delegate;
import support.RelativePadding;

import tasks.CompletionListener;
import tasks.CompletionSource;

import text.TextCursor;

import textranges.AnnotatedText;
import textranges.SelectionRange;

import tracks.TrackInfo;

import types.IconsRounded;
import types.KClassifierHolder;
import types.KTypeHolder;

import views.ViewUtil;

public final class MultiKindHolder implements ParseOutcome, CompletionListener, EmojiCallback, CallAdapter, Callback, NetCallback, Converter, CharReader, SegmentFinder, ChannelPagingSource {
    /**
     * Read by toString, getSerializer, invokeCached and the constructors that take a kind, to pick
     * a branch; the other methods ignore it and rely only on what the slots hold.
     */
    public final int kind;
    /**
     * Its type depends on the role, and several methods reassign it after construction (read,
     * lockFile, applySpan, applyCommands), so it is not fixed for the holder's lifetime.
     */
    public Object primary;
    /**
     * Its type depends on the role; getBackend replaces it with the loaded backend map on first
     * use, and the other methods only read it.
     */
    public Object secondary;

    /**
     * Keys of the primary map are BasePendingResult objects and keys of the secondary map are
     * CompletionSource objects; each value is a Boolean flag. With includeAll true every entry is
     * acted on; otherwise only entries flagged true. For example, {A=true, B=false} with
     * includeAll false handles only A. Each CompletionSource is failed with a StatusException that
     * wraps the given status.
     */
    public void completeAll(boolean includeAll, Status status) {
        HashMap<Object, Object> hashMap;
        // Collections.synchronizedMap uses the wrapper itself as its lock, so holding it makes the
        // copy atomic. The loops then work on private copies, so callbacks run without the lock
        // and concurrent removals such as onComplete cannot disturb the iteration.
        synchronized ((Map) this.primary) {
            hashMap = new HashMap<Object, Object>((Map) this.primary);
        }
        HashMap<Object, Object> hashMap2;
        synchronized ((Map) this.secondary) {
            hashMap2 = new HashMap<Object, Object>((Map) this.secondary);
        }
        for (Map.Entry<Object, Object> entry : hashMap.entrySet()) {
            if (includeAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry<Object, Object> entry2 : hashMap2.entrySet()) {
            if (includeAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((CompletionSource) entry2.getKey()).trySetFailure(new StatusException(status));
            }
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        InsetsConfig config = (InsetsConfig) this.primary;
        RelativePadding padding = (RelativePadding) this.secondary;
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        WindowInsetsImpl impl = insets.impl;
        // The first query supplies the top, left and right values used for the margins and
        // horizontal padding; of the second, only its bottom is used, and only when
        // handleGestureInsets is set.
        EdgeInsets systemBars = impl.getInsets(519);
        EdgeInsets gestureInsets = impl.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) config.behavior;
        int top = systemBars.top;
        int right = systemBars.right;
        int left = systemBars.left;
        // Assigned on every pass, whatever the other flags are.
        behavior.w = top;
        boolean rtl = ViewUtil.isLayoutRtl(view);
        // Starting from the current padding keeps a side unchanged when its flag is off.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean padBottom = behavior.o;
        if (padBottom) {
            // The system window bottom inset is stored in behavior.v and then added to the saved
            // bottom padding; for example, an inset of 48 and a saved bottom of 12 give a bottom
            // padding of 60.
            paddingBottom = (behavior.v = insets.getSystemWindowInsetBottom()) + bottom;
        }
        if (behavior.p) {
            // In right-to-left layout the left edge is the end side, so the saved end padding is
            // used there. For example, start=16, end=8 and a left inset of 24 give 40 in
            // left-to-right layout and 32 in right-to-left layout.
            paddingLeft = (rtl ? end : start) + left;
        }
        if (behavior.q) {
            // This mirrors the left side: in left-to-right layout the right edge is the end side.
            paddingRight = (!rtl ? end : start) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Each margin is written only if it differs, and setLayoutParams runs only when at least
        // one changed, so a pass with unchanged insets does not request a new layout through the
        // params.
        boolean marginsChanged = false;
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.u && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is passed through as it is; the top inset reaches the view only as a margin,
        // when behavior.u is set.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestures = config.handleGestureInsets;
        if (handleGestures) {
            behavior.m = gestureInsets.bottom;
        }
        // behavior.I() is called only when this pass changed the bottom padding value or the
        // gesture bottom stored in behavior.m.
        if (padBottom || handleGestures) {
            behavior.I();
        }
        // The insets object is returned as received.
        return insets;
    }

    @Override
    public Type responseType() {
        // In the call-adapter role, primary holds the response Type handed to this holder.
        return (Type) this.primary;
    }

    /**
     * The first argument goes into secondary and the second into primary, the reverse of the
     * four-argument constructor; callers must pass them in that order.
     */
    public MultiKindHolder(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Stores primary and secondary in the order given.
     */
    public MultiKindHolder(int kind, Object primary, Object secondary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Every call throws: secondary holds the reason and primary the input text, which goes through
     * ParseText.truncateForError with 64 before it is quoted. For example, reason "Unexpected end"
     * and text "abc" give: Unexpected end when parsing an Instant from "abc".
     */
    @Override
    public final InstantValue toInstant() {
        throw new DateTimeParseException((String) this.secondary + " when parsing an Instant from \""
                + ParseText.truncateForError(64, (String) this.primary) + "\"");
    }

    /**
     * Primary is the text and secondary a TextCursor over it. The method steps forward through
     * cursor boundaries and returns the first whose character at the boundary is not whitespace.
     * It returns -1 when the cursor reports none or reaches the text length, where no character
     * exists. With a cursor that stops at every index in "a  b", starting at 0 it visits 1 and 2
     * (spaces) and returns 3.
     */
    @Override
    public final int nextNonWhitespace(int offset) {
        do {
            int next = ((TextCursor) this.secondary).following(offset);
            offset = next;
            if (next == -1 || next == ((CharSequence) this.primary).length()) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset)));
        return offset;
    }

    /**
     * Same stepping as nextNonWhitespace, but it tests the character just before the boundary, so
     * it finds a boundary that ends a non-whitespace character. The text length is a valid result
     * here. In "a  b", starting at 1 it visits 2 and 3 (each preceded by a space) and returns 4.
     */
    @Override
    public final int nextNonWhitespaceEnd(int offset) {
        do {
            offset = ((TextCursor) this.secondary).following(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));
        return offset;
    }

    /**
     * Steps backward and returns the first boundary that has a non-whitespace character at it, or
     * -1 when the cursor has no earlier boundary. In "a  b", starting at 4 it returns 3 at once,
     * because 'b' sits there.
     */
    @Override
    public final int previousNonWhitespace(int offset) {
        do {
            int previous = ((TextCursor) this.secondary).preceding(offset);
            offset = previous;
            if (previous == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset)));
        return offset;
    }

    /**
     * Steps backward and tests the character before each boundary. Boundary 0 is rejected because
     * no character precedes it. In "a  b", starting at 3 it visits 2 (preceded by a space) and
     * returns 1, which is preceded by 'a'.
     */
    @Override
    public final int previousNonWhitespaceEnd(int offset) {
        do {
            int previous = ((TextCursor) this.secondary).preceding(offset);
            offset = previous;
            if (previous == -1 || previous == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));
        return offset;
    }

    // Decodes UTF-8 code points into UTF-16 chars; a low surrogate that does not fit is kept for the next call.
    @Override
    public int read(char[] buffer, int offset, int count) {
        // Secondary is the byte source; primary holds a leftover low surrogate from the previous
        // call, or null.
        BufferedSource source = (BufferedSource) this.secondary;
        Character pending = (Character) this.primary;
        int read;
        // A surrogate left over from the last call is delivered first so the pair stays in order
        // across calls.
        if (pending != null) {
            buffer[offset] = pending;
            this.primary = null;
            read = 1;
        } else {
            read = 0;
        }
        while (read < count && !source.exhausted()) {
            int codePoint;
            if (source instanceof SourceBuffer) {
                codePoint = Utf8Reader.readCodePoint((SourceBuffer) source);
            } else {
                // A generic source may not have a whole sequence buffered, so the lead byte's
                // UTF-8 pattern decides how many bytes to require: 110xxxxx needs 2, 1110xxxx
                // needs 3, 11110xxx needs 4, and any other byte only itself.
                source.require(1L);
                byte first = source.buffer().getByte(0L);
                if ((first & 0xe0) == 192) {
                    source.require(2L);
                } else if ((first & 0xf0) == 224) {
                    source.require(3L);
                } else if ((first & 0xf8) == 240) {
                    source.require(4L);
                }
                codePoint = Utf8Reader.readCodePoint(source.buffer());
            }
            // Code points up to 0xFFFF fit in one char; larger ones become a UTF-16 surrogate
            // pair.
            if (codePoint <= 65535) {
                buffer[offset + read] = (char) codePoint;
                read++;
                continue;
            }
            // For U+1F600 (128512), the high char is (128512 >>> 10) + 55232 = 55357 (0xD83D) and
            // the low char is (128512 & 0x3FF) + 56320 = 56832 (0xDE00).
            char low = (char) ((codePoint & 0x3ff) + 56320);
            buffer[offset + read] = (char) ((codePoint >>> 10) + 55232);
            int next = read + 1;
            if (next < count) {
                buffer[next + offset] = low;
                read += 2;
                continue;
            }
            // If only one slot is left, the high surrogate is written now and the low one is kept
            // in primary for the next call, which makes primary non-null again.
            this.primary = low;
            read = next;
        }
        // -1 signals end of input only when this call produced no chars at all.
        if (read > 0) {
            return read;
        }
        return -1;
    }

    @Override
    public final String toString() {
        // In kind 8, secondary supplies the class name and primary the entries added by addField.
        // For example, entries "a=1" and "b=2" on a holder of class Foo print Foo{a=1, b=2}. Every
        // other kind uses Object's text.
        switch (this.kind) {
            case 8:
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList arrayList = (ArrayList) this.primary;
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    builder.append((String) arrayList.get(index));
                    if (index < size - 1) {
                        builder.append(", ");
                    }
                    index++;
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public final Format getFormat(int id) {
        // Primary is a LinkedHashMap from boxed track id to TrackInfo; a missing id yields null
        // rather than an exception.
        TrackInfo track = (TrackInfo) ((LinkedHashMap) this.primary).get(id);
        if (track != null) {
            return track.format;
        }
        return null;
    }

    /**
     * Secondary holds the lock path and primary the open channel. While a channel is held the call
     * does nothing, so only the first successful call locks. Opening a FileOutputStream creates or
     * truncates the file after its parent directories are made, and FileChannel.lock blocks until
     * the exclusive lock is granted.
     */
    public void lockFile() throws IOException {
        String str = (String) this.secondary;
        if (((FileChannel) this.primary) == null) {
            try {
                File file = new File(str);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.primary = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                // On any failure the partly opened channel is closed and primary is reset to null,
                // so a later call tries again from scratch. The error raised carries the message
                // with the path and the original cause.
                AbstractInterruptibleChannel abstractInterruptibleChannel = (FileChannel) this.primary;
                if (abstractInterruptibleChannel != null) {
                    abstractInterruptibleChannel.close();
                }
                this.primary = null;
                io.netty.handler.ssl.b_2.j(StringConcat.concat3("Unable to lock file: '", str, "'."), th);
            }
        }
    }

    @Override
    public final boolean applySpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        // A glyph with bit value 4 in its flags gets no span, but the method still returns true.
        if ((glyph.flags & 4) > 0) {
            return true;
        }
        // The spannable is made on the first glyph and reused afterwards, so every later call adds
        // spans to that first text whatever charSequence it is given. Text that is already
        // Spannable is wrapped directly; any other text is copied into a SpannableString.
        if (((EmojiSpannable) this.primary) == null) {
            this.primary = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((NavEntryLookup) this.secondary).getClass();
        // The getClass call above throws if secondary is null, before any span is created.
        EmojiSpan span = new EmojiSpan(glyph);
        ((EmojiSpannable) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public final Object getSpannable() {
        // Null until applySpan has set at least one span.
        return (EmojiSpannable) this.primary;
    }

    @Override
    public void onComplete(PendingTask task) {
        ((Map) ((MultiKindHolder) this.secondary).secondary).remove((CompletionSource) this.primary);
    }

    public void addField(Object value, String name) {
        // The entry is built from the name, "=" and String.valueOf(value), which gives "null" for
        // a null value; toString joins these entries with ", ".
        String entry = androidx.media3.transformer.q_2.n(name, "=", String.valueOf(value));
        ((ArrayList) this.primary).add(entry);
    }

    public boolean hasContent() {
        // True when the map or the set holds anything; false only when both are empty.
        return (((LinkedHashMap) this.primary).isEmpty() && ((LinkedHashSet) this.secondary).isEmpty()) ? false : true;
    }

    public boolean containsId(int id) {
        // The int is boxed to an Integer, so the set must hold Integer ids for a match.
        return ((LinkedHashSet) this.secondary).contains(id);
    }

    /**
     * Kind 10 expects a ClassValueCache that yields a SyncController per class, whose
     * SoftReference holds the entry. The entry is checked once without a lock and again under the
     * holder's lock, so the factory in primary runs once per holder while the reference lives.
     * Memory pressure can clear it, which causes a recomputation. The other branch uses
     * ConcurrentHashMap.putIfAbsent: concurrent callers may both run the factory, but all return
     * the first entry stored. Factory exceptions propagate and nothing is cached.
     */
    public KSerializer getSerializer(KClassifierHolder type) {
        switch (this.kind) {
            case 10: {
                Object value = ((ClassValueCache) this.secondary).get(CloseHelper.javaClass(type));
                SyncController holder = (SyncController) value;
                Object entry = holder.reference.get();
                if (entry == null) {
                    synchronized (holder) {
                        entry = holder.reference.get();
                        if (entry == null) {
                            entry = new SerializerEntry((KSerializer) ((Function1) this.primary).invoke(type));
                            holder.reference = new SoftReference<>(entry);
                        }
                    }
                }
                return ((SerializerEntry) entry).serializer;
            }
            default: {
                ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
                Class javaClass = CloseHelper.javaClass(type);
                Object entry = cache.get(javaClass);
                if (entry == null) {
                    entry = new SerializerEntry((KSerializer) ((Function1) this.primary).invoke(type));
                    Object existing = cache.putIfAbsent(javaClass, entry);
                    if (existing != null) {
                        entry = existing;
                    }
                }
                return ((SerializerEntry) entry).serializer;
            }
        }
    }

    /**
     * A two-level cache: the outer level maps each class to a ThemeColors, whose cache map is
     * keyed by the list of TypeKey wrappers of the type arguments. The factory in primary gets the
     * original key and list. A throwable from the factory is wrapped in ResultFailure and cached
     * like a success, so a failing argument list is not retried, and the returned value may be
     * that failure object. Kind 11 uses the soft-reference ClassValueCache path; the other branch
     * uses putIfAbsent.
     */
    public Object invokeCached(KClassifierHolder key, ArrayList list) {
        switch (this.kind) {
            case 11: {
                Object value = ((ClassValueCache) this.secondary).get(CloseHelper.javaClass(key));
                SyncController holder = (SyncController) value;
                Object entry = holder.reference.get();
                if (entry == null) {
                    synchronized (holder) {
                        entry = holder.reference.get();
                        if (entry == null) {
                            entry = new ThemeColors();
                            holder.reference = new SoftReference<>(entry);
                        }
                    }
                }
                ThemeColors strategy = (ThemeColors) entry;
                // The list of keys is built before the lookup because it is the key of the inner
                // map; ArrayList equality compares elements in order.
                ArrayList destination = new ArrayList<>(CollectionsKt2.sizeOrDefault(list, 10));
                for (KTypeHolder type : (ArrayList<KTypeHolder>) list) {
                    destination.add(new TypeKey(type));
                }
                ConcurrentHashMap cache = strategy.cache;
                Object result = cache.get(destination);
                if (result == null) {
                    Object computed;
                    try {
                        computed = (KSerializer) ((Function2) this.primary).invoke(key, list);
                    } catch (Throwable th) {
                        computed = new ResultFailure(th);
                    }
                    Result wrapped = new Result(computed);
                    // If another thread stored a value first, putIfAbsent returns that value and
                    // it is used instead of the one computed here.
                    result = cache.putIfAbsent(destination, wrapped);
                    if (result == null) {
                        result = wrapped;
                    }
                }
                return ((Result) result).value;
            }
            default: {
                ConcurrentHashMap classCache = (ConcurrentHashMap) this.secondary;
                Class javaClass = CloseHelper.javaClass(key);
                Object entry = classCache.get(javaClass);
                if (entry == null) {
                    entry = new ThemeColors();
                    Object existing = classCache.putIfAbsent(javaClass, entry);
                    if (existing != null) {
                        entry = existing;
                    }
                }
                ThemeColors strategy = (ThemeColors) entry;
                ArrayList destination = new ArrayList<>(CollectionsKt2.sizeOrDefault(list, 10));
                for (KTypeHolder type : (ArrayList<KTypeHolder>) list) {
                    destination.add(new TypeKey(type));
                }
                ConcurrentHashMap cache = strategy.cache;
                Object result = cache.get(destination);
                if (result == null) {
                    Object computed;
                    try {
                        computed = (KSerializer) ((Function2) this.primary).invoke(key, list);
                    } catch (Throwable th) {
                        computed = new ResultFailure(th);
                    }
                    Result wrapped = new Result(computed);
                    result = cache.putIfAbsent(destination, wrapped);
                    if (result == null) {
                        result = wrapped;
                    }
                }
                return ((Result) result).value;
            }
        }
    }

    public void clear3() {
        ((LinkedHashMap) this.primary).clear();
        ((LinkedHashSet) this.secondary).clear();
    }

    @Override
    public final Object withCallbackExecutor(SelectionUtils call) {
        Executor executor = (Executor) this.secondary;
        // With no executor in secondary the call is returned unchanged; otherwise it is wrapped in
        // an ExecutorCall that uses that executor.
        return executor == null ? call : new ExecutorCall(executor, call);
    }

    /**
     * Secondary is the EditBuffer and primary the previous FieldValue. The commands are applied in
     * order; on an exception the buffer keeps the changes of the commands before the failing one,
     * primary is left unchanged, and a RuntimeException is thrown with the buffer length,
     * composition, selection and the joined command list. The variable command still holds the
     * failing command, which is handed to CommandDescriber.
     */
    public FieldValue applyCommands(List commands) {
        SelectionRange keptRange = null;
        EditCommand command = null;
        try {
            int size = commands.size();
            command = null;
            for (int index = 0; index < size; index++) {
                command = (EditCommand) commands.get(index);
                command.applyTo((EditBuffer) this.secondary);
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            int length = ((TextCursor) ((EditBuffer) this.secondary).content).length();
            String composition = String.valueOf(((EditBuffer) this.secondary).getComposition());
            EditBuffer buffer = (EditBuffer) this.secondary;
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + SelectionRange.describe(ResultKt.packRange(buffer.selectionStart, buffer.selectionEnd)) + "):");
            builder.append('\n');
            CollectionUtils.joinTo(commands, builder, "\n", null, null, new CommandDescriber(command, this), 60);
            String message = builder.toString();
            throw new RuntimeException(message, e);
        }
        EditBuffer buffer = (EditBuffer) this.secondary;
        AnnotatedText text = new AnnotatedText(((TextCursor) buffer.content).toString());
        EditBuffer current = (EditBuffer) this.secondary;
        long selection = ResultKt.packRange(current.selectionStart, current.selectionEnd);
        SelectionRange range = new SelectionRange(selection);
        // If the previous value's selection was reversed, the new selection is swapped to stay
        // reversed. For example, a buffer selection of 2..5 after a reversed previous selection is
        // stored as 5..2; otherwise the buffer's own order is kept.
        if (!SelectionRange.isReversed(((FieldValue) this.primary).selection)) {
            keptRange = range;
        }
        long newSelection = keptRange != null ? keptRange.packed
                : ResultKt.packRange(SelectionRange.getEnd(selection), SelectionRange.getStart(selection));
        SelectionRange composition = ((EditBuffer) this.secondary).getComposition();
        FieldValue value = new FieldValue(text, newSelection, composition);
        // Storing the result makes it the previous value for the next batch, which the orientation
        // check above depends on.
        this.primary = value;
        return value;
    }

    public void loadConstraints(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintSetData constraintSet = new ConstraintSetData();
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int index = 0; index < attributeCount; index++) {
            if ("id".equals(xmlResourceParser.getAttributeName(index))) {
                String attributeValue = xmlResourceParser.getAttributeValue(index);
                int identifier;
                if (attributeValue.contains("/")) {
                    String idName = attributeValue.substring(attributeValue.indexOf('/') + 1);
                    identifier = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xmlResourceParser.getEventType();
                    ConstraintEntry entry = null;
                    // Uses XmlPullParser event codes: 1 ends the document, 2 starts a tag and 3
                    // ends one. Constraint, Guideline and Barrier start a new entry; the child
                    // tags fill the open entry and throw if none is open.
                    for (; eventType != 1; eventType = xmlResourceParser.next()) {
                        if (eventType == 0) {
                            xmlResourceParser.getName();
                        } else if (eventType == 2) {
                            switch (xmlResourceParser.getName()) {
                                case "Layout":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.layout.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Motion":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.motion.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "PropertySet":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Transform":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.transform.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Guideline":
                                    entry = ConstraintSetData.createEntry(context, Xml.asAttributeSet(xmlResourceParser));
                                    entry.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    entry = ConstraintSetData.createEntry(context, Xml.asAttributeSet(xmlResourceParser));
                                    entry.layout.helperType = 1;
                                    break;
                                case "CustomAttribute":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    CustomAttributeParser.parseCustomAttributes(context, xmlResourceParser, entry.customAttributes);
                                    break;
                                case "Constraint":
                                    entry = ConstraintSetData.createEntry(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            String name = xmlResourceParser.getName();
                            if ("ConstraintSet".equals(name)) {
                                // The closing ConstraintSet tag ends the walk before the end of
                                // the document.
                                break;
                            }
                            if (name.equalsIgnoreCase("Constraint") || name.equalsIgnoreCase("Guideline")) {
                                // A closed Constraint or Guideline is stored under its view id,
                                // and the open entry is cleared, so the next child tag needs a new
                                // one.
                                constraintSet.constraints.put(entry.viewId, entry);
                                entry = null;
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse and IO errors are printed rather than thrown, and the constraints read
                    // so far are still stored under the identifier below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((SparseArray) this.secondary).put(identifier, constraintSet);
                return;
            }
        }
    }

    /**
     * Builds a task from this holder, the delegate callback in primary and the error, and submits
     * it to the callback executor of the ExecutorCall in secondary.
     */
    @Override
    public final void notifyFailure(Call call, Throwable th) {
        Executor executor = ((ExecutorCall) this.secondary).callbackExecutor;
        Callback callback = (Callback) this.primary;
        executor.execute(new androidx.media3.common.util.g_2(13, this, callback, th));
    }

    /**
     * Same as notifyFailure, but the task carries the response instead of the error.
     */
    @Override
    public final void notifySuccess(Call call, Response response) {
        Executor executor = ((ExecutorCall) this.secondary).callbackExecutor;
        Callback callback = (Callback) this.primary;
        executor.execute(new androidx.media3.common.util.g_2(12, this, callback, response));
    }

    /**
     * A transport error is passed to the callback in primary along with the call in secondary. Any
     * throwable from the callback goes to CallUtils.throwIfFatal and, if that returns, is printed
     * instead of reaching the network caller.
     */
    @Override
    public final void onFailure(NetCall netCall, IOException iOException) {
        try {
            ((Callback) this.primary).notifyFailure((SelectionUtils) this.secondary, iOException);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * The response is parsed first; a parse failure is reported through notifyFailure and the
     * method returns, so a given response reaches the callback only once. The success call has its
     * own try block, so an exception thrown by notifySuccess is printed and is not turned into a
     * second, failure notification.
     */
    @Override
    public final void onResponse(NetCall netCall, DownloadDao2 downloadDao2) {
        SelectionUtils selectionUtils = (SelectionUtils) this.secondary;
        Callback callback = (Callback) this.primary;
        Response response;
        try {
            response = selectionUtils.parseResponse(downloadDao2);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            try {
                callback.notifyFailure(selectionUtils, th);
            } catch (Throwable inner) {
                CallUtils.throwIfFatal(inner);
                inner.printStackTrace();
            }
            return;
        }
        try {
            callback.notifySuccess(selectionUtils, response);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * Kind 13 gets a ConcurrentHashMap, matching the default branch of invokeCached; every other
     * kind gets a ClassValueCache, which that method's kind 11 branch expects.
     */
    public MultiKindHolder(int kind, Function2 function2) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.primary = function2;
                this.secondary = new ConcurrentHashMap();
                return;
            default:
                this.primary = function2;
                this.secondary = new ClassValueCache();
                return;
        }
    }

    /**
     * Kind 12 gets a ConcurrentHashMap, matching the default branch of getSerializer; every other
     * kind gets a ClassValueCache, which that method's kind 10 branch expects.
     */
    public MultiKindHolder(int kind, Function1 function1) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.primary = function1;
                this.secondary = new ConcurrentHashMap();
                return;
            default:
                this.primary = function1;
                this.secondary = new ClassValueCache();
                return;
        }
    }

    /**
     * Kind 17 keeps the EditText in primary and the EmojiTextWatcher in secondary, and installs
     * one shared EmojiEditableFactory on the field. The factory is created under
     * EmojiEditableFactory.LOCK; the second null check inside the lock stops two threads that both
     * saw null from each building one. If the ChangeWatcher class cannot be loaded, the error is
     * ignored and the factory is still installed.
     */
    public MultiKindHolder(EditText tv) {
        this.kind = 17;
        this.primary = tv;
        EmojiTextWatcher watcher = new EmojiTextWatcher(tv);
        this.secondary = watcher;
        tv.addTextChangedListener(watcher);
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        tv.setEditableFactory(EmojiEditableFactory.instance);
    }

    public MultiKindHolder(String str) {
        this.kind = 7;
        // Kind 7 locks a sibling file: the path "data/db" becomes "data/db.lck". Primary stays
        // null until lockFile opens the channel.
        this.secondary = str.concat(".lck");
    }

    public MultiKindHolder(Context context) {
        this.kind = 19;
        // A null secondary means the backend map is not loaded yet; getBackend fills it on first
        // use.
        this.secondary = null;
        this.primary = context;
    }

    public MultiKindHolder(BufferedSource source) {
        this.kind = 20;
        // Kind 20 starts with a null primary, meaning no pending surrogate for read.
        this.secondary = source;
    }

    public MultiKindHolder(String str, IconsRounded iconsRounded, ExtraOptions options) {
        this.kind = 0;
        // Kind 0 keeps the text in secondary and the IconsRounded in primary.
        this.secondary = str;
        this.primary = iconsRounded;
    }

    /**
     * On the first call the map is built from the TransportBackendDiscovery service's metadata and
     * cached in secondary, even when empty, so the metadata is read once. Each String value under
     * a key starting with "backend:" is split on commas, and each trimmed, non-empty name maps to
     * the key text after those 8 characters. For example, key "backend:FactoryA" with value
     * "alpha, beta" maps alpha and beta to FactoryA. If two keys list the same name, the one
     * iterated last wins.
     */
    public CctBackendFactory getBackend(String str) {
        Map backends;
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap hashMap = new HashMap();
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        // The limit of -1 keeps empty pieces such as the one after a trailing
                        // comma; the isEmpty check below drops them.
                        for (String part : ((String) obj).split(",", -1)) {
                            String trim = part.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, key.substring(8));
                            }
                        }
                    }
                }
                backends = hashMap;
            }
            this.secondary = backends;
        }
        // An unknown name returns null. A known class is built with its no-argument constructor;
        // reflective failures are logged and return null. A class that is not a CctBackendFactory
        // makes asSubclass throw ClassCastException, which none of these catch blocks handles.
        String className = (String) ((Map) this.secondary).get(str);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    @Override
    public final Object parseValue(Object obj) {
        // The body is read whole into a String, then decoded by the RowMapper in the Delegate's
        // format field using the deserialization strategy in primary.
        ResponseBody value = (ResponseBody) obj;
        Delegate delegate = (Delegate) this.secondary;
        DeserializationStrategy deserializationStrategy = (DeserializationStrategy) this.primary;
        String targetText = value.string();
        return ((RowMapper) delegate.format).decodeFromString(deserializationStrategy, targetText);
    }

    /**
     * Result code 0 sends a typeface task for the delegate in primary; any other code sends a
     * FontFailureTask with that code. Both go through the executor in secondary.
     */
    public void onFontResult(FontResult result) {
        CallbackExecutor executor = (CallbackExecutor) this.secondary;
        Delegate delegate = (Delegate) this.primary;
        int resultCode = result.resultCode;
        if (resultCode == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new com.google.common.util.concurrent.z_2(delegate, typeface, 20));
            return;
        }
        executor.execute(new FontFailureTask(delegate, resultCode, 2));
    }

    /**
     * Both slots stay null; the caller must fill them before any method that reads them.
     */
    public MultiKindHolder(int kind, boolean checked) {
        this.kind = kind;
    }

    /**
     * Kind 26 creates the map and set used by getFormat, hasContent, containsId and clear3. Any
     * kind not listed gets two synchronized WeakHashMaps for completeAll: weak keys let pending
     * results that nothing else references drop out without explicit removal.
     */
    public MultiKindHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.primary = new SparseIntArray();
                this.secondary = AvailabilityChecker.INSTANCE;
                break;
            case 23:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                break;
            case 24:
                this.primary = new CompactCollection(0);
                this.secondary = new CompactCollection(0);
                break;
            case 26:
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashSet();
                break;
            default:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;
        }
    }

    /**
     * Kind 8: secondary gives the class name and primary collects the addField entries that
     * toString prints.
     */
    public MultiKindHolder(Object fragment) {
        this.kind = 8;
        this.secondary = fragment;
        this.primary = new ArrayList();
    }
}
