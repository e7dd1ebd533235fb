/*
 * Contract for loading an image by position into an ImageView alongside a ProgressBar, and for
 * resolving the same uri to a File.
 */
package com.evradex.business.engine.model;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView, @NonNull ProgressBar progressBar);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
