/*
 * Binds home-module cards into a RecyclerView, one item_fragment_rv_module row per
 * HomepageModuleListDTO. Each bind sets the icon, the name and a background bitmap through Glide.
 * It also installs a touch listener that scales the card up on press and back on release, plus a
 * click listener. Both listeners forward to the single OnItemClickListener set by the caller,
 * which may be null. The palette and gradient helpers tint a reflection view from a bitmap's
 * vibrant swatch, and the asset helper decodes a bitmap from the app's assets.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.glide.GlideApp;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class HomeChildCommonAdapter extends RecyclerView.Adapter<HomeChildCommonAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes to the caller's list appear only after the caller notifies the
     * adapter.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> list;
    private LayoutInflater inflater;


    public HomeChildCommonAdapter(Context context, List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_fragment_rv_module, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.item_cLayout.getLayoutParams();

        // Returning false leaves the touch unconsumed, so the click listener set below still
        // fires. ACTION_DOWN grows the card to 104% over 200 ms. ACTION_UP and ACTION_CANCEL snap
        // it back to 100% with zero duration, so a cancelled gesture never leaves a card enlarged.
        holder.cLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("dafffffffffffffd",event.toString());
                Log.i("yuhuizhong", "do this --->>" + "onitem touch " + event.toString());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.item_cLayout.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        holder.item_cLayout.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemTouchUp();
                        }
                        break;
                }
                return false;
            }
        });


        String bgImg = list.get(position).getBackImg();
        String iconImage = list.get(position).getIconImg();
        String name = list.get(position).getLocalImgAssetsFilePath();
        // A non-empty local asset path hides the icon and the name with INVISIBLE, which keeps
        // their layout space. With no path, both are shown.
        holder.iv_m.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.INVISIBLE);
        holder.tv_mname.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.INVISIBLE);
        // With no icon URL the placeholder itself is loaded, which replaces whatever icon a
        // recycled row showed.
        if (!TextUtils.isEmpty(iconImage)) {
            Glide.with(context).load(iconImage).dontAnimate().placeholder(R.mipmap.ic_placeholder).into(holder.iv_m);
        } else {
            Glide.with(context).load(R.mipmap.ic_placeholder).dontAnimate().placeholder(R.mipmap.ic_placeholder).into(holder.iv_m);
        }


        // The local asset path wins over the background URL. When both are set the path is loaded;
        // when the path is empty, bgImg is loaded.
        if (!TextUtils.isEmpty(bgImg) || !TextUtils.isEmpty(name)) {
            GlideApp.with(context).asBitmap().load(TextUtils.isEmpty(name) ? bgImg : name).dontAnimate().addListener(new RequestListener<Bitmap>() {
                // Both callbacks return false, so Glide goes on to put the bitmap or the error
                // into iv_bg as usual.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    target.getRequest().isComplete();
                    return false;
                }
            }).into(holder.iv_bg);

        } else {
            // Neither is set: a recycled row drops the previous item's background.
            GlideApp.with(context).clear(holder.iv_bg);
        }

        holder.tv_mname.setText(list.get(position).getContentName());
        // The lambda captures the position given at this bind, and that is the value onItemClick
        // reports.
        holder.cLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                Log.i("yuhuizhong", "do this --->>" + "onitem click");
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Palette.generate works asynchronously and calls back with the swatches. The dark vibrant
     * swatch is preferred, then the light vibrant one, then white. The result is drawn with an
     * empty end color so the chosen color is kept.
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

                setGradientColor(context, reflection, color, "");
            }
        });
    }


    /**
     * Builds a linear gradient with 8 dp rounded corners that runs from the start color to
     * transparent at alpha 80 of 255. A non-empty endColorStr is parsed and replaces the start
     * color, and Color.parseColor throws if that string is not a color.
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
     * Returns null when the asset cannot be opened (the IOException is printed) or when
     * BitmapFactory cannot decode its bytes.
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


    /**
     * Looks up each child view once when the row is inflated, so every bind reuses these
     * references instead of searching the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout item_cLayout;
        private TextView top_hide_view;
        private CardView item_cardView;
        private ConstraintLayout cLayout;
        private ImageView iv_bg;
        private ImageView iv_reflection;
        private ImageView iv_m;
        private TextView tv_mname;

        public ViewHolder(View itemView) {
            super(itemView);
            item_cLayout = itemView.findViewById(R.id.item_cLayout);
            top_hide_view = itemView.findViewById(R.id.top_hide_view);
            item_cardView = itemView.findViewById(R.id.item_cardView);
            cLayout = itemView.findViewById(R.id.cLayout);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_m = itemView.findViewById(R.id.iv_m);
            tv_mname = itemView.findViewById(R.id.tv_mname);
            iv_reflection = itemView.findViewById(R.id.iv_reflection);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * onItemTouchDown and onItemTouchUp follow the press animation, and onItemClick receives the
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);

        public void onItemTouchUp();

        public void onItemTouchDown();
    }
}
