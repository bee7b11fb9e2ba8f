// Stand-in for the youth banner 1.x Transformer (com.youth.banner), which no registry here serves.
// Names the page-change animation a banner is given; the stand-in banner switches pages without animating.
package com.youth.banner;

public final class Transformer {
    public static final Transformer Default = new Transformer("Default");
    public static final Transformer DepthPage = new Transformer("DepthPage");

    private final String name;

    private Transformer(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
