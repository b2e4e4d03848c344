/*
 * Loads images into a SimpleDraweeView from a URL, a file path, a drawable resource, a media store
 * image id or an asset, each turned into a Uri for Fresco. Every public load method ends in
 * loadUri. loadUri sets shared placeholder drawables on the view's hierarchy, builds a request
 * sized to the view, and installs a controller that reuses the view's current one. The drawables
 * are static and are created when the class loads, so the application instance must exist before
 * the first call.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.ContentUris;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;

public class FrescoImageLoader {

  /**
   * These initialisers run when the class loads and call XbApplication.getInstance() without a
   * null check. The three drawables below all come from image_error and are shared by every view
   * this class loads into.
   */
  private static Resources resources = XbApplication.getInstance().getResources();
  private static Drawable retryImage =
      ResourcesCompat.getDrawable(resources, R.drawable.image_error, null);
  private static Drawable failureImage =
      ResourcesCompat.getDrawable(resources, R.drawable.image_error, null);
  private static Drawable placeholderImage =
      ResourcesCompat.getDrawable(resources, R.drawable.image_error, null);


  /**
   * A null hierarchy is skipped. The failure and placeholder images are centre-cropped, while the
   * retry image is set with no scale type.
   */
  private static void applyPlaceholders(GenericDraweeHierarchy hierarchy) {
    if (hierarchy != null) {
      hierarchy.setRetryImage(retryImage);
      hierarchy.setFailureImage(failureImage, ScalingUtils.ScaleType.CENTER_CROP);
      hierarchy.setPlaceholderImage(placeholderImage, ScalingUtils.ScaleType.CENTER_CROP);
    }
  }

  /**
   * Resizing is applied only when both sides are above zero. For example, a maximum of 300x200
   * gives ResizeOptions(300, 200), while a 0 on either side decodes without resizing. Below Jelly
   * Bean the laid-out size is used, which is 0 before layout.
   */
  private static ImageRequest buildRequest(Uri uri, SimpleDraweeView target) {
    int width = 0;
    int height = 0;

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      width = target.getWidth();
      height = target.getHeight();
    } else {
      width = target.getMaxWidth();
      height = target.getMaxHeight();
    }

    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
    if (width > 0 && height > 0) {
      builder.setResizeOptions(new ResizeOptions(width, height));
    }
    // Progressive JPEGs can show in passes as the data arrives.
    builder.setProgressiveRenderingEnabled(true);

    return builder.build();
  }

  private static DraweeController buildController(ImageRequest request,
      @Nullable DraweeController oldController) {
    // Handing over the old controller lets Fresco reuse it instead of building a new one for every
    // load. Animated images start on their own.
    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
    builder.setImageRequest(request);
    builder.setTapToRetryEnabled(false);
    builder.setAutoPlayAnimations(true);
    builder.setOldController(oldController);

    return builder.build();
  }

  /**
   * 加载图像
   */
  private static void loadUri(SimpleDraweeView target, Uri uri) {
    // Placeholders go on first so they show while the request runs. The current controller is read
    // before it is replaced.
    applyPlaceholders(target.getHierarchy());
    ImageRequest imageRequest = buildRequest(uri, target);
    DraweeController controller = buildController(imageRequest, target.getController());
    target.setController(controller);
  }

  public static void loadUrl(SimpleDraweeView target, String url) {
    loadUri(target, Uri.parse(url));
  }

  public static void loadFile(SimpleDraweeView target, String path) {
    loadUri(target, Uri.parse("file://" + path));
  }

  public static void loadResource(SimpleDraweeView target, @DrawableRes int srcId) {
    Uri uri = Uri.parse("res:///" + srcId);
    loadUri(target, uri);
  }

  public static void loadContent(SimpleDraweeView target, int contentId) {
    // The id is a media store image id, appended to the external images content URI.
    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentId);
    loadUri(target, uri);
  }

  public static void loadAsset(SimpleDraweeView target, int assetId) {
    Uri uri = Uri.parse("asset:///" + assetId);
    loadUri(target, uri);
  }
}
