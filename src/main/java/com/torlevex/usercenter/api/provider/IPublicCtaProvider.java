/*
 * Declares an ARouter provider with a single boolean query for whether CTA has been agreed to.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPublicCtaProvider extends IProvider {

    boolean isCtaAgreed();

}
