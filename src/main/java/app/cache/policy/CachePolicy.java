/*
 * Lists the cache policies a caller can pick; it declares no behavior.
 */
package app.cache.policy;

public enum CachePolicy {
			/**
			 * 默认策略
			 */
	default_policy,
			/**
			 * 立即实行
			 */
			immediately_always,
		/***
		 * 立即实行，受控制开关影响
		 */
		immediately_care_switch,
}
