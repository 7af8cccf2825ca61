/*
 * Holds one order that Gson fills by field name from the game's JSON in WeltaNiaApi.payment.
 * Product fields are added to the inherited role fields, so a channel reads order and role from
 * one object.
 */
package com.weltania.android.bean;

/**
 * 游戏订单（价格单位：分）
 *
 */
public class WeltaNiaPay extends WeltaNiaRole {
	private String orderNum;
	private String productName;
	private String productCount;
	private String productPrice;
	private String productId;
	private String productDesc;

	public String getOrderNum() { return orderNum; }
	public String getProductName() { return productName; }
	public String getProductCount() { return productCount; }
	public String getProductPrice() { return productPrice; }
	public String getProductId() { return productId; }
	public String getProductDesc() { return productDesc; }
}
