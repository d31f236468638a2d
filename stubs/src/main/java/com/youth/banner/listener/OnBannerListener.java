// Stand-in for com.youth.banner (Banner 1.x), not the real library.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
