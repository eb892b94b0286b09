/*
 * Posted by ToastUtils with a delay to cancel the current limit toast.
 */
package com.caldavik.ulticlock.widget.ui;

final class ToastCancelRunnable implements Runnable {

    @Override
    public void run() {
        ToastUtils.cancelToast();
    }

}
