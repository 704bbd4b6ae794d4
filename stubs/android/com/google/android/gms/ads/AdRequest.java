// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.

package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
