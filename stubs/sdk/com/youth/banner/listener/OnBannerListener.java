// Stand-in for the youth banner 1.x OnBannerListener (com.youth.banner.listener), which no registry here serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
