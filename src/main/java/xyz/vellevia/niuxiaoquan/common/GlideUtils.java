/*
 * Static helpers that load an image into an ImageView through Glide, scoped by the given context;
 * one takes a URL, the other a drawable resource id.
 */
package xyz.vellevia.niuxiaoquan.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import xyz.vellevia.niuxiaoquan.R;

public class GlideUtils {
    public static void loadUrl(Context context, String url, ImageView targetView){
        // The placeholder drawable shows while the URL loads; loadRes sets none.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_pic_placeholder_with_text)
                .into(targetView);
    }

    public static void loadRes(Context context, int res, ImageView targetView){
        Glide.with(context)
                .load(res)
                .into(targetView);
    }
}
