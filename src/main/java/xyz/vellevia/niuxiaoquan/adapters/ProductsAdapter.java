/*
 * RecyclerView adapter that shows product cards from a list of SingleProductInfo. onBindViewHolder
 * fills the image, title, prices and shop name and stores the row position as the card's tag; each
 * holder's click listener reads that tag back to open the product details screen for that entry.
 * setData replaces the list and addData appends to it, and both redraw everything with
 * notifyDataSetChanged. The click path looks items up in the current mData, so the tag and the
 * list must refer to the same data when the card is tapped.
 */
package xyz.vellevia.niuxiaoquan.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.vellevia.niuxiaoquan.R;
import xyz.vellevia.niuxiaoquan.activities.ActivityProductDetails;
import xyz.vellevia.niuxiaoquan.common.GlideUtils;
import xyz.vellevia.niuxiaoquan.data.response.SingleProductInfo;

/**
 * @Description :  RecyclerView adapter
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductHolder>{

    private Context             mContext;
    private List<SingleProductInfo>        mData;



    public ProductsAdapter(Context mContext, List<SingleProductInfo> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_product, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        SingleProductInfo singleProductInfo = mData.get(position);
        if(singleProductInfo != null) {
            // The marketing image is preferred; a null or empty one falls back to the main image.
            String picUrl = singleProductInfo.getMarketingMainPic();
            if(TextUtils.isEmpty(picUrl)) {
                picUrl = singleProductInfo.getMainPic();
            }
            if(picUrl != null && !picUrl.startsWith("http://")
                    && !picUrl.startsWith("https://")) {
                picUrl = "http://" + picUrl;
            }
            GlideUtils.loadUrl(mContext, picUrl,
                    holder.iv_pic);

            holder.tv_title.setText(singleProductInfo.getDtitle());
            // Prices are shown as the price-symbol string followed by the raw value, while the
            // coupon amount puts the unit string after the value.
            holder.tv_original_price.setText(mContext.getString(R.string.price_symbol) + singleProductInfo.getOriginalPrice());
            // Adds strike-through to the paint's flags; setting it again on a reused holder changes
            // nothing.
            holder.tv_original_price.getPaint().setFlags(holder.tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_actual_price.setText(mContext.getString(R.string.price_symbol) + singleProductInfo.getActualPrice());
            holder.tv_coupon_price.setText(singleProductInfo.getCouponPrice() + mContext.getString(R.string.price_unit));
            holder.tv_shop_name.setText(singleProductInfo.getShopName());

            // The position is stored on the card so the click listener in ProductHolder can find
            // which item was tapped.
            holder.cv_product.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<SingleProductInfo> mData) {
        // The previous list is emptied before it is dropped, so any other code still holding that
        // list sees it empty.
        if(this.mData != null) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<SingleProductInfo> mData) {
        // A null list is replaced by a new ArrayList, so appending works even if the adapter was
        // built with null.
        if(this.mData == null) {
            this.mData = new ArrayList<>();
        }
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }


    class ProductHolder extends RecyclerView.ViewHolder {
        CardView                   cv_product;
        AppCompatImageView         iv_pic;
        TextView                   tv_title;
        TextView                   tv_original_price;
        TextView                   tv_actual_price;
        TextView                   tv_coupon_price;
        TextView                   tv_shop_name;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);

            cv_product = itemView.findViewById(R.id.cv_product);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_actual_price = itemView.findViewById(R.id.tv_actual_price);
            tv_coupon_price = itemView.findViewById(R.id.tv_coupon_price);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);

            cv_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check ignores a tag left over from an earlier bind after the list
                    // has shrunk.
                    int position = (int) cv_product.getTag();
                    if(position < mData.size() && position >= 0) {
                        ActivityProductDetails.Companion.startActivity(mContext, mData.get(position));
                    }
                }
            });
        }
    }

}
