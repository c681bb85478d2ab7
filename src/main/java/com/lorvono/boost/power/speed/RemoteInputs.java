/*
 * Each entry is rebuilt through the platform RemoteInput.Builder from its result key, label,
 * choices, free-form flag and extras; a null array gives null.
 */
package com.lorvono.boost.power.speed;

import android.app.RemoteInput;

/**
 * Turns support-library RemoteInput entries into platform RemoteInput objects, keeping their order.
 */
final class RemoteInputs {
    static RemoteInput[] toRemoteInputs(android.support.v4.app.RemoteInput[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        // The output array has the same length as the input; elements must not be null, since
        // toRemoteInput calls getResultKey on each one.
        RemoteInput[] newArray = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; i++) {
            android.support.v4.app.RemoteInput remoteInput = remoteInputs[i];
            newArray[i] = toRemoteInput(remoteInput);
        }
        return newArray;
    }

    private static RemoteInput toRemoteInput(android.support.v4.app.RemoteInput remoteInput) {
        // The result key is fixed when the Builder is created; the remaining fields are copied
        // through setters before build.
        return new RemoteInput.Builder(remoteInput.getResultKey())
                .setLabel(remoteInput.getLabel())
                .setChoices(remoteInput.getChoices())
                .setAllowFreeFormInput(remoteInput.getAllowFreeFormInput())
                .addExtras(remoteInput.getExtras())
                .build();
    }
}
