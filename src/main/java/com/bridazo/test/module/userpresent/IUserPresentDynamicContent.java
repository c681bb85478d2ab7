package com.bridazo.test.module.userpresent;

import android.os.Parcelable;

/**
 * Content that may show when the user comes back to the phone: it is handed on as a parcel, named
 * by its content name, and shows its alert.
 */
public interface IUserPresentDynamicContent extends Parcelable {
    String getContentName();

    void startAlertActivity();
}
