/*
 * Holds the palm guide dialog's close button, five PalmGuideImageView examples and their
 * ThemeTextView subtitles, plus a title. The constructor renames most parameters: image and
 * caption parameters numbered 1 to 4 become the fields ordinal second to fifth. Keep that offset
 * in mind when pairing an image with its subtitle.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.PalmGuideImageView;
import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Palm photo guide: one good example and four faulty ones, each with its caption.
 */
public abstract class DialogPalmGuideBinding extends ViewDataBinding {

    /**
     * Comes from ivClose.
     */
    @NonNull
    public final ImageView btnClose;

    /**
     * The image fields are one step above their parameters. ivError1 becomes ivSecondExample, and
     * so on up to ivError4 as ivFifthExample.
     */
    @NonNull
    public final PalmGuideImageView ivSecondExample;

    @NonNull
    public final PalmGuideImageView ivThirdExample;

    @NonNull
    public final PalmGuideImageView ivFourthExample;

    @NonNull
    public final PalmGuideImageView ivFifthExample;

    /**
     * A ThemeTextView passed as ivErrorHint despite the iv prefix. It becomes the first subtitle,
     * paired with ivFirstExample.
     */
    @NonNull
    public final ThemeTextView tvFirstSubTitle;

    /**
     * Comes from ivExample, which fills the first slot ahead of the four error images.
     */
    @NonNull
    public final PalmGuideImageView ivFirstExample;

    /**
     * tvError1 to tvError4 fill the second to fifth subtitles, matching ivError1 to ivError4 in
     * the image fields.
     */
    @NonNull
    public final ThemeTextView tvSecondSubTitle;

    @NonNull
    public final ThemeTextView tvThirdSubTitle;

    @NonNull
    public final ThemeTextView tvFourthSubTitle;

    @NonNull
    public final ThemeTextView tvFifthSubTitle;

    @NonNull
    public final ThemeTextView tvTitle;

    /**
     * Image and text arguments alternate in type. A PalmGuideImageView in a ThemeTextView position
     * fails to compile, but swapping two images or two captions does compile.
     */
    public DialogPalmGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , PalmGuideImageView ivError1
        , PalmGuideImageView ivError2
        , PalmGuideImageView ivError3
        , PalmGuideImageView ivError4
        , ThemeTextView ivErrorHint
        , PalmGuideImageView ivExample
        , ThemeTextView tvError1
        , ThemeTextView tvError2
        , ThemeTextView tvError3
        , ThemeTextView tvError4
        , ThemeTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = ivClose;
        this.ivSecondExample = ivError1;
        this.ivThirdExample = ivError2;
        this.ivFourthExample = ivError3;
        this.ivFifthExample = ivError4;
        this.tvFirstSubTitle = ivErrorHint;
        this.ivFirstExample = ivExample;
        this.tvSecondSubTitle = tvError1;
        this.tvThirdSubTitle = tvError2;
        this.tvFourthSubTitle = tvError3;
        this.tvFifthSubTitle = tvError4;
        this.tvTitle = tvTitle;
    }
}
