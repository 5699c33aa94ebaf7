/*
 * Contract for components that set up ImmersionBar and report whether it's enabled.
 */
package com.gyf.immersionbar.components;

/**
 * 结合ImmersionBar
 *
 * @deprecated 已废弃
 */
@Deprecated
public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
