// Stand-in for the Play Store in-app billing service (AIDL v3): no store here, so it answers unpaid: no purchases, no products, no buy intent.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface IInAppBillingService extends IInterface {
    int RESULT_OK = 0;
    int RESULT_BILLING_UNAVAILABLE = 3;

    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String developerPayload);

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /** Any binder reaches the same unpaid store: a local service if it is one, else the stand-in. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return new Unpaid();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    final class Unpaid extends Stub {
        private static Bundle answer(int responseCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", responseCode);
            return bundle;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Reports support for every version and type, though no purchase can follow.
            return RESULT_OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle bundle = answer(RESULT_OK);
            bundle.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // The Play Store answers with a BUY_INTENT pending intent; here only the unavailable
            // code comes back, with no intent.
            return answer(RESULT_BILLING_UNAVAILABLE);
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                String type, String developerPayload) {
            return answer(RESULT_BILLING_UNAVAILABLE);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = answer(RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return bundle;
        }
    }
}
