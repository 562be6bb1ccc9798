/*
 * Contract for setting up from an AppConfig and for passing in a raw list of domain strings.
 */
package com.platform.account.webview.api;

import com.platform.account.webview.api.config.AppConfig;

import java.util.List;

public interface WebViewDiff {
    void init(AppConfig appConfig);

    void setDomainWhiteList(List domainList);
}
