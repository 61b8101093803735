package br.com.dormelin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.painelstream2.shaftchameclub.R;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launch screen that subscribes to the app's messaging topic and opens MainActivity after a delay.
 */
public class Splash extends AppCompatActivity {


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on pause means this screen is not shown again once another screen has covered
        // it.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The topic name is "only" followed by the door string resource, so changing either one
        // subscribes the device to a different topic.
        String FCMTopico = "only"+getString(R.string.door);

        FirebaseMessaging firebaseMessaging;
        firebaseMessaging = FirebaseMessaging.getInstance();

        // Subscribe to the app's topic and report the result to SubscribeCallback
        firebaseMessaging.subscribeToTopic(FCMTopico).addOnCompleteListener(new SubscribeCallback());

        ConstraintLayout viwe_splash = findViewById(R.id.splash_viw);
        String backType= getString(R.string.APP_BG_TIPO);

        if(backType.equals("1")) {
            viwe_splash.setBackground(getDrawable(R.drawable.fundo));
        }
        if(backType.equals("2")) {
            viwe_splash.setBackground(getDrawable(R.drawable.fundo));
        }

        // The handler belongs to the thread running onCreate, so MainActivity is started there
        // 1500 ms later, even if the splash has already paused and finished.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivityIfNeeded(intent, 0);
            }
        }, 1500);
    }

}
