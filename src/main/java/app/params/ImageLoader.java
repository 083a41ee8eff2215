/*
 * Wraps Glide for the app's images. loadImageWithCallback preloads a URL into Glide's cache and
 * reports success or failure through a ValueCallback. The other methods load straight into an
 * ImageView, using the Scope singleton as Glide's context. They differ in request options: the
 * shared defaultOptions with placeholder and error drawables, a profile placeholder, or no
 * placeholder at all.
 */
package app.params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drarorio.app.Scope;

public class ImageLoader {
    /**
     * Public and static, so the same options object is shared by every caller that applies it,
     * such as loadMetadataImage.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .placeholder(com.drarorio.R.drawable.progress_animation)
            .error(com.drarorio.R.drawable.loader)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
            .dontAnimate()
            .dontTransform();

    @SuppressLint("CheckResult")
    public static void loadImageWithCallback(Context context, String imageUrl, ValueCallback<Boolean> callback) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(imageUrl);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onValue(true);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource){
                callback.onValue(false);
                return false;
            }

        });

        requestBuilder.preload();
    }

    public static void loadMetadataImage(String metadataId, ImageView imageView) {
        // The id is appended to a fixed metadata endpoint, and the shared defaultOptions are
        // applied with the progress placeholder.
        String url = "https://api.media.example/metadata/" + metadataId;

        Glide.with(Scope.getInstance()).load(url).apply
                (defaultOptions.placeholder(com.drarorio.R.drawable.progress_animation)).into(imageView);
    }

    public static void loadProfileImage(String imageUrl, ImageView imageView) {
        // Same caching and priority as defaultOptions but with the profile placeholder and no
        // error drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(com.drarorio.R.drawable.profile_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
        Glide.with(Scope.getInstance()).load(imageUrl).apply(options).into(imageView);
    }


    public static void loadImageNoPlaceholder(String imageUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
        Glide.with(Scope.getInstance()).load(imageUrl).apply(options).into(imageView);
    }

}
