package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

/**
 * 添加产品的结果: the product as the server stored it, whose category is still only the category
 * id, not the category object that Product reads.
 */
public class ProductResult {
    @SerializedName("_id")
    private String id;
    private String category;    //产品分类id
    private String brand;
    private String model;
    @SerializedName("purchase_time")
    private String buyTime;
    private String address;
    @SerializedName("detail_address")
    private String detailAddress;
    private String alias;

    /**
     * The stored product as a Product; its category carries the id only.
     */
    public Product getProduct() {
        Product product = new Product();
        product.setId(id);
        ProductCategory productCategory = new ProductCategory();
        productCategory.setId(category);
        product.setCategory(productCategory);
        product.setBrand(brand);
        product.setModel(model);
        product.setBuyTime(buyTime);
        product.setAddress(address);
        product.setDetailAddress(detailAddress);
        product.setAlias(alias);
        return product;
    }

    public String getAlias() {
        return alias;
    }
}
