/*
 * Holds final references to six views of a page layout, each set once by the subclass constructor:
 * a ConstraintLayout parent, two ImageViews, a ThemeButton and two TextViews. Callers can then
 * fill and wire the page without lookups by id.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeButton;

/**
 * A quiz page of the quiz list: image, title, description and start.
 */
public abstract class QuizzItemPageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView quizzItemImage;

    @NonNull
    public final ThemeButton startButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvDescription;

    /**
     * Parameters are in alphabetical field order, and the subclass supplies slots 1, 6, 2, 5, 3, 4
     * to match.
     */
    public QuizzItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clParent
        , ImageView ivVip
        , ImageView quizzItemImage
        , ThemeButton startButton
        , TextView titleText
        , TextView tvDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.ivVip = ivVip;
        this.quizzItemImage = quizzItemImage;
        this.startButton = startButton;
        this.titleText = titleText;
        this.tvDescription = tvDescription;
    }
}
