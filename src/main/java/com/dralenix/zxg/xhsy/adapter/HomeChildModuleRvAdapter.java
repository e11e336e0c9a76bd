/*
 * Binds the home-module card layout through BaseQuickAdapter, which supplies the data list, the
 * context and view lookup, and calls convert once per shown item. Convert sets edge margins from
 * the item's position, a press-scale touch effect, the icon and the name. It also loads a
 * background bitmap with no caching. When that bitmap arrives, a Palette swatch taken from it is
 * painted as a translucent gradient on the reflection view. Taps on the card reach callers through
 * the library's child-click listener, registered for cLayout.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.glide.GlideApp;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import java.io.IOException;
import java.io.InputStream;

public class HomeChildModuleRvAdapter extends BaseQuickAdapter<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO, BaseViewHolder> {


    /**
     * The layout id is passed to BaseQuickAdapter, which inflates it for every row.
     */
    public HomeChildModuleRvAdapter() {
        super(R.layout.item_fragment_rv_module);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO item) {


        ConstraintLayout cLayout = holder.getView(R.id.cLayout);
        ConstraintLayout item_cLayout = holder.getView(R.id.item_cLayout);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item_cLayout.getLayoutParams();

        // The last-item test runs first, so a one-item list gets no margins at all. With three
        // items, position 0 gets 2 dp left and 40 dp right, position 1 gets 40 dp right, and
        // position 2 gets none.
        if (getItemPosition(item) == getData().size() - 1) {
            params.setMargins(0, 0, 0, 0);

        } else if (getItemPosition(item) == 0) {
            params.setMargins(PhoneUtil.Dp2px(getContext(), 2), 0, PhoneUtil.Dp2px(getContext(), 40), 0);
        } else {
            params.setMargins(0, 0, PhoneUtil.Dp2px(getContext(), 40), 0);
        }

        // Only the first row is set clickable and enabled here. Other rows keep whatever state the
        // layout or an earlier bind gave them.
        if (getItemPosition(item) == 0) {
            holder.getView(R.id.cLayout).setClickable(true);
            holder.getView(R.id.cLayout).setEnabled(true);

        }

        // Lets the adapter's item-child click listener receive taps on cLayout, which is how card
        // clicks leave this adapter.
        addChildClickViewIds(R.id.cLayout);


        // Returns false so the touch is not consumed and the child click still fires. The card
        // grows to 104% over 200 ms on press and snaps back at once on release or cancel.
        holder.getView(R.id.cLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("dafffffffffffffd",event.toString());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //start animation
                        item_cLayout.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        item_cLayout.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });

        ImageView iv_bg = holder.getView(R.id.iv_bg);
        ImageView iv_reflection = holder.getView(R.id.iv_reflection);
        ImageView iv_m = holder.getView(R.id.iv_m);
        TextView tv_mname = holder.getView(R.id.tv_mname);


        String bgImg = item.getBackImg();
        String iconImage = item.getIconImg();
        String name = item.getLocalImgAssetsFilePath();


        // A non-empty local asset path hides the icon and the name but keeps their space.
        iv_m.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.INVISIBLE);
        tv_mname.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(iconImage)) {
            GlideUtils.loadViewWithDefaultQuality(getContext(),iconImage,iv_m);
        } else {
            // With no icon URL a recycled view drops the previous item's icon.
            GlideApp.with(getContext()).clear(iv_m);
        }

        // The asset path is preferred over bgImg. Both the disk cache and the memory cache are
        // skipped, so every bind fetches and decodes the image again.
        if (!TextUtils.isEmpty(bgImg) || !TextUtils.isEmpty(name)) {
            GlideApp.with(getContext()).asBitmap().load(TextUtils.isEmpty(name) ? bgImg : name)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        // Only a completed request feeds the palette. Returning false still lets
                        // Glide set the bitmap into iv_bg.
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (target.getRequest().isComplete()) {
                                createPaletteColor(resource, iv_reflection);
                            }
                            return false;
                        }
                    }).into(iv_bg);

        } else {
            GlideApp.with(getContext()).clear(iv_bg);
        }
        tv_mname.setText(item.getContentName());

    }


    /**
     * Prefers the dark vibrant swatch, then the light vibrant one, then white. The chosen color is
     * drawn once Palette finishes asynchronously.
     */
    private void createPaletteColor(Bitmap bitmap, ImageView reflection) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            public void onGenerated(Palette palette) {
                Palette.Swatch vibrant = palette.getDarkVibrantSwatch();
                Palette.Swatch vibrant2 = palette.getLightVibrantSwatch();
                int color = Color.parseColor("#ffffff");
                if (vibrant != null) {
                    color = vibrant.getRgb();
                    Log.i("dafpalette", "" + color);
                } else if (vibrant2 != null) {
                    color = vibrant2.getRgb();
                    Log.i("dafpalette", "" + color);
                }

                setGradientColor(getContext(), reflection, color, "");
            }
        });
    }


    /**
     * Draws an 8 dp rounded linear gradient from the color to transparent at alpha 80 of 255. A
     * non-empty endColorStr replaces the start color and must parse as a color, or parseColor
     * throws.
     */
    private void setGradientColor(Context context, ImageView ivView, int startColor, String endColorStr) {
        GradientDrawable gradientdrawable = new GradientDrawable();
        gradientdrawable.setCornerRadius(PhoneUtil.dp2px(context, 8f));
        gradientdrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (!TextUtils.isEmpty(endColorStr)) {
            startColor = Color.parseColor(endColorStr);
        }
        gradientdrawable.setColors(new int[]{startColor, Color.TRANSPARENT});
        gradientdrawable.setAlpha(80);
        ivView.setImageDrawable(gradientdrawable);

    }


    /**
     * Returns null when the asset cannot be opened or decoded; an IOException is printed, not
     * thrown.
     */
    private Bitmap getImageFromAssetsFile(String fileName, Context context) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


}
