/*
 * Stand-in for the Wear support library's WatchFaceStyle, which no registry serves as a jar:
 * a value holder for how the system shows its own elements over a watch face.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    private final int ambientPeekMode;
    private final int cardPeekMode;
    private final int hotwordIndicatorGravity;
    private final int statusBarGravity;

    private WatchFaceStyle(Builder builder) {
        ambientPeekMode = builder.ambientPeekMode;
        cardPeekMode = builder.cardPeekMode;
        hotwordIndicatorGravity = builder.hotwordIndicatorGravity;
        statusBarGravity = builder.statusBarGravity;
    }

    @Override
    public String toString() {
        return "ambientPeekMode=" + ambientPeekMode + " cardPeekMode=" + cardPeekMode
                + " hotwordIndicatorGravity=" + hotwordIndicatorGravity + " statusBarGravity=" + statusBarGravity;
    }

    public static class Builder {
        private int ambientPeekMode;
        private int cardPeekMode;
        private int hotwordIndicatorGravity;
        private int statusBarGravity;

        /**
         * The service is ignored here, unlike the Wear library's builder, which records the
         * service's component in the style it builds.
         */
        public Builder(Service service) {
        }

        public Builder setAmbientPeekMode(int ambientPeekMode) {
            this.ambientPeekMode = ambientPeekMode;
            return this;
        }

        public Builder setCardPeekMode(int cardPeekMode) {
            this.cardPeekMode = cardPeekMode;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int hotwordIndicatorGravity) {
            this.hotwordIndicatorGravity = hotwordIndicatorGravity;
            return this;
        }

        public Builder setStatusBarGravity(int statusBarGravity) {
            this.statusBarGravity = statusBarGravity;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
