/*
 * Supplies the picture library's ImageEngine interface with Glide-backed loaders for GIFs, folder
 * covers, grid thumbnails and full previews, shared through one lazily created instance. Each
 * method starts a Glide request bound to the given Context and delivers the result into the
 * supplied ImageView or into a custom target. The preview loaders first decode to a Bitmap so they
 * can measure it. They then show exactly one of two views: the SubsamplingScaleImageView for
 * images the library rates as long, and the plain ImageView otherwise. The callback variant also
 * reports the start and end of loading so a caller can toggle a progress indicator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 基于 Glide 的图片加载引擎
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Shared instance, null until getInstance first runs.
     */
    public static GlideImageEngine instance;

    /**
     * Double-checked lazy creation: the unlocked test skips locking once the instance exists, and
     * the second test under the class lock stops two racing threads from each creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载 GIF 动图
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 相册目录文件夹预览
     */
    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // Folder cover decoded as a Bitmap capped at 180 by 180 and centre-cropped; sizeMultiplier
        // 0.5 then halves that target, so Glide decodes about 90 by 90 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                // 占位图
                .apply(new RequestOptions().placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    // Replaces the default bitmap display so the cover is drawn through a
                    // RoundedBitmapDrawable with 8-pixel rounded corners, not a full circle.
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 列表网格缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnail sized to 200 by 200 and centre-cropped so each cell is filled without
        // distortion; the placeholder shows until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * 加载普通图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load with no override, so Glide sizes the request from the ImageView's own layout
        // dimensions.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载预览大图：长图交给 SubsamplingScaleImageView 显示，其余图片直接显示在 ImageView 中，
     * 并通过回调通知加载状态。
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Decodes to a Bitmap so its width and height can be inspected before choosing which view
        // shows it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The superclass call puts the placeholder drawable into the ImageView
                        // before the caller is told that loading began.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the superclass shows the error drawable, and the loading
                        // indicator is hidden so it does not stay on screen.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Loading is hidden before the null check, so a null bitmap still ends the
                        // loading state but leaves both views as they were.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // Both visibilities are set from one test, so exactly one of the two
                            // views is visible once a bitmap arrives.
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                // 长图则正确展示，普通图片就不能这样设置
                                longImageView.setQuickScaleEnabled(true);
                                // Zoom, pan and quick-scale gestures are turned on only for the
                                // long-image view.
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates over 100 ms, and the CENTER_CROP
                                // minimum scale keeps the image at least as large as the view in
                                // both directions, so a tall image fills the width at its smallest
                                // zoom.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // Hands over the decoded bitmap with a starting state of scale 0,
                                // centre point (0,0) and orientation 0 instead of letting the view
                                // pick its own start.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // Images that are not long go straight into the ImageView; the
                                // gesture setup above is not applied to them.
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载预览大图：长图交给 SubsamplingScaleImageView 显示，其余图片直接显示在 ImageView 中。
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Same view choice as the callback variant but with no loading notifications, so only the
        // placeholder and error handling built into ImageViewTarget apply.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null bitmap leaves both views untouched.
                        if (resource != null) {
                            // Uses the same long-image rule and long-view settings as the callback
                            // variant, so both preview paths display an image the same way.
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                // 长图则正确展示，普通图片就不能这样设置
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

}
