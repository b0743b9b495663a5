// Stands in for Google Play Billing's BillingClient (no store here): only the response codes the code reads.
package com.android.billingclient.api;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }
}
