/*
 * Exit screen with a square ad and two buttons. Exit sends the user to the home screen and
 * finishes this activity, while rate us opens the app's store page as a new task.
 */
package com.jalrarel.tamilfmradio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class Exit extends Activity {
    Button exit,rateus;
    private final String TAG = "Exit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        exit = findViewById(R.id.exit);
        rateus = findViewById(R.id.rateusbutton);
        Utils.setScreenAnalytics("Exit", getApplicationContext());
        FrameLayout adContainer = findViewById(R.id.adSquareContainer);
        AdView adView = AdmobUtils.createSquareAdView(this);
        adContainer.addView(adView);
        AdmobUtils.loadBannerAd(this, adView);
        // Launches the home screen rather than closing the task, then finishes only this activity.
        exit.setOnClickListener(view -> {
            try{
                Intent startMain = new Intent();
                startMain.setAction(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finish();
            }catch (SecurityException e){
                Log.i(TAG,"Exception"+ e);
            }
        });
        // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
        rateus.setOnClickListener(view -> {
            Intent rateUs = new Intent(Intent.ACTION_VIEW);
            rateUs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateUs.setData(Uri.parse(FmConstants.APP_URL));
            startActivity(rateUs);
        });
    }
}
