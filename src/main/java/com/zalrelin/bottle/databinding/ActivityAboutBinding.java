/*
 * Holds seven views of the About screen: one ImageView and six TextViews. Each is set once by the
 * constructor and kept in a final field. ActivityAboutBindingImpl looks the views up in the
 * inflated tree and passes them in, so after construction a binding always refers to the same
 * views.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * About screen: back, version and the links it opens.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvDebug;

    @NonNull
    public final TextView tvFaq;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvVersion;

    /**
     * Arguments are positional and six of them are TextViews. If two TextView arguments are
     * swapped, the code still compiles but the fields point at the wrong views. Keep this order in
     * step with the calls in ActivityAboutBindingImpl.
     */
    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , TextView tvDebug
        , TextView tvFaq
        , TextView tvPrivacy
        , TextView tvRate
        , TextView tvService
        , TextView tvVersion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvDebug = tvDebug;
        this.tvFaq = tvFaq;
        this.tvPrivacy = tvPrivacy;
        this.tvRate = tvRate;
        this.tvService = tvService;
        this.tvVersion = tvVersion;
    }
}
