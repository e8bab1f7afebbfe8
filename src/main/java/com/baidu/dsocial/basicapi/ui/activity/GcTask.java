/*
 * Runnable that asks the runtime for a garbage collection with System.gc().
 */
package com.baidu.dsocial.basicapi.ui.activity;

class GcTask implements Runnable {

 final BaseActivity activity;

 GcTask(BaseActivity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  System.gc();
 }
}
