package app.params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.o.q;
import com.bumptech.glide.q.e_2;
import com.drarorio.app.Scope;

/**
 * Static helpers that load images into views or report whether a load succeeded.
 */
public class ImageLoader {
    /**
     * Shared by every caller, so changing these options changes every image loaded with them.
     */
    public static com.bumptech.glide.q.f_2 defaultOptions = new com.bumptech.glide.q.f_2()
            .b(com.drarorio.R.drawable.progress_animation)
            .a(com.drarorio.R.drawable.loader)
            .a(com.bumptech.glide.load.o.j_2.a)
            .a(com.bumptech.glide.f_2.HIGH)
            .c()
            .d();

    @SuppressLint("CheckResult")
    public static void loadImageWithCallback(Context context, String imageUrl, ValueCallback<Boolean> callback) {
        com.bumptech.glide.i_2<Drawable> requestBuilder = b_2.d(context)
                .a(imageUrl);

        requestBuilder.b(new e_2<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.q.j.i_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                callback.onValue(true);
                return false;
            }

            @Override
            public boolean a ( q e, Object model, com.bumptech.glide.q.j.i_2<Drawable> target, boolean isFirstResource){
                callback.onValue(false);
                return false;
            }

        });

        requestBuilder.M();
    }

    public static void loadMetadataImage(String metadataId, ImageView imageView) {
        // metadataId is appended as given, with no escaping.
        String url = "https://api.media.example/metadata/" + metadataId;

        b_2.d(Scope.getInstance()).a(url).a
                (defaultOptions.b(com.drarorio.R.drawable.progress_animation)).a(imageView);
    }

    /**
     * Shows the profile placeholder while loading.
     */
    public static void loadProfileImage(String imageUrl, ImageView imageView) {
        com.bumptech.glide.q.f_2 options = new com.bumptech.glide.q.f_2()
                .b(com.drarorio.R.drawable.profile_placeholder)
                .a(com.bumptech.glide.load.o.j_2.a)
                .a(com.bumptech.glide.f_2.HIGH)
                .c()
                .d();
        b_2.d(Scope.getInstance()).a(imageUrl).a(options).a(imageView);
    }


    /**
     * Same options as the profile loader but with no placeholder drawable.
     */
    public static void loadImageNoPlaceholder(String imageUrl, ImageView imageView) {
        com.bumptech.glide.q.f_2 options = new com.bumptech.glide.q.f_2()
                .a(com.bumptech.glide.load.o.j_2.a)
                .a(com.bumptech.glide.f_2.HIGH)
                .c()
                .d();
        b_2.d(Scope.getInstance()).a(imageUrl).a(options).a(imageView);
    }

}
