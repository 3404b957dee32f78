/*
 * Polls the identity check once a second while the shared run flag is set. An exception, including
 * the interrupt from shutdownNow during the sleep, ends the loop and clears the flag.
 */
package com.valtavo.msdk.identity;

import com.valtavo.msdk.util.ParamUtil;

class IdentityTimerTask implements Runnable {

    final IdentityJobManager job;

    IdentityTimerTask(IdentityJobManager job) {
        this.job = job;
    }

    @Override
    public void run() {
        try {
            while (ParamUtil.isIsRunIdentityJob()) {
                job.checkIdentity();
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ParamUtil.setIsRunIdentityJob(false);
        }
    }
}
