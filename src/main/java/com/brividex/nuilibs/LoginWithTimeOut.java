package com.brividex.nuilibs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

/** Pass username, password, proceed after 5 sec
 */
public abstract class LoginWithTimeOut implements CloudHandler.ProceedOffline {

    public final int TIMEOUT_MS = 5000;
    boolean proceed;
    Context cntxt;

    /**
     * Handler() binds to the caller's Looper, so call this from a Looper thread such as the main
     * thread. The timer and onPostExecute then share that thread, and the proceed flag is not
     * contended.
     */
    public void start(Context c, String username, String password) {

        proceed = false;
        cntxt = c;

        new Login().execute(username, password);

        // Start timer
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The login has already finished and proceeded online.
                if(proceed)
                    return;

                // Set before calling proceed, so a login that finishes later goes to loginEnded
                // instead.
                proceed = true;

                // Set offline here
                CloudHandler.offline = true;

                // Call proceed for offline
                proceed(new Result(), CloudHandler.offline);
            }
        }, TIMEOUT_MS);
    }

    /**
     * Receives a login result that arrives after the timeout. By default it does nothing.
     */
    public void loginEnded(Result res) {
    }

    // Login task
    private class Login extends AsyncTask<String,Void, Result> {

        @Override
        protected Result doInBackground(String... params) {

            return CloudHandler.login(params[0], params[1]);
        }

        protected void onPostExecute(Result result) {
            super.onPostExecute(result);

            // The first to finish wins; this marks online and passes on the real login result.
            if(!proceed) {
                proceed = true;

                // Set online here
                CloudHandler.offline = false;

                // Call proceed for online
                proceed(result, CloudHandler.offline);
            }
            else
                // Timeout has ended already
                // log login result in a way logic prefer to
                loginEnded(result);
        }
    }
}
