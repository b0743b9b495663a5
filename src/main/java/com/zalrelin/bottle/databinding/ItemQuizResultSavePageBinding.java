/*
 * Exposes typed references to eight views of a quiz result page: the paper layout, root frame,
 * images and three text views. The implementation subclass passes twelve views in a fixed order,
 * and each field is final and set once.
 */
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

public abstract class ItemQuizResultSavePageBinding extends ViewDataBinding {
    @NonNull
    public final PaperConstraintLayout paperLayout;
    @NonNull
    public final FrameLayout flParent;
    @NonNull
    public final RoundImageView ivExtraImage;
    @NonNull
    public final ImageView ivQuizImage;
    @NonNull
    public final ForegroundImageView ivTransition;
    @NonNull
    public final ThemeTextView tvQuizAnswer;
    @NonNull
    public final ThemeTextView tvQuizDetail;
    @NonNull
    public final ThemeTextView tvQuizTitle;

    /**
     * Twelve views come in, and innerLayout, accuracyText, searchText and viewBg are not kept in
     * fields. Several parameters share ThemeTextView, so their order must match the
     * implementation's casts.
     */
    public ItemQuizResultSavePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout innerLayout, PaperConstraintLayout paperLayout, FrameLayout backLayout
        , RoundImageView extraImage, ImageView quizImage, ForegroundImageView transitionImage
        , ThemeTextView accuracyText, ThemeTextView answerText, ThemeTextView detailText
        , ThemeTextView quizTitleText, ThemeTextView searchText, View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        // paperLayout is kept under the same name it arrives with.
        this.paperLayout = paperLayout;
        // flParent is filled from the backLayout argument. The implementation passes the root
        // FrameLayout there.
        this.flParent = backLayout;
        this.ivExtraImage = extraImage;
        this.ivQuizImage = quizImage;
        this.ivTransition = transitionImage;
        this.tvQuizAnswer = answerText;
        this.tvQuizDetail = detailText;
        // quizTitleText becomes tvQuizTitle, the last field set.
        this.tvQuizTitle = quizTitleText;
    }
}
