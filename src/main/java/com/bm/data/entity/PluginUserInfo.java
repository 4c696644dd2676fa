package com.bm.data.entity;

/**
 * 插件用户信息（仅作为 ResultMessage 的类型参数）
 */
public class PluginUserInfo {
}
