/*
 * Fills a grid with one cell per name in the homeProductCategory string array, each shown beside
 * the icon at the same index in a fixed table of ten mipmap icons. Names are read once at
 * construction, and getView recycles cells through a tagged holder that keeps the item's view
 * binding.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ItemHomeCategoryGridBinding;

public class CategoryGridAdapter extends BaseAdapter {


    //产品大分类图标集合
    private final Integer[] iconIds = {
            R.mipmap.home_vegetable_food,
            R.mipmap.home_fresh_food,
            R.mipmap.home_sea_food,
            R.mipmap.home_milk,
            R.mipmap.home_tea,
            R.mipmap.home_drink,
            R.mipmap.home_cook,
            R.mipmap.home_bread,
            R.mipmap.home_hair,
            R.mipmap.home_all
    };

    private String[] categoryNames;

    private Context context;

    public CategoryGridAdapter(Context context) {
        this.context = context;
        // The names are read only here, so the count and every cell reflect the resource as it was
        // at construction.
        categoryNames = context.getResources().getStringArray(R.array.homeProductCategory);
    }

    @Override
    public int getCount() {
        return categoryNames.length;
    }

    @Override
    public String getItem(int i) {
        if (categoryNames != null) {
            return categoryNames[i];
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id of 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder vh;
        // A recycled view is reused only if it carries a holder tag; otherwise a new cell is
        // inflated and tagged, so the cast below never sees an untagged view.
        if (view == null || view.getTag() == null) {
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_home_category_grid, null);
            vh = new CategoryViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (CategoryViewHolder) view.getTag();
        }

        vh.binding.gridImg.setImageResource(iconIds[i]);
        vh.binding.gridText.setText(categoryNames[i]);
        return view;
    }

    /**
     * Keeps the binding on the cell's tag, so a recycled cell reaches its image and text views
     * without binding again.
     */
    static class CategoryViewHolder {
        ItemHomeCategoryGridBinding binding;

        public CategoryViewHolder(View view) {
            binding = ItemHomeCategoryGridBinding.bind(view);
        }
    }
}
