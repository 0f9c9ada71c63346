// Stand-in for the IronSource ad SDK's banner size (see IronSource.java); only what the app uses.
package com.ironsource.mediationsdk;

public final class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
