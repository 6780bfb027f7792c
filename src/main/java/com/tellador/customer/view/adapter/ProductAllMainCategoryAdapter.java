/*
 * Shows main categories as a single-select list. Tapping a row clears the checked flag on every
 * item, checks the tapped one, rebinds all rows and reports its id. The checked state is kept on
 * the CategoryListResult objects themselves, so it survives view recycling and is visible to
 * whoever holds the list.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ProductAllMainCategoryAdapter extends RecyclerBaseAdapter<CategoryListResult> {

    /**
     * Receives the id of the tapped category.
     */
    public interface CategoryClickListener {
        void onCategorySelected(int categoryId);
    }

    private CategoryClickListener listener;

    public ProductAllMainCategoryAdapter(@NonNull Context context, @NonNull List<CategoryListResult> arrayList) {
        super(context, arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_main_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder h, final CategoryListResult t, final int position) {
        // Clearing every flag before setting one leaves exactly one item checked.
        // notifyDataSetChanged rebinds all rows because the previously checked position is not
        // tracked. The listener fires even when the already-selected row is tapped again.
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CategoryListResult categoryListResult : getItems()) {
                    categoryListResult.setChecked(false);
                }
                t.setChecked(true);
                notifyDataSetChanged();
                
                if (listener != null) {
                    listener.onCategorySelected(t.getId());
                }
            }
        });

        TextView categoryText = (TextView) h.findView(R.id.item_product_all_main_category_text);
        categoryText.setText(t.getName());

        // The checked row gets a visible indicator and a white background. Other rows use
        // INVISIBLE, which keeps the indicator's space so text does not shift, along with a gray
        // background.
        if (t.isChecked()) {
            h.findView(R.id.item_product_all_main_category_indicator).setVisibility(View.VISIBLE);
            h.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            h.findView(R.id.item_product_all_main_category_indicator).setVisibility(View.INVISIBLE);
            h.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F1F3F6));
        }
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
