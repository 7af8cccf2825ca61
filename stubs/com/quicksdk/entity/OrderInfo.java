// Stand-in for QuickSDK's order.
package com.quicksdk.entity;

/**
 * Setters drop their values, unlike QuickSDK's order class.
 */
public class OrderInfo {
	public void setCpOrderID(String value) {}
	public void setGoodsName(String value) {}
	public void setGoodsID(String value) {}
	public void setGoodsDesc(String value) {}
	public void setExtrasParams(String value) {}
	public void setCallbackUrl(String value) {}
	public void setCount(int value) {}
	public void setAmount(double value) {}
}
