/*
 * Loads an image URI into a SimpleDraweeView through a Fresco request that asks for decoding at a
 * given size. It hands the view's current controller to the new one.
 */
package com.draviren.poetry.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {

    /**
     * Shows uri in draweeView, decoded at width x height instead of the source size.
     */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView, int width, int height) {
        // ResizeOptions makes the pipeline decode near width x height, which keeps memory use down
        // for large sources shown small.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the view's old controller lets Fresco reuse it instead of building a new one per
        // call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
