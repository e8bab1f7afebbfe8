/*
 * Runnable that kills the app's own process by its pid; BaseActivity posts it after
 * finishAndKillSelf.
 */
package com.baidu.dsocial.basicapi.ui.activity;

import android.os.Process;

class KillProcessTask implements Runnable {

 final BaseActivity activity;

 KillProcessTask(BaseActivity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  Process.killProcess(Process.myPid());
 }
}
