/*
 * Gives callers typed references to three image views and a detail text view of a quiz result
 * item. The subclass fills them once through the constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class ItemQuizResultDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homeImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ThemeTextView tvQuizDetail;

    /**
     * Five views arrive and four are kept; accuracyText is not stored in a field. quizDetailText
     * becomes tvQuizDetail.
     */
    public ItemQuizResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeImage, ImageView saveImage, ImageView shareImage, ThemeTextView accuracyText
        , ThemeTextView quizDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeImage = homeImage;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.tvQuizDetail = quizDetailText;
    }
}
