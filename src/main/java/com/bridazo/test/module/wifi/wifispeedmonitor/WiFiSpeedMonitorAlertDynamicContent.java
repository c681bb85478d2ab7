/*
 * Describes an alert content item under the name "WiFiSpeedMonitorAlert" that, when asked, opens
 * WiFiSpeedMonitorAlertActivity from the application context. It is Parcelable but holds no state:
 * writeToParcel writes nothing and CREATOR builds a fresh instance without reading the parcel, so
 * any instance can stand in for any other.
 */
package com.bridazo.test.module.wifi.wifispeedmonitor;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.boost.power.speed.AppContext;
import com.lorvono.boost.power.speed.WiFiSpeedMonitorAlertActivity;
import com.bridazo.test.module.userpresent.IUserPresentDynamicContent;

public class WiFiSpeedMonitorAlertDynamicContent implements IUserPresentDynamicContent {
    @Override
    public final String getContentName() {
        return "WiFiSpeedMonitorAlert";
    }

    @Override
    public final void startAlertActivity() {
        // Started from the application context rather than an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is required for startActivity to succeed. SINGLE_TOP with CLEAR_TOP brings an existing
        // instance of the alert to the front instead of stacking a second one.
        Intent alertAdIntent = new Intent(AppContext.getContext(), WiFiSpeedMonitorAlertActivity.class);
        alertAdIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.getContext().startActivity(alertAdIntent);
    }

    public static final Parcelable.Creator<WiFiSpeedMonitorAlertDynamicContent> CREATOR
            = new Parcelable.Creator<WiFiSpeedMonitorAlertDynamicContent>() {
        @Override
        public final WiFiSpeedMonitorAlertDynamicContent createFromParcel(Parcel in) {
            return new WiFiSpeedMonitorAlertDynamicContent();
        }

        @Override
        public final WiFiSpeedMonitorAlertDynamicContent[] newArray(int size) {
            return new WiFiSpeedMonitorAlertDynamicContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
