package com.zennoria.repairhui.event;

/**
 * 刷新产品列表数据
 */
public class RefreshProductEvent {
}
