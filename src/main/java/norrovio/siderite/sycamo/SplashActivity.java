/*
 * Fills a progress bar over three seconds, then opens sA5iG5a and closes itself. Before the timer
 * starts, it writes "fullJoh" under the pagerJoh key into the same "sharedJoh" preferences file
 * that holds the favourites list.
 */
package norrovio.siderite.sycamo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private CountDownTimer countDownTimerSplashJoh;
    private ProgressBar progressBarSplashJoh;
    private int iSplashJoh = 0;
    private String pagerTabeJoh = "fullJoh";
    public static String stringJoh = "";

    public static final String PAGER_TAB_Joh = "pagerJoh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_joh);

        progressBarSplashJoh = findViewById(R.id.proteinProgressBarJoh);
        progressBarSplashJoh.setProgress(iSplashJoh);

        saveDataSharedJoh();

        // Ticks every 10 ms for 3000 ms, up to 300 ticks; progress is ticks*100/300, so after 150
        // ticks the bar shows 50.
        countDownTimerSplashJoh = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinishedPool) {
                stringJoh = "1";
                iSplashJoh++;
                progressBarSplashJoh.setProgress(iSplashJoh * 100 / (3000 / 10));
            }

            @Override
            public void onFinish() {
                iSplashJoh++;
                // Ticks can be skipped when the main thread is busy, so the bar is set to 100 here
                // instead of relying on the count.
                progressBarSplashJoh.setProgress(100);
                Intent intentSplashJoh = new Intent(SplashActivity.this, sA5iG5a.class);
                startActivity(intentSplashJoh);
                // Finishing keeps the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the three seconds end opens no main screen.
        countDownTimerSplashJoh.cancel();
    }

    private void saveDataSharedJoh() {
        stringJoh = "1";
        SharedPreferences sharedPrefsMade = this.getSharedPreferences("sharedJoh", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditorMade = sharedPrefsMade.edit();

        prefsEditorMade.putString(PAGER_TAB_Joh, pagerTabeJoh);
        prefsEditorMade.apply();
    }

    public ProgressBar getProgressBarSplashJoh() {
        return progressBarSplashJoh;
    }

    public void setProgressBarSplashJoh(ProgressBar progressBarSplashJoh) {
        this.progressBarSplashJoh = progressBarSplashJoh;
    }

    public CountDownTimer getCountDownTimerSplashJoh() {
        return countDownTimerSplashJoh;
    }

    public void setCountDownTimerSplashJoh(CountDownTimer countDownTimerSplashJoh) {
        this.countDownTimerSplashJoh = countDownTimerSplashJoh;
    }

    public int getiSplashJoh() {
        return iSplashJoh;
    }

    public void setiSplashJoh(int iSplashJoh) {
        this.iSplashJoh = iSplashJoh;
    }

}
