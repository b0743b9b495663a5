/*
 * Holds non-null references to seven views of the test list layout: an area typed as plain View, a
 * progress bar and five text views. The constructor forwards the base arguments to ViewDataBinding
 * and stores each view as received; FragmentTestListBindingImpl fills them from its mapped slots.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Test list page: the picture pager with its progress, a quote and the save and wallpaper buttons.
 */
public abstract class FragmentTestListBinding extends ViewDataBinding {

    /**
     * Typed as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View galleryRoot;

    @NonNull
    public final TextView name;

    /**
     * A standard ProgressBar; nothing here sets its range or value.
     */
    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView wallpaperButton;

    public FragmentTestListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View galleryRoot
        , TextView name
        , ProgressBar progressbar
        , TextView saveButton
        , TextView tvAuthor
        , TextView tvContent
        , TextView wallpaperButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.galleryRoot = galleryRoot;
        this.name = name;
        this.progressbar = progressbar;
        this.saveButton = saveButton;
        this.tvAuthor = tvAuthor;
        this.tvContent = tvContent;
        this.wallpaperButton = wallpaperButton;
    }
}
