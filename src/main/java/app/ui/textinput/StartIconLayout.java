/*
 * Lays out a horizontal row at the start of a TextInputLayout, holding an optional start icon
 * button followed by a prefix text view. The constructor reads tint, tint mode, drawable, content
 * description, checkable flag, size, scale type and the prefix's appearance, color and text from
 * the attribute wrapper, then adds both children. setStartIconVisible and updateVisibility keep
 * the icon, prefix and row visibility consistent, and updateVisibility notifies the input layout
 * through q(). Prefix padding is recomputed after each measure and whenever the icon is shown or
 * hidden, so it lines up with the EditText's compound padding.
 */
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.q_2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m3u.tv.R;

import java.util.WeakHashMap;

import drawableutil.ModeConverter;
import errors.Logger;
import iconhelper.Converters;
import app.media.util.UiUtils;
import viewsupport.ScrollController;
import widget.CompatTextView;

public final class StartIconLayout extends LinearLayout {
    /**
     * Stored so setStartIconDrawable can reapply the tint and tint mode whenever a new drawable is
     * set.
     */
    public ColorStateList iconTint;
    public ImageView.ScaleType iconScaleType;
    public PorterDuff.Mode iconTintMode;
    public View.OnLongClickListener longClickListener;
    /**
     * Read by updateVisibility. When true, the prefix stays gone even if it has text.
     */
    public boolean hidden;
    public final TextInputLayout inputLayout;
    public final CompatTextView prefixView;
    /**
     * Null whenever the prefix text is empty, which updateVisibility treats as nothing to show.
     */
    public CharSequence prefixText;
    public final CheckableImageButton startIcon;
    public int iconSize;

    public StartIconLayout(TextInputLayout textInputLayout, q_2 attributes) {
        super(textInputLayout.getContext());
        int size;
        this.inputLayout = textInputLayout;
        // Starts GONE (8) and horizontal (0). The updateVisibility call at the end of the
        // constructor decides the final visibility.
        setVisibility(8);
        setOrientation(0);
        // Wraps its content horizontally, fills the parent vertically and sits at the start edge
        // (Gravity.START).
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        this.startIcon = (CheckableImageButton) LayoutInflater.from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);
        this.prefixView = new CompatTextView(getContext(), null);
        // On a large font scale, the icon's end margin is set to 0.
        if (UiUtils.isFontScaleLarge(getContext())) {
            ((MarginLayoutParams)startIcon.getLayoutParams()).setMarginEnd(0);
        }
        // longClickListener is still null at this point, so both updateClickable calls receive
        // null after the click and long-click listeners are cleared.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        startIcon.setOnClickListener(null);
        Converters.updateClickable(startIcon, onLongClickListener);
        this.longClickListener = null;
        startIcon.setOnLongClickListener(null);
        Converters.updateClickable(startIcon, null);
        TypedArray typedArray = (TypedArray) attributes.i;
        if (typedArray.hasValue(69)) {
            this.iconTint = UiUtils.getColorStateList(getContext(), attributes, 69);
        }
        if (typedArray.hasValue(70)) {
            this.iconTintMode = ModeConverter.parseTintMode(typedArray.getInt(70, -1), null);
        }
        CheckableImageButton drawable = this.startIcon;
        // The content description and checkable flag are applied only when a drawable attribute
        // exists. Checkable defaults to true.
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(attributes.v(66));
            if (typedArray.hasValue(65)) {
                CharSequence text = typedArray.getText(65);
                // A reference comparison skips a redundant set when the same text object is
                // already in place.
                if (drawable.getContentDescription() != text) {
                    drawable.setContentDescription(text);
                }
            }
            drawable.setCheckable(typedArray.getBoolean(64, true));
        }
        int defaultSize = getResources()
                .getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size);
        // Defaults to the minimum touch-target size. A negative size reaches throwIllegalArgument
        // and then throw null, so construction cannot complete.
        size = typedArray.getDimensionPixelSize(67, defaultSize);
        if (size < 0) {
            Logger.throwIllegalArgument("startIconSize cannot be less than 0");
            throw null;
        } else if (size != this.iconSize) {
            this.iconSize = size;
            drawable.setMinimumWidth(size);
            drawable.setMinimumHeight(size);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType q = Converters.toScaleType(typedArray.getInt(68, -1));
            this.iconScaleType = q;
            drawable.setScaleType(q);
        }
        // The prefix starts GONE with wrap-content size. Live region 1 makes accessibility
        // services announce its text changes politely.
        prefixView.setVisibility(8);
        prefixView.setId(R.id.textinput_prefix_text);
        prefixView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        WeakHashMap viewMap = ScrollController.viewMap;
        prefixView.setAccessibilityLiveRegion(1);
        prefixView.setTextAppearance(typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefixView.setTextColor(attributes.u(61));
        }
        CharSequence text2 = typedArray.getText(59);
        // Null or empty text stores null, which makes updateVisibility hide the prefix. The view
        // still receives the raw text.
        this.prefixText = !TextUtils.isEmpty(text2) ? text2 : null;
        prefixView.setText(text2);
        updateVisibility();
        addView(drawable);
        addView(prefixView);
    }

    /**
     * Returns the horizontal space before the input text: the row's start padding, plus the icon's
     * measured width and end margin when it is VISIBLE (0), plus the prefix's start padding. For
     * example, row padding 0, a 48-pixel icon with an 8-pixel margin and prefix padding 0 give 56.
     * The result depends on a prior measure pass.
     */
    public final int getOffsetWidth() {
        int iconVisible;
        int i = 0;
        if (this.startIcon.getVisibility() == 0) {
            iconVisible = 1;
        } else {
            iconVisible = 0;
        }
        if (iconVisible != 0) {
            i = startIcon.getMeasuredWidth()
                    + ((MarginLayoutParams)startIcon.getLayoutParams()).getMarginEnd();
        }
        WeakHashMap viewMap = ScrollController.viewMap;
        return getPaddingStart()
                + prefixView.getPaddingStart() + i;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Runs after the superclass measure so the padding tracks the EditText's current compound
        // padding.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }

    /**
     * A non-null drawable is tinted, shown and has its state refreshed. A null drawable hides the
     * icon and strips its click listeners and content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIcon;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colorStateList = this.iconTint;
            PorterDuff.Mode tintMode = this.iconTintMode;
            TextInputLayout textInputLayout = this.inputLayout;
            Converters.applyIconTint(textInputLayout, checkableImageButton,
                    colorStateList, tintMode);
            setStartIconVisible(true);
            Converters.refreshIconState(textInputLayout, checkableImageButton,
                    this.iconTint);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        Converters.updateClickable(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        Converters.updateClickable(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    /**
     * Acts only when the requested state differs from the current one (VISIBLE 0 versus GONE 8).
     * It then reapplies the prefix padding and row visibility, because both depend on the icon.
     */
    public final void setStartIconVisible(boolean visible) {
        int iconVisible;
        int i = 0;
        if (startIcon.getVisibility() == 0) {
            iconVisible = 1;
        } else {
            iconVisible = 0;
        }
        if ((iconVisible != 0) != visible) {
            if (!visible) {
                i = 8;
            }
            startIcon.setVisibility(i);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        int i2;
        // Does nothing until the input layout has an EditText in field l.
        EditText editText = this.inputLayout.l;
        if (editText == null) {
            return;
        }
        int visibility = startIcon.getVisibility();
        // With the icon visible, the prefix needs no start padding. Otherwise it copies the
        // EditText's start padding so the prefix lines up with the text.
        if (visibility == 0) {
            i2 = 0;
        }else {
            WeakHashMap viewMap = ScrollController.viewMap;
            i2 = editText.getPaddingStart();
        }
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(
                R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        WeakHashMap viewMap = ScrollController.viewMap;
        // Top and bottom padding follow the EditText's compound padding, and the end padding is a
        // fixed dimension that separates the prefix from the input text.
        prefixView.setPaddingRelative(i2, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        int i = 0;
        // The prefix shows only when it has text and hidden is false.
        if (prefixText == null || hidden) {
            i = 8;
        }
        int i2;
        // The row stays visible if either the icon or the prefix is visible. The input layout is
        // then told to update through q().
        if (startIcon.getVisibility() == 0 || i == 0) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        setVisibility(i2);
        prefixView.setVisibility(i);
        inputLayout.q();
    }
}
