package com.zennoria.repairhui.model;

/**
 * 操作结果. The callers only need the call to succeed; no field of the answer is read, so any JSON
 * object, {} included, will do.
 */
public class MessageResult {
}
