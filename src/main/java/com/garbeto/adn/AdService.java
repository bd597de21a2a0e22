/*
 * Lifecycle each ad network service implements: context, init, load-and-show, show and destroy.
 */
package com.garbeto.adn;

import android.content.Context;

public interface AdService {
    void init();

    void loadAdAndShow();

    void showAd();

    void destroy();

    void setContext(Context context);
}
