/*
 * Shows a two-entry dropdown menu anchored to a view. The first entry runs onFirst directly; the
 * second asks for confirmation in an alert dialog and runs onConfirm only on the positive button.
 * Only one popup is kept in popupWindow, and showing again dismisses the previous one first.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class OptionsPopup {
    ThemedActivity activity;
    PopupWindow popupWindow;

    public OptionsPopup(ThemedActivity activity) {
        this.activity = activity;
    }

    public final void show(View anchor, final Runnable onFirst, final Runnable onConfirm) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.l3, null);
        // Measured up front so getMeasuredWidth is available for the horizontal offset passed to
        // showAsDropDown.
        contentView.measure(-2, -2);

        contentView.findViewById(R.id.yh).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each entry closes the popup before acting, and either Runnable may be null.
                popupWindow.dismiss();
                if (onFirst != null) {
                    onFirst.run();
                }
            }
        });
        contentView.findViewById(R.id.a3w).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                popupWindow.dismiss();
                AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(activity);
                builder.setMessage(activity.getString(R.string.tc))
                        .setNegativeButton(activity.getString(R.string.ex), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(activity.getString(R.string.hl), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        });
                // Shown through the activity rather than directly; the negative button only closes
                // the dialog.
                activity.showDialog(builder.create());
            }
        });

        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable lets outside touches and the back key dismiss the popup
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= 21) {
            // Elevation exists only from API 21, so older devices show the popup without a shadow.
            popupWindow.setElevation(BitmapUtils.dpToPx(6));
        }
        // The x offset places the popup's right edge p7 + p5 pixels right of the anchor's left
        // edge. For example, with p7 = 8, p5 = 16 and a measured width of 200, x = 8 + 16 - 200 =
        // -176. With p6 = 4, y = -12, lifting the popup over the anchor's bottom edge.
        popupWindow.showAsDropDown(anchor,
                activity.getResources().getDimensionPixelOffset(R.dimen.p7) +
                        activity.getResources().getDimensionPixelOffset(R.dimen.p5) - contentView.getMeasuredWidth(),
                -activity.getResources().getDimensionPixelOffset(R.dimen.p7) -
                        activity.getResources().getDimensionPixelOffset(R.dimen.p6));
    }
}
