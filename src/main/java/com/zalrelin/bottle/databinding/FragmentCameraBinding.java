/*
 * Gives typed access to a Fotoapparat CameraView in the camera layout, set once by the
 * constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.fotoapparat.view.CameraView;

/**
 * Camera preview.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {

    @NonNull
    public final CameraView cameraView;

    public FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraView cameraView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
    }
}
