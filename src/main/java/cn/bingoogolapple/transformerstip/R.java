package cn.bingoogolapple.transformerstip;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ad_arrowExtraOffsetX = 2130903095;
        public static final int ad_arrowExtraOffsetY = 2130903096;
        public static final int ad_arrowGravity = 2130903097;
        public static final int ad_arrowHeight = 2130903098;
        public static final int ad_bgColor = 2130903099;
        public static final int ad_radius = 2130903102;
        public static final int ad_shadowColor = 2130903103;
        public static final int ad_shadowSize = 2130903104;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int ArrowDrawable_ad_arrowExtraOffsetX = 0;
        public static final int ArrowDrawable_ad_arrowExtraOffsetY = 1;
        public static final int ArrowDrawable_ad_arrowGravity = 2;
        public static final int ArrowDrawable_ad_arrowHeight = 3;
        public static final int ArrowDrawable_ad_bgColor = 4;
        public static final int ArrowDrawable_ad_radius = 5;
        public static final int ArrowDrawable_ad_shadowColor = 6;
        public static final int ArrowDrawable_ad_shadowSize = 7;
        public static final int[] ArrowDrawable = {R.attr.ad_arrowExtraOffsetX, R.attr.ad_arrowExtraOffsetY, R.attr.ad_arrowGravity, R.attr.ad_arrowHeight, R.attr.ad_bgColor, R.attr.ad_radius, R.attr.ad_shadowColor, R.attr.ad_shadowSize};

        private styleable() {
        }
    }
}
