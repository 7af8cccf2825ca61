package com.weltania.android.bean;

/**
 * 调用状态
 *
 */
public class WeltaNiaState {
}
