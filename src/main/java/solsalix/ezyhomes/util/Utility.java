/*
 * Holds helpers the screens share: a progress spinner, toasts, three kinds of alert dialog, Base64
 * conversion of bitmaps, and moving on to another activity. All state is in static fields: at most
 * one spinner at a time, and one listener for each alert kind. The alert buttons read their
 * listener at click time, not when the alert is built. A listener set after an alert is shown
 * therefore still gets its clicks, and one set later by another screen takes them over. Each alert
 * passes back the tag it was shown with, so one listener can tell its alerts apart.
 */
package solsalix.ezyhomes.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import solsalix.ezyhomes.beans.PlaceBean;
import solsalix.ezyhomes.controller.AppController;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnFinalAlertClickListener;
import solsalix.ezyhomes.listener.OnPalceSelectListener;

/**
 * Shared dialogs, toasts and conversions. The listeners are single static slots: each screen
 * registers itself before it shows an alert, and the last one registered gets the clicks.
 * isNetworkAvailable and showMessage are called before any screen context reaches this class,
 * so they use the application context.
 */
public class Utility {

    /**
     * The spinner currently up, or null when none is; hideProgress always leaves it null.
     */
    private static ProgressDialog progressDialog;
    private static OnAlertClickListener onAlertClickListener;
    private static OnFinalAlertClickListener onFinalAlertClickListener;
    private static OnPalceSelectListener onPalceSelectListener;

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, and that counts as offline here.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a spinner until hideProgress. cancelable lets back dismiss it.
     */
    public static void showProgressBar(Context context, boolean cancelable) {
        // Closes any earlier spinner first, so a second call replaces it instead of leaving it on
        // screen with no field pointing at it.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void hideProgress() {
        // Only a dialog that is still showing is dismissed, but the field is cleared either way,
        // so calling this repeatedly or with nothing shown does no harm.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showMessage(String message) {
        Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets moves the toast from its default place near the bottom
        // to the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setOnAlertClickListener(OnAlertClickListener listener) {
        onAlertClickListener = listener;
    }

    public static void setOnFinalAlertListener(OnFinalAlertClickListener listener) {
        onFinalAlertClickListener = listener;
    }

    public static void setOnPalceSelectListener(OnPalceSelectListener listener) {
        onPalceSelectListener = listener;
    }

    /**
     * Retry calls onSubmit(tag) and Cancel calls onCancel(tag) on the registered listener.
     * cancelable lets back dismiss the alert without calling either.
     */
    public static void AlertError(Context context, final String tag, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With no listener registered, the click only closes the alert.
                        if (onAlertClickListener != null) {
                            onAlertClickListener.onSubmit(tag);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onAlertClickListener != null) {
                            onAlertClickListener.onCancel(tag);
                        }
                    }
                })
                .show();
    }

    /**
     * A message with one OK button, which calls onClickOk(tag) on the registered listener.
     */
    public static void finalAlert(final String tag, String message, Context context) {
        // Not cancelable, so OK is the only way to close it, and a registered listener always
        // hears about it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onFinalAlertClickListener != null) {
                            onFinalAlertClickListener.onClickOk(tag);
                        }
                    }
                })
                .show();
    }

    /**
     * A single-choice list of the place names with selectedPos checked. A pick calls
     * onItemClick(tag, type, name), Cancel calls onCancel(tag, type).
     */
    public static void AlertPlaces(Context context, final String tag, final int type, int selectedPos,
                                   ArrayList<PlaceBean> places) {
        // The names are copied into an array because the dialog takes a String array; the click
        // handler then looks up the chosen name in this same array by its index.
        final String[] names = new String[places.size()];
        for (int i = 0; i < places.size(); i++) {
            names[i] = places.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, selectedPos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row both picks it and closes the list; there is no OK button.
                        dialog.dismiss();
                        if (onPalceSelectListener != null) {
                            onPalceSelectListener.onItemClick(tag, type, names[which]);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onPalceSelectListener != null) {
                            onPalceSelectListener.onCancel(tag, type);
                        }
                    }
                })
                .show();
    }

    public static Bitmap StringToBitMap(String encodedString) {
        // Base64.DEFAULT decoding skips the line breaks that BitMapToString's DEFAULT encoding
        // inserts, so the two methods round-trip; decodeByteArray returns null if the bytes are
        // not an image it can read.
        byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * JPEG at full quality, Base64 encoded, as the photo uploads send it.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Even at quality 100, JPEG is lossy and has no alpha, so the decoded bitmap is close to
        // the original but not identical, and transparent pixels come back opaque.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static void moveToNext(boolean finishCurrent, Activity activity, Class<?> next) {
        // The next screen is started before finish runs; with finishCurrent false the current
        // screen stays on the back stack for the back button.
        activity.startActivity(new Intent(activity, next));
        if (finishCurrent) {
            activity.finish();
        }
    }
}
