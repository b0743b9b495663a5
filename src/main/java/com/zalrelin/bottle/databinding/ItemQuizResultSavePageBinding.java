package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ForegroundImageView;
import com.zalrelin.bottle.widget.PaperConstraintLayout;
import com.zalrelin.bottle.widget.RoundImageView;
import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Exposes eight views of the quiz result save page. The inner layout, the accuracy and search
 * texts, and the background view are accepted but not stored.
 */
public abstract class ItemQuizResultSavePageBinding extends ViewDataBinding {
    @NonNull
    public final PaperConstraintLayout paperLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RoundImageView extraImage;
    @NonNull
    public final ImageView quizImage;
    @NonNull
    public final ForegroundImageView transitionImage;
    @NonNull
    public final ThemeTextView answerText;
    @NonNull
    public final ThemeTextView detailText;
    @NonNull
    public final ThemeTextView quizTitleText;

    public ItemQuizResultSavePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout innerLayout, PaperConstraintLayout paperLayout, FrameLayout backLayout
        , RoundImageView extraImage, ImageView quizImage, ForegroundImageView transitionImage
        , ThemeTextView accuracyText, ThemeTextView answerText, ThemeTextView detailText
        , ThemeTextView quizTitleText, ThemeTextView searchText, View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paperLayout = paperLayout;
        // rootLayout is filled from the backLayout argument. The implementation passes the root
        // FrameLayout there.
        this.rootLayout = backLayout;
        this.extraImage = extraImage;
        this.quizImage = quizImage;
        this.transitionImage = transitionImage;
        this.answerText = answerText;
        this.detailText = detailText;
        this.quizTitleText = quizTitleText;
    }
}
