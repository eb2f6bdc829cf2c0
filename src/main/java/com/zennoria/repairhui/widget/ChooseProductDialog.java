/*
 * Pop-up list that lets the user pick one Product: init sets a translucent backdrop, inflates a
 * ListView and attaches an inner adapter that reads the same products list the popup holds.
 * Callers register a ChooseProductListener and supply rows through resetData. Tapping a row hands
 * that product to the listener and dismisses the popup, while tapping the surrounding view only
 * dismisses it. Both the click handler and the adapter index the shared list, so it should change
 * only through resetData.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ItemProductChooseBinding;
import com.zennoria.repairhui.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductDialog extends PopupWindow {

    /**
     * Shared with CustomAdapter, which as an inner class reads this field directly; the list is
     * changed in place and never reassigned.
     */
    private List<Product> products = new ArrayList<>();
    private ChooseProductListener chooseProductListener;
    private CustomAdapter adapter;

    public ChooseProductDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChooseProductDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChooseProductDialog(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChooseProductDialog(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // The string is parsed as an ARGB color, giving a semi-transparent dark backdrop behind
        // the list.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));

        products.add(new Product());
        products.add(new Product());
        products.add(new Product());
        products.add(new Product());

        adapter = new CustomAdapter(context);

        View view = LayoutInflater.from(context).inflate(R.layout.view_popwindow_listview,null);
        ListView listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        setContentView(view);
        // Positions map straight into products because getCount reports its size; with no listener
        // set, a tap does nothing and the popup stays open.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (chooseProductListener != null){
                chooseProductListener.onChoose(products.get(position));
                // Dismiss runs after the callback, so the listener gets the product while the
                // popup is still showing.
                dismiss();
            }
        });
        // tapping outside the list closes the popup
        view.setOnClickListener((v)->{
            dismiss();
        });
    }

    public void setChooseProductListener(ChooseProductListener listener){
        chooseProductListener = listener;
    }

    public interface ChooseProductListener{
        void onChoose(Product product);
    }

    /**
     * Replaces every held entry, including those added in init, with datas, which must be
     * non-null; duplicates become duplicate rows, and notifyDataSetChanged makes the ListView
     * re-read the count and the rows.
     */
    public void resetData(List<Product> datas){
        products.clear();
        products.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    class CustomAdapter extends BaseAdapter {

        private Context context;

        public CustomAdapter(Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return products.size();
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
            // Each call inflates a fresh row binding, with no parent passed.
            ItemProductChooseBinding binding = ItemProductChooseBinding.inflate(LayoutInflater.from(context));
            Product product = products.get(position);
            // The alias wins when non-empty, otherwise the category name is shown, so every
            // product needs a non-null category, which also supplies the icon URI.
            if (TextUtils.isEmpty(product.getAlias())){
                binding.tvTitle.setText(product.getCategory().getName());
            }else{
                binding.tvTitle.setText(product.getAlias());
            }
            binding.tvAddress.setText(product.getAddress());
            binding.ivImage.setImageURI(Uri.parse(product.getCategory().getIcon()));
            return binding.getRoot();
        }
    }
}
