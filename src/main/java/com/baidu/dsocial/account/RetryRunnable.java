package com.baidu.dsocial.account;

import android.view.View;

/**
 * Hides the timeout view and reloads the web view.
 */
class RetryRunnable implements Runnable {
    
    final RetryClickListener owner;
    
    RetryRunnable(RetryClickListener owner) {
        this.owner = owner;
    }
                        
    @Override
    public void run() {
        // INVISIBLE still keeps the view's space in layout. reload then loads the current page
        // again.
        owner.retryView.setVisibility(View.INVISIBLE);
        owner.webView.reload();
    }
}
