/*
 * Pop-up list for choosing a ProductCategory, built like the product chooser: a translucent
 * backdrop wraps a ListView whose inner adapter reads the productCategories field directly. The
 * list starts empty and is filled only by resetData. A row tap passes that category to the
 * registered listener and dismisses the popup, and a tap on the surrounding view just dismisses
 * it.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ItemProductTypeBinding;
import com.zennoria.repairhui.model.ProductCategory;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductTypeDialog extends PopupWindow {

    /**
     * Read by CustomAdapter for the count and rows and by the click handler for the chosen item,
     * so the two stay aligned as long as this list changes only through resetData.
     */
    private List<ProductCategory> productCategories = new ArrayList<>();
    private ChooseProductCategoryListener chooseProductCategoryListener;
    private CustomAdapter adapter;

    public ChooseProductTypeDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChooseProductTypeDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChooseProductTypeDialog(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChooseProductTypeDialog(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));

        adapter = new CustomAdapter(context);

        View view = LayoutInflater.from(context).inflate(R.layout.view_popwindow_listview,null);
        ListView listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        setContentView(view);
        // Until resetData supplies data there are no rows to tap; if no listener is set, a row tap
        // neither reports nor dismisses.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (chooseProductCategoryListener != null){
                chooseProductCategoryListener.onChoose(productCategories.get(position));
                // The listener is called before dismiss, so it runs while the popup is still
                // showing.
                dismiss();
            }
        });
        // tapping outside the list closes the popup
        view.setOnClickListener((v)->{
            dismiss();
        });
    }

    public void setChooseProductCategoryListener(ChooseProductCategoryListener listener){
        chooseProductCategoryListener = listener;
    }

    public interface ChooseProductCategoryListener{
        void onChoose(ProductCategory productCategory);
    }

    class CustomAdapter extends BaseAdapter {

        private Context context;

        public CustomAdapter(Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return productCategories.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row binding without a parent and fills it from the category
            // at that position.
            ItemProductTypeBinding binding = ItemProductTypeBinding.inflate(LayoutInflater.from(context));
            ProductCategory productCategory = productCategories.get(position);
            binding.tvName.setText(productCategory.getName());
            // The icon string is parsed as a URI for the image view, so every category needs a
            // non-null icon.
            binding.ivImage.setImageURI(Uri.parse(productCategory.getIcon()));
            return binding.getRoot();
        }
    }

    /**
     * datas must be non-null; its items are copied into the existing list rather than the list
     * being kept, so later changes to the caller's list do not show until resetData is called
     * again.
     */
    public void resetData(List<ProductCategory> datas){
        productCategories.clear();
        productCategories.addAll(datas);
        adapter.notifyDataSetChanged();
    }
}
