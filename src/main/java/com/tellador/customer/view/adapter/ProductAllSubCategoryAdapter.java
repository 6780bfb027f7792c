/*
 * Shows subcategories as a single-select list in the same way as the main-category adapter. A tap
 * unchecks every item, checks the tapped one, rebinds all rows and reports its id. The selection
 * lives in the SubCategoryListResult objects, so each bind reads it back to pick the colours.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ProductAllSubCategoryAdapter extends RecyclerBaseAdapter<SubCategoryListResult> {

    /**
     * Receives the id of the tapped subcategory.
     */
    public interface SubCategoryClickListener {
        void onSubCategorySelected(int subCategoryId);
    }

    private SubCategoryClickListener listener;

    public ProductAllSubCategoryAdapter(@NonNull Context context, @NonNull List<SubCategoryListResult> arrayList) {
        super(context, arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_sub_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder h, final SubCategoryListResult t, final int position) {
        // Clearing all flags before setting one keeps a single selection. The full rebind is
        // needed because the old selection's position is unknown, and the listener also fires when
        // the selected row is tapped again.
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SubCategoryListResult subCategoryListResult : getItems()) {
                    subCategoryListResult.setChecked(false);
                }
                t.setChecked(true);
                notifyDataSetChanged();
                
                if (listener != null) {
                    listener.onSubCategorySelected(t.getId());
                }
            }
        });
        
        TextView subCategoryText = (TextView) h.findView(R.id.item_product_all_sub_category_text);
        subCategoryText.setText(t.getName());
        
        // The selected row gets accent text on a pink background. Others get gray text on a gray
        // background, and both colours are set each time so a recycled row does not keep the
        // highlight.
        if (t.isChecked()) {
            subCategoryText.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            h.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.pink_FFF2F1));
        } else {
            subCategoryText.setTextColor(getContext().getResources().getColor(R.color.gray_33));
            h.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F1F3F6));
        }
    }

    public void setOnSubCategoryClickListener(SubCategoryClickListener listener) {
        this.listener = listener;
    }
}
